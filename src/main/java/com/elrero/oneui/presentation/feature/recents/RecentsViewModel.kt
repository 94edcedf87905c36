/*
 * Builds the recent-calls list and filters it for display. reloadRecentCalls reads call log
 * entries, phone numbers, contacts, emails and the voicemail number in parallel on the io
 * dispatcher. It then fills each call with contact details and folds matching consecutive calls
 * into one entry before emitting the list to recentCallsFlow. recentFlow combines that latest list
 * with filterType and searchQuery, so changing a filter or query refilters the cached list without
 * reading the call log again. Both delete methods reload afterwards so the list reflects the
 * change.
 */
package com.elrero.oneui.presentation.feature.recents

import android.content.Context
import android.provider.CallLog
import app.ads.NativeAdLoader
import app.callscreen.CallThemes
import analytics.FirebaseConfigManager
import app.contacts.clearCallLog
import app.contacts.compare
import app.contacts.deleteCallLogs
import app.contacts.getAllContacts
import app.contacts.getEmails
import app.contacts.getInitials
import app.contacts.getPhoneNumbersWithNames
import app.contacts.getRecentCalls
import app.contacts.getTelephonyManager
import app.contacts.hasCallLogPermission
import app.contacts.hasContactsPermission
import app.contacts.normalizeIf
import app.contacts.normalizePhoneNumber
import app.contacts.resolveLabel
import app.contacts.runCatchReturn
import app.contacts.stripDiacritics
import logging.Logger
import app.settings.AppSettings
import base.fragment.BaseViewModel
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.PhoneNumber
import com.mobile.icall.callios.dialer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the shared recent-calls state; every public action launches on the io dispatcher through
 * the base scope.
 */
