/*
 * Builds a list of recent calls filled in with contact details, and lets the user search that list
 * and pick calls from it. loadRecentCalls reads phone numbers, contacts, the call log and emails
 * in parallel on the io dispatcher. It fills in each call's name, photo, label, numbers and
 * emails, folds consecutive matching calls together and emits the result into resultsFlow.
 * recentFlow joins that list with searchQuery, which searchRecent updates, so results are filtered
 * again whenever either one changes. toggleSelection keeps selectedCalls in step with each call's
 * isSelected flag.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import base.fragment.BaseViewModel
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.PhoneNumber
import com.mobile.icall.callios.dialer.R
import app.contacts.compare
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import app.settings.AppSettings

class SelectRecentViewModel(
    private val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher,
) : BaseViewModel(io) {

    /**
     * Exposes the injected settings; its sortOrder sets the contact ordering used while loading.
     */
    val dataStore: AppSettings
        get() {
            return dataStoreManager
        }

    /**
     * A replay of one lets a collector that starts after loading still get the latest list; the
     * list is replaced only by the next loadRecentCalls run.
     */
    private val resultsFlow = MutableSharedFlow<ArrayList<RecentCall>>(replay = 1)
    val searchQuery = MutableStateFlow("")

    /**
     * Holds the calls the user picked, in selection order; it is exposed through selectedCalls.
     */
    private val _selectedCalls = arrayListOf<RecentCall>()

    fun loadRecentCalls(context: Context) {
        scope.launch(io) {
            val currentTimeMillis = System.currentTimeMillis()
            val groupedCalls = arrayListOf<RecentCall>()

            // Without both permissions nothing is read, and an empty list is emitted.
            if (context.hasCallLogPermission() && context.hasContactsPermission()) {
                var lastCall = ""
                // The four reads start together and are awaited below, so the total wait is about
                // that of the slowest read.
                val allPhones = async { context.getPhoneNumbersWithNames() }
                val allContacts = async { context.getAllContacts(mode = dataStore.sortOrder.getValue()) }
                val recentCalls = async { context.getRecentCalls() }
                var newLabel = ""
                val contactEmails = async { context.getEmails() }

                // Starts empty and is filled only by the fallback search below, which caches the
                // matched phone under the call's number so later calls can skip the linear scan.
                val phoneMap = HashMap<String, PhoneNumber>()
                val allPhonesData = allPhones.await()
                val allContactsData = allContacts.await()
                val recentCallsData = recentCalls.await()
                val contactEmailsData = contactEmails.await()
                // If the voicemail number cannot be read, an empty string is used, so the
                // comparisons below fall through to the contact label or unknown.
                val feedbackNumber = runCatchReturn {
                    context.getTelephonyManager().voiceMailNumber ?: ""
                } ?: ""

                recentCallsData.forEach { call ->
                    val phoneNumber = phoneMap[call.number]
                    if (phoneNumber != null) {
                        val contact = allContactsData.firstOrNull { it.id == phoneNumber.contactId }
                        if (contact != null) {
                            call.name = contact.displayName
                            call.photoUri = contact.photoUri
                            call.initials = contact.displayName.getInitials()
                        }
                        newLabel = if (feedbackNumber.compare(call.normalizedNumber)) {
                            context.getString(R.string.voicemail)
                        } else {
                            context.resolveLabel(phoneNumber.type, phoneNumber.label)
                        }
                        call.label = newLabel
                        call.number = phoneNumber.number
                        call.contactId = phoneNumber.contactId
                        call.emails = contactEmailsData[phoneNumber.contactId] ?: emptyList()
                        val phoneNumbers = allPhonesData.filter { it.contactId == phoneNumber.contactId }
                        call.phoneNumbers = phoneNumbers
                    } else {
                        // Linear search over all phones, comparing the raw call number with each
                        // normalized number; the first hit wins.
                        val firstOrNull = allPhonesData.firstOrNull { call.number.compare(it.normalizedNumber) }
                        val flag = if (firstOrNull != null) {

                            // A negative contactId leaves the call's name, label and numbers
                            // untouched; the contact is looked up only for its color.
                            val contactById = if (firstOrNull.contactId >= 0) {
                                val contact = allContactsData.firstOrNull { it.id == firstOrNull.contactId }
                                if (contact != null) {
                                    call.name = contact.displayName
                                    call.photoUri = contact.photoUri
                                    call.initials = contact.displayName.getInitials()
                                }
                                newLabel = context.resolveLabel(firstOrNull.type, firstOrNull.label)

                                call.label = newLabel
                                call.number = firstOrNull.number
                                call.contactId = firstOrNull.contactId

                                val filter = allPhonesData.filter { it.contactId == firstOrNull.contactId }
                                call.phoneNumbers = filter
                                call.emails = contactEmailsData[firstOrNull.contactId] ?: emptyList()
                                phoneMap[call.number] = firstOrNull
                                contact
                            } else {
                                allContactsData.firstOrNull { it.id == firstOrNull.contactId }
                            }

                            // The flag is true only when a contact was found and has a color.
                            // Every other case, including a found contact without a color, gets
                            // the voicemail or unknown label below.
                            val avatarColor = contactById?.color
                            if (avatarColor != null) {
                                call.color = avatarColor
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (!flag) {
                            newLabel = if (feedbackNumber.compare(call.normalizedNumber)) {
                                context.getString(R.string.voicemail)
                            } else {
                                context.getString(R.string.unknown)
                            }
                            call.label = newLabel
                        }
                    }
                    // Consecutive calls with the same number, duration, type and day are grouped under the first one
                    val format = SimpleDateFormat("dd/MM/yy", Locale.US).format(Date(call.timestamp))
                    // The key joins number, normalized number, duration, type and day, so calls on
                    // the same day match even at different hours. For example, two 30-second
                    // outgoing calls to one number on 05/03/24 give equal keys.
                    val currentCall = call.number + call.normalizedNumber + call.duration + call.type + format
                    if (currentCall != lastCall) {
                        groupedCalls.add(call)
                    } else {
                        // Only the previous call is compared, so an identical call separated by a
                        // call to another number starts a new entry. A merged call's id goes into
                        // the neighbourIDs of the entry it was folded into.
                        groupedCalls.lastOrNull()?.neighbourIDs?.add(call.id)
                    }
                    lastCall = currentCall
                }
            }
            Logger.d("per_tag - getRecentCalls ${groupedCalls.size} items " + " spent: " + (System.currentTimeMillis() - currentTimeMillis) + " ms ")
            // Emitted even when empty, so collectors always get a fresh list after each load.
            resultsFlow.emit(groupedCalls)
        }
    }


    val selectedCalls: ArrayList<RecentCall>
        get() {
            return _selectedCalls
        }

    /**
     * MutableStateFlow ignores a value equal to the current one, so repeating the same query does
     * not re-run the filter.
     */
    fun searchRecent(s: String) {
        scope.launch(io) {
            searchQuery.emit(s)
        }
    }

    /**
     * Expects the caller to have already flipped isSelected; a selected call is appended and a
     * deselected one is removed by equality.
     */
    fun toggleSelection(recentCall: RecentCall) {
        if (recentCall.isSelected) {
            selectedCalls.add(recentCall)
        } else {
            selectedCalls.remove(recentCall)
        }
    }

    /**
     * Each new query cancels the previous mapping and collects resultsFlow again, whose replayed
     * list is filtered at once; a new load re-runs the filter for the current query.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recentFlow = searchQuery.flatMapLatest { query ->
        resultsFlow.map { list ->
            val allRecentCalls = if (query.isNotEmpty()) {
                // True when stripping diacritics leaves the query unchanged; through normalizeIf
                // this decides how names and numbers are compared.
                val isNoDiacritics = query.stripDiacritics() == query
                list.filter { recent ->
                    recent.name.normalizeIf(isNoDiacritics).contains(query, ignoreCase = true) ||
                            recent.normalizedNumber.normalizeIf(isNoDiacritics).contains(
                                query,
                                ignoreCase = true
                            ) ||
                            recent.phoneNumbers.any { number ->
                                val normalizedNumber = query.normalizePhoneNumber()
                                // The phone-number match is skipped when the query normalizes to
                                // an empty string, so such a query is checked only against name,
                                // number and emails.
                                normalizedNumber.isNotEmpty() && number.normalizedNumber
                                    .contains(query.normalizePhoneNumber(), ignoreCase = true)
                            } ||
                            recent.emails
                                .any { it.address.contains(query, ignoreCase = true) }
                }
            } else {
                list
            }
            // Keeps only the first call for each normalized number, so several entries for one
            // number, for example on different days, collapse into the one that comes first in the
            // list.
            allRecentCalls.toList().distinctBy { it.normalizedNumber }
        }
    }.flowOn(io)

}
