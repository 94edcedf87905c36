/*
 * Sets up process-wide services when the app starts and keeps a shared contact list filled.
 * onCreate publishes the instance, plants the logger and starts Firebase. Once remote config is
 * ready, it asks the native ad loader for as many ads as the config allows. It then loads contacts
 * in the background, creates notification channels and starts Mobile Ads. The contact load runs
 * nine per-type queries in parallel, keyed by raw contact id, then merges the name rows into one
 * Contact per contact id and replaces CallThemes.contacts. The app is also its own activity
 * lifecycle callback and process lifecycle observer, and records the most recently started
 * activity.
 */
package com.elrero.oneui

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import android.provider.ContactsContract
import android.util.SparseBooleanArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ads.NativeAdLoader
import app.ads.OpenAdManager
import base.BaseApplication
import app.callscreen.CallThemes
import analytics.FirebaseConfigManager
import app.settings.AppSettings
import app.contacts.getAddresses
import app.contacts.getAllPhoneNumbers
import app.contacts.contactProjection
import app.contacts.getEmails
import app.contacts.getEvents
import app.contacts.getIms
import app.contacts.getIntValue
import app.contacts.getNicknames
import app.contacts.getNotes
import app.contacts.getOrganizations
import app.contacts.getStringValue
import app.contacts.getWebsites
import app.contacts.hasContactsPermission
import app.contacts.query
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.Organization
import logging.Logger
import notification.NotificationScheduler
import log.LogTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OneApp : BaseApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver, Configuration.Provider {

    companion object {
        /**
         * Assigned at the start of onCreate, so reading it before the application is created
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: OneApp
        /**
         * Private, and changed only through setOpenAdSuppressed.
         */
        private var openAdSuppressed = false
        fun setOpenAdSuppressed(value: Boolean) {
            openAdSuppressed = value
        }
    }
    // Firebase
    lateinit var analytics: FirebaseAnalytics
    /**
     * The lateinit managers must be assigned before onCreate and the activity callbacks read them.
     * dataStoreManager, firebaseConfigManager, nativeAdManager and openAdManager are all read
     * there, and reading an unassigned one throws.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var dataStoreManager: AppSettings
    lateinit var firebaseConfigManager: FirebaseConfigManager
    // Ad Managers
    lateinit var openAdManager: OpenAdManager
    lateinit var nativeAdManager: NativeAdLoader

    private var currentActivity: Activity? = null

    lateinit var appSettings: AppSettings

    /**
     * Called last in onCreate, so the lifecycle callbacks below start firing only after the other
     * setup steps have run.
     */
    private fun initAds() {
        MobileAds.initialize(this)
        val requestConfiguration = RequestConfiguration.Builder()
            .build()
        // The builder sets no options, so this applies a default request configuration.
        MobileAds.setRequestConfiguration(requestConfiguration)

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(this)
    }

    private fun initContactList() {
        // This scope is not tied to any lifecycle, so the load keeps running until it completes.
        // Each async below runs concurrently on the IO dispatcher as a child of this launch.
        CoroutineScope(Dispatchers.IO).launch {
            // Both settings are read once per load. A change made later only takes effect on the
            // next call.
            val contactDisplay = dataStoreManager.contactDisplay.getValue()
            val sortOrder = dataStoreManager.sortOrder.getValue()
            val contactList = ArrayList<Contact>()
            System.currentTimeMillis()
            // Without permission, the shared list is emptied rather than left stale, because
            // contactList is still empty here.
            if (!this@OneApp.hasContactsPermission()) {
                CallThemes.contacts.clear()
                CallThemes.contacts.addAll(contactList)
                return@launch
            }
            // Records the contact ids already added, so each aggregate contact yields at most one
            // entry.
            val addedContacts = SparseBooleanArray()
            val phoneNumbersAS = async { this@OneApp.getAllPhoneNumbers() }
            val nicknamesAS = async { this@OneApp.getNicknames() }
            val emailsAS = async { this@OneApp.getEmails() }
            val addressesAS = async { this@OneApp.getAddresses() }
            val imsAS = async { this@OneApp.getIms() }
            val eventsAS = async { this@OneApp.getEvents() }
            val notesAS = async { this@OneApp.getNotes() }
            val organizationsAS = async { this@OneApp.getOrganizations() }
            val websitesAS = async { this@OneApp.getWebsites() }
            // All nine maps are awaited before the cursor walk, because every row looks its data
            // up in them by raw contact id.
            val phoneNumbers = phoneNumbersAS.await()
            val nicknames = nicknamesAS.await()
            val emails = emailsAS.await()
            val addresses = addressesAS.await()
            val ims = imsAS.await()
            val events = eventsAS.await()
            val notes = notesAS.await()
            val organizations = organizationsAS.await()
            val websites = websitesAS.await()

            val uri = ContactsContract.Data.CONTENT_URI
            val selectionArgs = arrayOf("vnd.android.cursor.item/name")
            // Only structured-name rows are visited, one per raw contact. The data1 to data6
            // columns are read as that row's display, given, family, prefix, middle and suffix
            // name fields.
            this@OneApp.query(uri, contactProjection, "mimetype = ?", selectionArgs, null) { cursor ->
                val rawId = cursor.getIntValue("raw_contact_id")
                val contactId = cursor.getIntValue("contact_id")
                val accountType = cursor.getStringValue("account_type") ?: ""
                val accountName = cursor.getStringValue("account_name") ?: ""
                // Numbers are keyed by rawId, not contactId. A raw contact with no numbers is
                // skipped even if another raw contact of the same person has some, and that other
                // one can still be added later.
                val numbers = phoneNumbers.get(rawId) ?: emptyList()
                val firstName = cursor.getStringValue("data2") ?: ""
                val middleName = cursor.getStringValue("data5") ?: ""
                val surname = cursor.getStringValue("data3") ?: ""
                val displayName = cursor.getStringValue("data1") ?: ""
                // Keep one named entry with phone numbers per contact
                if ("$firstName $middleName $surname".isNotBlank() && numbers.isNotEmpty() &&
                    !addedContacts.get(contactId, false)
                ) {
                    addedContacts.put(contactId, true)
                    val prefix = cursor.getStringValue("data4") ?: ""
                    val suffix = cursor.getStringValue("data6") ?: ""
                    val photoUri = cursor.getStringValue("photo_uri") ?: ""
                    val starred = cursor.getIntValue("starred")
                    val nickname = nicknames.get(rawId) ?: ""
                    val contactEmails = emails.get(rawId) ?: emptyList()
                    val contactAddresses = addresses.get(rawId) ?: emptyList()
                    val contactIms = ims.get(rawId) ?: emptyList()
                    val contactEvents = events.get(rawId) ?: emptyList()
                    val contactNotes = notes.get(rawId) ?: ""
                    // A raw contact without organization data gets an Organization with two empty
                    // fields, never null.
                    val organization = organizations.get(rawId) ?: Organization("", "")
                    val contactWebsites = websites.get(rawId) ?: emptyList()
                    val contact = Contact(
                        rawId,
                        contactId,
                        firstName,
                        surname,
                        middleName,
                        displayName,
                        numbers,
                        accountName,
                        accountType,
                        nickname,
                        photoUri,
                        contactEmails,
                        contactAddresses,
                        contactEvents,
                        starred,
                        "",
                        contactNotes,
                        organization,
                        contactWebsites,
                        contactIms,
                        prefix,
                        suffix,
                        false,
                        sortOrder == 0,
                        contactDisplay == 0
                    )
                    contactList.add(contact)
                }
            }
            // Sorts by Contact's natural ordering after all rows are collected.
            contactList.sort()
            // The shared list is replaced in place, not reassigned, so holders of the
            // CallThemes.contacts reference see the new content.
            CallThemes.contacts.clear()
            CallThemes.contacts.addAll(contactList)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        plantLogger()
        // Initialize Firebase
        FirebaseApp.initializeApp(this)
        // The callback reads maxNativeAd only once config is ready, so the ad request count
        // reflects the fetched config.
        firebaseConfigManager.onReady {
            val count = firebaseConfigManager.getConfig().maxNativeAd
            nativeAdManager.requestAds(count)
        }
        initContactList()
        NotificationScheduler.createNotificationChannel2(this)
        createMissedCallChannel()
        initAds()
    }

    private fun createMissedCallChannel() {
        // Creating a channel whose id already exists does not reset settings the user has changed,
        // so calling this on every start is harmless.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            "missed_call",
            "Missed Call",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(true)
            // A null sound makes the missed-call notifications silent, while badges stay enabled.
            setSound(null, null)
        }

        notificationManager.createNotificationChannel(channel)
    }

    private fun plantLogger() {
        val tree = LogTree()
        Logger.plant(tree)
    }

    /**
     * A new default Configuration is built on every read. WorkManager uses it if it is initialized
     * on demand through Configuration.Provider.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While the open ad reports it is showing, started activities are not recorded, so
        // currentActivity keeps the one that was started before the ad.
        if (!openAdManager.isShowing()) currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Registered on ProcessLifecycleOwner in initAds, so this runs when the whole app moves to the
     * foreground, not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.d("ad_tag onTrimMemory")
    }
}
