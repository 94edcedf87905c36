/*
 * Drives a phone-dialer keypad screen: digit and key presses go to KeypadViewModel, and the
 * fragment redraws itself from the flows that view model exposes. Flow collectors started in
 * onScreenReady keep several things in step with state: the typed number, matching contacts, the
 * selected SIM, the latest call and two theme settings. A call goes out through runAndPostUI. The
 * phone account is resolved in the action, then placeCall runs in the callback. Long presses on
 * keys 2 to 9 call a stored fast number, or open a contact picker whose result is saved through
 * addFastContact.
 */
package com.elrero.oneui.presentation.feature.keypad

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Telephony
import android.telecom.PhoneAccountHandle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestManager
import app.binding.KeypadFragmentBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import app.ui2.ConfirmDialogFragment
import app.contacts.copyToClipboard
import app.contacts.filterDialChars
import app.contacts.getIntValueOrNull
import app.contacts.getStringValue
import app.contacts.hasPermission
import app.contacts.isOreoPlus
import app.contacts.launchActivity
import app.contacts.loadImageWithGlide
import app.contacts.placeCall
import app.contacts.placeVoicemailCall
import app.contacts.runCatchIgnore
import app.contacts.getTelephonyManager
import app.contacts.onTextChangedFlow
import kotlinx.coroutines.flow.collectLatest
import app.callscreen.CallThemes
import app.callscreen.getCallAccounts
import app.callscreen.hasMultipleSims

/**
 * Keypad screen built on KeypadFragmentBase. It relies on onScreenReady for collectors and click
 * wiring, and on setupListeners for the key grid.
 */
class KeypadFragment : KeypadFragmentBase<KeypadFragmentBinding>(KeypadFragmentBinding::inflate) {

    /**
     * Scoped to this fragment, so the typed number, selected contact and SIM choice live only as
     * long as this screen.
     */
    private val keypadViewModel: KeypadViewModel by viewModels()
    /**
     * Scoped to the activity, so latestNumber can be handed in by another screen and read here on
     * resume.
     */
    private val oneUIViewModel: OneUIViewModel by activityViewModels()