class RecentsViewModel(
    private val io: CoroutineDispatcher,
    val dataStoreManager: AppSettings,
    private val nativeAdManager: NativeAdLoader,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val appContext:Context) : BaseViewModel(io) {


    /**
     * replay = 1 keeps the last loaded list so that each restart of flatMapLatest, and any late
     * collector, maps it at once rather than waiting for another reload.
     */
    private val recentCallsFlow = MutableSharedFlow<ArrayList<RecentCall>>(replay = 1)
    /**
     * 0 shows all calls; any other value keeps only missed calls, as checked in filterRecentCalls.
     */
    val filterType = MutableStateFlow(0)
    val searchQuery = MutableStateFlow("")

    private val filterAndQuery = filterType.combine(searchQuery) { filter, query ->
        filter to query
    }

    /**
     * flatMapLatest drops the inner collection for the old filter and query, and flowOn(io) moves
     * the filtering work off the collector's thread.
     */
    val recentFlow: Flow<List<RecentCall>> =
        filterAndQuery.flatMapLatest { (filter, query) ->
            recentCallsFlow.map {
                filterRecentCalls(it, filter, query)
            }
        }.flowOn(io)


    /**
     * Clears the whole call log, waits 25 ms and then reloads, which here emits whatever the call
     * log holds after the clear.
     */
    fun clearAllRecent(context: Context) {
        scope.launch(io) {
            context.clearCallLog()
            delay(25)
            reloadRecentCalls(context)
        }
    }

    /**
     * neighbourIDs holds the ids of calls grouped under this entry during reload, so the whole
     * visible group is deleted, not just its first call.
     */
    fun clearRecent(context: Context, recentCall: RecentCall) {
        scope.launch(io) {
            val recentIds = recentCall.neighbourIDs.map { it.toString() }.toMutableList()
            recentIds.add(recentCall.id.toString())
            context.deleteCallLogs(recentIds)
            delay(25)
            reloadRecentCalls(context)
        }
    }

    /**
     * Emits an empty list when either permission is missing, which also clears any previously
     * shown calls.
     */
    fun reloadRecentCalls(context: Context) {
        scope.launch(io) {

            val startTime = System.currentTimeMillis()

            val result = arrayListOf<RecentCall>()

            if (context.hasCallLogPermission() && context.hasContactsPermission()) {
                var lastGroup = ""
                val phoneNumbers = async { context.getPhoneNumbersWithNames() }
                val contacts = async {
                    // Uses the contacts already held by CallThemes when it has any; otherwise it
                    // queries them in the stored sort order.
                    if (CallThemes.contacts.isNotEmpty()) {
                        CallThemes.contacts
                    } else {
                        context.getAllContacts(dataStoreManager.sortOrder.valueBlocking)
                    }
                }
                val recentCalls = async { context.getRecentCalls() }
                val emails = async { context.getEmails() }

                val allPhoneNumbers = phoneNumbers.await()
                val allContacts = contacts.await()
                val allRecentCalls = recentCalls.await()
                val allEmails = emails.await()
                // Any null result from the block falls back to an empty string.
                val voiceMail = runCatchReturn {
                    val phoneCompact = context.getTelephonyManager().voiceMailNumber.orEmpty()
                    return@runCatchReturn phoneCompact
                } ?: ""

                // Caches the matched PhoneNumber under the stored number form, so later calls
                // whose number string equals that form skip the linear search.
                val pairedNumbers = HashMap<String, PhoneNumber>()

                allRecentCalls.forEachIndexed { _, recentCall ->
                    val existingRecent = pairedNumbers[recentCall.number]
                    var contactFound = false
                    if (existingRecent != null) {
                        val contact = allContacts.firstOrNull { it.id == existingRecent.contactId }
                        if (contact != null) {
                            recentCall.name = contact.displayName
                            recentCall.photoUri = contact.photoUri
                            recentCall.initials = contact.displayName.getInitials()
                        }
                        // On a cache hit the label is still recomputed, because the voicemail
                        // check depends on this call's number.
                        recentCall.label = if (voiceMail.compare(recentCall.number)) {
                            context.getString(R.string.voicemail)
                        } else {
                            context.resolveLabel(existingRecent.type, existingRecent.label)
                        }
                        recentCall.number = existingRecent.number
                        recentCall.contactId = existingRecent.contactId
                        recentCall.emails = allEmails[existingRecent.contactId] ?: emptyList()

                        recentCall.phoneNumbers = allPhoneNumbers.filter { it.contactId == existingRecent.contactId }

                        contactFound = true
                    }

                    // Searches all numbers with compare against the normalized form, and the first
                    // match wins.
                    if (!contactFound) {
                        val phoneNumber = allPhoneNumbers.find { phoneNumber ->
                            recentCall.number.compare(phoneNumber.normalizedNumber)
                        }

                        var displayNameFound = false
                        if (phoneNumber != null) {
                            // Contact fields are only copied for a non-negative contactId, and
                            // only those matches are cached.
                            if (phoneNumber.contactId >= 0) {
                                val contact = allContacts.find { it.id == phoneNumber.contactId }
                                if (contact != null) {
                                    recentCall.name = contact.displayName
                                    recentCall.photoUri = contact.photoUri
                                    recentCall.initials = contact.displayName.getInitials()
                                }
                                recentCall.label =
                                    context.resolveLabel(phoneNumber.type, phoneNumber.label)
                                recentCall.number = phoneNumber.number
                                recentCall.contactId = phoneNumber.contactId
                                recentCall.phoneNumbers =
                                    allPhoneNumbers.filter { it.contactId == phoneNumber.contactId }

                                recentCall.emails = allEmails[phoneNumber.contactId] ?: emptyList()
                                pairedNumbers[recentCall.number] = phoneNumber
                            }

                            // displayNameFound becomes true only if a contact with this id exists.
                            // Otherwise the label set above is replaced below by voicemail or
                            // unknown.
                            allContacts.find { it.id == phoneNumber.contactId }?.let { contact ->
                                recentCall.timesContacted = contact.timesContacted
                                 displayNameFound = true
                             }
                        }
                        if (!displayNameFound) {
                            recentCall.label = if (voiceMail.compare(recentCall.number)) {
                                context.getString(R.string.voicemail)
                            } else {
                                context.getString(R.string.unknown)
                            }
                        }
                    }

                    // Consecutive calls with the same number, account, type and day are grouped under the first one
                    val today = SimpleDateFormat("dd/MM/yy", Locale.US)
                    // The date part uses day/month/year, so two calls from the same number, SIM
                    // and type at 23:59 and 00:01 fall into separate groups. The string always
                    // contains the date, so it never equals the initial empty lastGroup, and the
                    // first call is always added.
                    val group = "${recentCall.number}${recentCall.number}${recentCall.simIndex}${recentCall.type}${today.format(Date(recentCall.timestamp))}"

                    if (group != lastGroup) {
                        result.add(recentCall)
                    } else {
                        // A repeat of the previous group is not shown as a row. Its id and call
                        // are attached to the last added entry, and lastOrNull guards an empty
                        // result.
                        result.lastOrNull()?.let { it.neighbourIDs.add(recentCall.id); it.groupedCalls.add(recentCall) }
                    }
                    lastGroup = group
                }
            }

            Logger.log("per_tag - getRecentCalls ${result.size} items  spent: ${System.currentTimeMillis() - startTime} ms ")

            recentCallsFlow.emit(result)
        }
    }

    /**
     * searchQuery is a StateFlow, so emitting the same text again does not trigger another
     * filtering pass.
     */
    fun searchRecent(s: String) {
        scope.launch(io) {
            searchQuery.emit(s)
        }
    }

    private fun filterRecentCalls(
        allRecentCalls: ArrayList<RecentCall>,
        filterType: Int,
        query: String
    ): List<RecentCall> {
        val selectedText: String = query
        var filteredRecentCalls: List<RecentCall> = allRecentCalls

        // Every non-zero filter value means missed calls only.
        if (filterType != 0) {
            filteredRecentCalls = filteredRecentCalls.filter { it.type == CallLog.Calls.MISSED_TYPE }
        }

        if (selectedText.isNotEmpty()) {
            // The flag is true when the query has no diacritics. For example, "Jose" strips to
            // itself and gives true, while "José" gives false. The flag is passed to normalizeIf
            // for the name and number.
            val ignoreAccentStatus = selectedText.stripDiacritics() == selectedText
            // A call matches if the query is found, ignoring case, in its name, its number, any of
            // its contact's numbers, or any email address.
            filteredRecentCalls = filteredRecentCalls.filter { recentCall ->
                recentCall.name.normalizeIf(ignoreAccentStatus).contains(selectedText, true) ||
                    recentCall.number.normalizeIf(ignoreAccentStatus).contains(selectedText, true) ||
                    recentCall.phoneNumbers.any { phone ->
                        selectedText.normalizePhoneNumber().isNotEmpty() &&
                            (phone.normalizedNumber.contains(selectedText.normalizePhoneNumber(), true) ||
                                phone.number.contains(selectedText.normalizePhoneNumber(), true))
                    } ||
                    recentCall.emails.any { email ->
                        email.address.contains(selectedText, true)
                    }
            }
        }

        // Returns a new list even when no filter applied, so collectors never receive the list
        // held in recentCallsFlow itself.
        return filteredRecentCalls.toMutableList()
    }

}