    /**
     * Used only for contact images in the contacts collector; it must be assigned before that
     * collector emits, or reading it throws.
     */
    lateinit var requestManager: RequestManager

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. The picked contact is handled by onContactPicked.
     */
    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onContactPicked(result)
        }

    /**
     * Starts the contact load, then the collectors, then the extra click and long-click handlers.
     * Each runRepeatWhenStarted block runs as its own collector.
     */
    override fun onScreenReady() {
        super.onScreenReady()

        // Loads contacts once per onScreenReady call; matching against the typed number happens
        // later, through checkNumber.
        keypadViewModel.getAllContacts(requireContext())

        runRepeatWhenStarted {
            // The SIM switch shows only when something is typed and the device has more than one
            // SIM; the delete key shows whenever the number is non-empty.
            keypadViewModel.getNumberFlow().collectLatest { number ->
                binding.changeSimActionContainer.visibility =
                    if (number.isNotEmpty() && requireContext().hasMultipleSims()) View.VISIBLE else View.GONE
                binding.deleteAction.visibility =
                    if (number.isNotEmpty()) View.VISIBLE else View.GONE
                binding.digitValue.text = number

                // An empty number also clears the contact-name line. A number wrapped in *#*# and
                // #*#* is handled as a dialer secret code instead of being kept.
                if (number.isEmpty()) {
                    binding.correctNumber.text = ""
                } else if (number.length > 8 && number.startsWith("*#*#") && number.endsWith("#*#*")) {
                    // Strips the four-character prefix and suffix. For example, "*#*#123#*#*" has
                    // length 11, and substring(4, 7) gives "123". The length > 8 test ensures at
                    // least one character sits between the markers.
                    val str = number.substring(4, number.length - 4)
                    if (isOreoPlus()) {
                        requireContext().getTelephonyManager()
                            .sendDialerSpecialCode(str)
                    } else {
                        val sendBroadcast = Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION)
                        sendBroadcast.data = Uri.parse("android_secret_code://$str")
                        requireContext().sendBroadcast(sendBroadcast)
                    }
                    // Clears the field after dispatch, so the code is not left on screen and is
                    // not sent again.
                    keypadViewModel.clearNumber()
                }
            }
        }

        // Reacts to the contacts list that matches the current input. The first entry always
        // becomes the selected contact that onSearchContactClick later reads.
        runRepeatWhenStarted {
            keypadViewModel.getContactsFlow().collectLatest { contacts ->
                if (contacts.isNotEmpty()) {
                    keypadViewModel.setSelectedContact(contacts.first())
                    binding.correctNumber.text =
                        contacts.first().getDisplayName(binding.digitValue.text.toString())
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_existed_contact)
                        ?.let {
                            // Uses the placeholder drawable as Glide's fallback when the contact
                            // has a name; with no name, the placeholder is set directly on both
                            // image views.
                            if (!keypadViewModel.getSelectedContact()?.name.isNullOrEmpty()) {
                                requestManager.loadImageWithGlide(
                                    keypadViewModel.getSelectedContact()?.name ?: "",
                                    binding.imgContact,
                                    it
                                )
                                requestManager.loadImageWithGlide(
                                    keypadViewModel.getSelectedContact()?.name ?: "",
                                    binding.imgCorrectContact,
                                    it
                                )
                            } else {
                                binding.imgCorrectContact.setImageDrawable(it)
                                binding.imgContact.setImageDrawable(it)
                            }
                        }

                    // Hidden first and shown again only in the single exact-match case below.
                    binding.lytCorrectNumber.visibility = View.GONE
                    // With several matches, the first contact's name is shown plus a "more" link.
                    // For example, 3 matches give more_contact with "2".
                    if (contacts.size > 1) {
                        binding.correctNumber.visibility = View.VISIBLE
                        binding.imgContact.visibility = View.VISIBLE
                        binding.txtMoreContact.visibility = View.VISIBLE
                        binding.divider.visibility = View.VISIBLE
                        binding.txtMoreContact.text =
                            getString(R.string.more_contact, (contacts.size - 1).toString())
                    } else {
                        binding.txtMoreContact.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                        // Exact string equality with the typed text. On a match, the number row
                        // with the contact's label replaces the name row; otherwise the name row
                        // stays visible.
                        if (contacts.first().number == binding.digitValue.text.toString()) {
                            binding.lytCorrectNumber.visibility = View.VISIBLE
                            binding.correctNumber.visibility = View.GONE
                            binding.imgContact.visibility = View.GONE
                            binding.checkInputAction.text = contacts.first().label
                        } else {
                            binding.correctNumber.visibility = View.VISIBLE
                            binding.imgContact.visibility = View.VISIBLE
                        }
                    }
                }

                // The button wired to onCopyNumberClick is visible only while there are matches;
                // the suggestion area and the paste target swap visibility on the same condition.
                if (contacts.isEmpty()) {
                    binding.btnAddContact.visibility = View.GONE
                } else {
                    binding.btnAddContact.visibility = View.VISIBLE
                }

                if (contacts.isEmpty()) {
                    binding.lytSuggestions.visibility = View.GONE
                    binding.viewPasteText.visibility = View.VISIBLE
                } else {
                    binding.lytSuggestions.visibility = View.VISIBLE
                    binding.viewPasteText.visibility = View.GONE
                }
            }
        }

        runRepeatWhenStarted {
            // Every text change in the digit field triggers a lookup. Blank input skips the lookup
            // and resets the suggestion UI right here.
            binding.digitValue.onTextChangedFlow().collectLatest { query -> // keypad changed
                if (query.isNotBlank()) {
                    keypadViewModel.checkNumber(query)
                } else {
                    binding.correctNumber.text = ""
                    binding.lytSuggestions.visibility = View.GONE
                    binding.viewPasteText.visibility = View.VISIBLE
                }
            }
        }

        runRepeatWhenStarted {
            // Slot id 0 shows the first-SIM icon, and any other value shows the second-SIM icon.
            keypadViewModel.getSimIdFlow().collectLatest { simId ->
                binding.changeSimIcon.setImageResource(if (simId == 0) R.drawable.ic_sim_one else R.drawable.ic_sim_two)
            }
        }

        runRepeatWhenStarted {
            // Each emitted latest call has its number pressed into the field. onCallButtonClick
            // with an empty field calls getLatestNumber, which is followed by this collector.
            keypadViewModel.getLatestCallFlow().collectLatest { data ->
                keypadViewModel.pressNumber(data.number)
            }
        }

        // Runs on every resume. A non-blank number left by another screen in the shared view model
        // is typed in.
        runRepeatWhenResumed {
            if (oneUIViewModel.latestNumber.isNotBlank()) {
                keypadViewModel.pressNumber(oneUIViewModel.latestNumber)
            }
            // Cleared unconditionally, so the same number is not applied again on the next resume.
            oneUIViewModel.clearLatest("")
        }

        runRepeatWhenStarted { // screen background change
            // navId indexes CallThemes.keypadBackgrounds directly, so it must be a valid index or
            // the lookup throws. The resource is applied to the whole window's decor view.
            keypadViewModel.getSlotTwoSetting().flow.collectLatest { navId ->
                requireActivity().window.decorView.setBackgroundResource(
                    CallThemes.keypadBackgrounds[navId]
                )
            }
        }

        runRepeatWhenStarted { // key background change
            // keyBack indexes CallThemes.keypadSelectors the same way. The resulting resource is
            // passed to setKeyBackground.
            keypadViewModel.getSlotOneSetting().flow.collectLatest { keyBack ->
                setKeyBackground(
                    CallThemes.keypadSelectors[keyBack]
                )
            }
        }

        // Tapping the name fills in the selected contact's number; tapping "more" opens search
        // with the typed text.
        binding.correctNumber.setOnClickListener { onSearchContactClick(it) }
        binding.txtMoreContact.setOnClickListener { onSearchClick(it) }
        binding.btnAddContact.setOnClickListener { onCopyNumberClick(it) }
        // Long-pressing either the digit field or the empty paste area pastes from the clipboard.
        binding.digitValue.setOnLongClickListener { onPasteLongClick(it) }
        binding.viewPasteText.setOnLongClickListener { onPasteLongClickAlt(it) }
    }

    /**
     * Wires the key grid. Each key forwards a fixed code to pressNumber, long presses on 2 to 9
     * call fast numbers, and the view names do not match the handler names one for one.
     */
    override fun setupListeners() {
        super.setupListeners()
        binding.oneAction.setOnClickListener { onDigit1Click2(it) }
        binding.oneAction.setOnLongClickListener { onVoicemailLongClick(it) }
        binding.twoAction.setOnClickListener { onDigit2Click(it) }
        binding.twoAction.setOnLongClickListener { onDigit2LongClick(it) }
        binding.threeAction.setOnLongClickListener { onDigit3LongClick(it) }
        binding.fourAction.setOnLongClickListener { onDigit4LongClick(it) }
        binding.fiveAction.setOnLongClickListener { onDigit5LongClick(it) }
        binding.sixAction.setOnLongClickListener { onDigit6LongClick(it) }
        binding.sevenAction.setOnLongClickListener { onDigit7LongClick(it) }
        binding.eightAction.setOnLongClickListener { onDigit8LongClick(it) }
        binding.nineAction.setOnLongClickListener { onDigit9LongClick(it) }
        binding.threeAction.setOnClickListener { onDigit3Click(it) }
        binding.fourAction.setOnClickListener { onDigit4Click(it) }
        binding.fiveAction.setOnClickListener { onDigit5Click(it) }
        binding.sixAction.setOnClickListener { onDigit6Click(it) }
        binding.sevenAction.setOnClickListener { onDigit7Click(it) }
        binding.eightAction.setOnClickListener { onDigit8Click(it) }
        binding.nineAction.setOnClickListener { onDigit9Click(it) }
        binding.tenAction.setOnClickListener { onDigit0Click(it) }
        binding.elevenAction.setOnLongClickListener { onDigitsLongClickBackspace(it) }
        binding.elevenAction.setOnClickListener { onDigit1Click(it) }
        binding.twelveAction.setOnClickListener { onStarClick(it) }
        binding.deleteAction.setOnClickListener { onAddToContactsClick(it) }
        binding.deleteAction.setOnLongClickListener { onAddContactLongClick(it) }
        binding.makeCallAction.setOnClickListener { onCallButtonClick(it) }
        binding.changeSimAction.setOnClickListener { onDeleteDigitClick(it) }
    }

    /**
     * Returning true consumes the long press, so the normal click on the same key does not also
     * fire.
     */
    private fun onDigitsLongClickBackspace(view: View): Boolean {
        keypadViewModel.pressNumber(14)
        return true
    }

    private fun onDigit1Click(view: View) {
        keypadViewModel.pressNumber(11)
    }

    private fun onStarClick(view: View) {
        keypadViewModel.pressNumber(12)
    }

    private fun onAddToContactsClick(view: View) {
        keypadViewModel.pressNumber(13)
    }

    /**
     * A long press on the delete key empties the whole number.
     */
    private fun onAddContactLongClick(view: View): Boolean {
        keypadViewModel.clearNumber()
        return true
    }

    /**
     * Places a call with the typed number. If nothing is typed, it asks the view model for the
     * latest number instead.
     */
    private fun onCallButtonClick(view: View) {
        val number = binding.digitValue.text.toString()
        if (number.isEmpty()) {
            keypadViewModel.getLatestNumber(requireContext())
        } else {
            // The action picks a PhoneAccountHandle. It stays null, leaving the choice to
            // placeCall, unless there are several SIMs and the chosen slot differs from the
            // default. It is also null if no call account has that slot.
            keypadViewModel.runAndPostUI(
                action = {
                    var phoneAccount: PhoneAccountHandle? = null
                    if (requireContext().hasMultipleSims() && keypadViewModel.getSimIdFlow().value != keypadViewModel.getDefaultSimId()) {
                        val sim = requireContext().getCallAccounts().firstOrNull {
                            it.slot == keypadViewModel.getSimIdFlow().value
                        }
                        phoneAccount = sim?.phoneAccount?.accountHandle
                    }
                    phoneAccount
                },
                callback = { simInfo ->
                    requireContext().placeCall(number, simInfo)
                    keypadViewModel.clearNumber()
                }
            )
        }
    }

    /**
     * Calls doChangeSim; any new value on getSimIdFlow is shown by the SIM icon collector.
     */
    private fun onDeleteDigitClick(view: View) {
        keypadViewModel.doChangeSim()
    }

    private fun onDigit1Click2(view: View) {
        keypadViewModel.pressNumber(1)
    }

    /**
     * Pastes only into an empty field, so existing input is never mixed with clipboard text.
     */
    private fun pasteFromClipboard() {
        if (binding.digitValue.text.isNotEmpty()) return

        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip
            // Takes only the first clip item; filterDialChars drops characters that cannot be
            // dialed before the text is pressed in as a string.
            val text = clipData?.getItemAt(0)?.text
            text?.let {
                keypadViewModel.pressNumber(it.toString().filterDialChars())
            }
        }
    }

    /**
     * Applies one background resource to the twelve digit keys and the call button. The delete key
     * and SIM switch keep their own backgrounds.
     */
    private fun setKeyBackground(keyBack: Int) {
        with(binding) {
            oneAction.setBackgroundResource(keyBack)
            twoAction.setBackgroundResource(keyBack)
            threeAction.setBackgroundResource(keyBack)
            fourAction.setBackgroundResource(keyBack)
            fiveAction.setBackgroundResource(keyBack)
            sixAction.setBackgroundResource(keyBack)
            sevenAction.setBackgroundResource(keyBack)
            eightAction.setBackgroundResource(keyBack)
            nineAction.setBackgroundResource(keyBack)
            tenAction.setBackgroundResource(keyBack)
            elevenAction.setBackgroundResource(keyBack)
            twelveAction.setBackgroundResource(keyBack)
            makeCallAction.setBackgroundResource(keyBack)
        }
    }

    /**
     * The confirm callback opens the system contact picker; the picked result arrives in
     * onContactPicked through contactPickerLauncher.
     */
    private fun showAddFastNumberDialog() {
        val dialog = ConfirmDialogFragment {
            contactPickerLauncher.launch(
                Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
            )
        }
        dialog.show(childFragmentManager, "AddFastNumberDialog")
    }

    /**
     * Reads the picked contact's id and HAS_PHONE_NUMBER, then queries its phone rows. The first
     * row's number is stored as a fast contact.
     */
    private fun onContactPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val contactUri: Uri? = result.data?.data
            if (contactUri != null) {
                val cursor: Cursor? =
                    requireContext().contentResolver.query(contactUri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val id = cursor.getStringValue(ContactsContract.Contacts._ID)
                    val hasPhoneNumber =
                        cursor.getIntValueOrNull(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                    // A null or zero HAS_PHONE_NUMBER skips the second query, so contacts without
                    // numbers store nothing.
                    if (hasPhoneNumber != null && hasPhoneNumber > 0) {
                        val phoneCursor = requireContext().contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(id),
                            null
                        )
                        // Only the first phone row is used. A null number is stored as an empty
                        // string.
                        if (phoneCursor != null && phoneCursor.moveToFirst()) {
                            val phoneNumber =
                                phoneCursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            keypadViewModel.addFastContact(phoneNumber.orEmpty())
                        }
                        phoneCursor?.close()
                    }
                }
                cursor?.close()
            }
        }
    }

    /**
     * Shared by the long presses on keys 2 to 9. It resolves the SIM the same way
     * onCallButtonClick does but leaves the typed number untouched. An empty stored number opens
     * the picker dialog instead.
     */
    private fun handleMakeCall(number: String) {
        if (number.isNotEmpty()) {
            keypadViewModel.runAndPostUI(
                action = {
                    var phoneAccount: PhoneAccountHandle? = null
                    if (requireContext().hasMultipleSims() && keypadViewModel.getSimIdFlow().value != keypadViewModel.getDefaultSimId()) {
                        val sim = requireContext().getCallAccounts().firstOrNull {
                            it.slot == keypadViewModel.getSimIdFlow().value
                        }
                        phoneAccount = sim?.phoneAccount?.accountHandle
                    }
                    phoneAccount
                },
                callback = { simInfo ->
                    requireContext().placeCall(number, simInfo)
                }
            )
        } else {
            showAddFastNumberDialog()
        }
    }

    /**
     * Picks the first of the selected contact's numbers whose space-stripped form contains the
     * typed text, else its first number, else "". For example, with "555" typed and "123 555 0000"
     * stored, "1235550000" contains "555", so "123 555 0000" is written back with its spaces.
     */
    private fun onSearchContactClick(view: View) {
        binding.digitValue.text =
            keypadViewModel.getSelectedContact()?.phoneNumbers?.firstOrNull {
                it.number.replace(" ", "").contains(binding.digitValue.text)
            }?.number ?: keypadViewModel.getSelectedContact()?.phoneNumbers?.firstOrNull()?.number ?: ""
        // Pushes the chosen number into the view model so its number flow matches the field.
        keypadViewModel.pressNumber(binding.digitValue.text.toString())
    }

    /**
     * Passes the typed text under "key_search" to the search destination.
     */
    private fun onSearchClick(view: View) {
        val args = Bundle()
        args.putString("key_search", binding.digitValue.text.toString())
        navigate(R.id.action_to_search, args)
    }

    /**
     * runCatchIgnore swallows any failure from the clipboard copy.
     */
    private fun onCopyNumberClick(view: View) {
        runCatchIgnore {
            requireContext().copyToClipboard(binding.digitValue.text.toString())
        }
    }

    private fun onPasteLongClick(view: View): Boolean {
        pasteFromClipboard()
        return true
    }

    private fun onPasteLongClickAlt(view: View): Boolean {
        pasteFromClipboard()
        return true
    }

    /**
     * Does nothing without READ_PHONE_STATE, but still consumes the long press.
     */
    private fun onVoicemailLongClick(view: View): Boolean {
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            val telephonyManager = requireActivity().getTelephonyManager()
            // A null voicemail number is treated as empty, which opens the voicemail setup screen
            // instead of placing a call.
            val voiceNumber = telephonyManager.voiceMailNumber ?: ""
            if (voiceNumber.isEmpty()) {
                //set up Voicemail service
                requireContext().launchActivity(Intent("android.telephony.action.CONFIGURE_VOICEMAIL"))
            } else {
                //call voice mail
                requireContext().placeVoicemailCall(voiceNumber)
            }
        }
        return true
    }

    private fun onDigit2Click(view: View) {
        keypadViewModel.pressNumber(2)
    }

    /**
     * getSimNumber is asked for the fast number stored under this key's digit; handleMakeCall
     * decides between calling it and opening the picker.
     */
    private fun onDigit2LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(2))
        return true
    }

    private fun onDigit3LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(3))
        return true
    }

    private fun onDigit4LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(4))
        return true
    }

    private fun onDigit5LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(5))
        return true
    }

    private fun onDigit6LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(6))
        return true
    }

    private fun onDigit7LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(7))
        return true
    }

    private fun onDigit8LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(8))
        return true
    }

    private fun onDigit9LongClick(view: View): Boolean {
        handleMakeCall(keypadViewModel.getSimNumber(9))
        return true
    }

    private fun onDigit3Click(view: View) {
        keypadViewModel.pressNumber(3)
    }

    private fun onDigit4Click(view: View) {
        keypadViewModel.pressNumber(4)
    }

    private fun onDigit5Click(view: View) {
        keypadViewModel.pressNumber(5)
    }

    private fun onDigit6Click(view: View) {
        keypadViewModel.pressNumber(6)
    }

    private fun onDigit7Click(view: View) {
        keypadViewModel.pressNumber(7)
    }

    private fun onDigit8Click(view: View) {
        keypadViewModel.pressNumber(8)
    }

    private fun onDigit9Click(view: View) {
        keypadViewModel.pressNumber(9)
    }

    /**
     * The zero key forwards code 10 rather than 0 to pressNumber.
     */
    private fun onDigit0Click(view: View) {
        keypadViewModel.pressNumber(10)
    }
}
