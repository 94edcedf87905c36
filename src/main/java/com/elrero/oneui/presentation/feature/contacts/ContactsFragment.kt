/*
 * Shows the device contacts in a searchable list with an alphabet side bar, optional native ad
 * rows and a long-press action dialog. ContactsViewModel reloads the contacts on every onStart and
 * after the add-contact screen returns RESULT_OK, and its contactsFlow feeds the adapter. An
 * emission flagged as search also runs setupRecyclerView before the list is submitted. Typing in
 * the app bar search field sends the trimmed query to the view model, and bindRow reads the same
 * searchQuery to pick and highlight a matching phone number. Search and scroll listeners are kept
 * in fields so that each new registration first removes the previous one.
 */
package com.elrero.oneui.presentation.feature.contacts

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdLoader
import analytics.FirebaseConfigManager
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.presentation.base.view.recycler.SideBar
import app.binding.ContactsFragmentBinding
import app.binding.ContactAdsRowBinding
import app.binding.ContactRowBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import app.dialogs.IconListDialogFragment
import javax.inject.Inject
import model.IconItem
import model.PopupItem
import app.ui.PurchaseActions
import app.ui.applyListInsets
import app.contacts.collectLatestFirst
import app.contacts.createNewContactIntent
import app.contacts.hideKeyboard
import app.contacts.placeCall
import app.contacts.runCatchIgnore
import app.contacts.sendSms
import app.contacts.showPopupWindow

class ContactsFragment : BaseContactsFragment<ContactsFragmentBinding>(ContactsFragmentBinding::inflate) {

    @Inject
    lateinit var nativeAdManager: NativeAdLoader

    @Inject
    lateinit var firebaseConfigManager: FirebaseConfigManager

    @Inject
    lateinit var purchaseActions: PurchaseActions

    /**
     * Holds the open long-press dialog so a later long press can dismiss it and the action
     * callbacks can close it once they have acted.
     */
    private var selectDialog: IconListDialogFragment? = null
    /**
     * Keeps the last watcher added to the search field so that running the registration block
     * again replaces it instead of stacking a second one.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * Kept for the same reason as searchWatcher, because setupRecyclerView can run on every search
     * emission.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val viewModel: ContactsViewModel by viewModels()
    private val sharedViewModel: OneUIViewModel by activityViewModels()

    // Reloads the contacts when the launched activity returns RESULT_OK
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.getAllContacts(requireContext())
            }
        }

    companion object

    /**
     * Built lazily on first use. Its bind callback reads adapter.currentList to find the last row.
     * compareId returns false for every pair, and viewTypeProvider returns 0 for every item.
     */
    private val adapter: ContactsAdapter by lazy {
        ContactsAdapter(
            onBindViews = listOf(
                ContactRowBinding::inflate,
                ContactAdsRowBinding::inflate
            ),
            compareId = { _, _ -> false },
            onBindViewHolder = { rowBinding, contact, pos ->
                when (rowBinding) {

                    is ContactRowBinding -> bindRow(rowBinding, contact, pos)

                    is ContactAdsRowBinding -> {
                        // An ad row is made visible and reset before binding, so a recycled holder
                        // does not keep showing its previous ad.
                        val adView = rowBinding.nativeAdView
                        adView.visibility = View.VISIBLE
                        adView.reset()

                        // Each bind takes a new ad from the loader. If none is available, the ad
                        // view is hidden and the row shows only the contact.
                        nativeAdManager.takeAd()?.let { ad ->
                            rowBinding.nativeAdView.setNativeAd(ad)
                            rowBinding.nativeAdView.visibility = View.VISIBLE
                        } ?: run {
                            rowBinding.nativeAdView.visibility = View.GONE
                        }

                        // The ad row embeds an ordinary contact row bound by bindRow, and that
                        // row's divider is then forced visible. Only the divider under the ad is
                        // hidden on the last position, for example pos 9 in a list of 10.
                        bindRow(rowBinding.contact, contact, pos)
                        rowBinding.contact.divider.visibility = View.VISIBLE
                        rowBinding.adDivider.visibility = if (adapter.currentList.size - 1 == pos) View.GONE else View.VISIBLE
                    }
                }
            },
            compareContents = { a, b -> a.name == b.name },
            viewTypeProvider = { _, _ -> 0 }
        )
    }

    /**
     * Reloading here lets contacts changed outside the app appear when the screen comes back.
     */
    override fun onStart() {
        super.onStart()
        viewModel.getAllContacts(requireContext())
    }

    override fun onScreenReady() {
        super.onScreenReady()
        runRepeatWhenStarted {
            viewModel.contactsFlow.collectLatestFirst { contactList, isSearch ->
                if (isSearch) {
                    setupRecyclerView()
                }
                adapter.submitList(contactList)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runRepeatWhenStarted {
            // Removes the watcher left by an earlier run before a new one is attached.
            searchWatcher?.let { binding.appBar.labelSearch.removeTextChangedListener(it) }
            binding.appBar.labelSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // With no binding present, the callback does nothing.
                    bindingOrNull?.apply {
                        // The clear button follows the raw text, while the side bar follows the
                        // trimmed query. Text of two spaces therefore shows the clear button and
                        // also keeps the side bar visible.
                        appBar.actionClear.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        val query = s?.toString()?.trim().orEmpty()
                        viewModel.searchContact(query)
                        sideBar.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }.also { searchWatcher = it })
        }
        binding.appBar.actionClear.setOnClickListener { onClearSearchClick(it) }
        // Reads searchQuery through runAndPostUI and writes it into the search field, so the field
        // shows the query the view model already holds.
        viewModel.runAndPostUI(
            action = { viewModel.searchQuery.value },
            callback = { binding.appBar.labelSearch.setText(it) }
        )
    }

    override fun setupViews() {
        super.setupViews()
        requireActivity().window.decorView.setBackgroundResource(R.color.background)
        binding.appBar.setupAppBar(true)
        binding.appBar.menuAdd.apply {
            visibility = View.VISIBLE
            setOnClickListener { onAddContactClick(it) }
        }
    }

    private fun onAddContactClick(view: View?) {
        runCatchIgnore {
            resultLauncher.launch(requireContext().createNewContactIntent())
        }
    }

    private fun onClearSearchClick(view: View?) {
        // Clearing the text fires the watcher, which sends an empty query and shows the side bar
        // again.
        binding.appBar.labelSearch.setText("")
    }

    private fun onContactClick(contact: Contact, view: View) {
        // Header rows are section labels, not contacts, so a tap on one does nothing. Otherwise
        // the contact id and the back label are passed to the detail screen.
        if (contact.isHeader) return
        navigate(
            destinationId = R.id.contactDetailFragment,
            bundleOf(
                "contact_key" to contact.id,
                "contact_label_key" to getString(R.string.contacts)
            )
        )
    }

    private fun onContactLongClick(item: Contact, v: View): Boolean {
        // Returning true on a header consumes the long press without showing any menu.
        if (item.isHeader) return true

        // The ids 0, 1 and 2 given here are the values the when branches below dispatch on.
        val list = listOf(
            IconItem(getString(R.string.message_label), 0, requireContext().getDrawable(R.drawable.ic_chat_menu_ios)),
            IconItem(getString(R.string.call_label), 1, requireContext().getDrawable(R.drawable.ic_call_menu_ios)),
            IconItem(getString(R.string.delete_contact), 2, requireContext().getDrawable(R.drawable.ic_bm_delete))
        )

        // Any dialog from an earlier long press is closed before a new one replaces it.
        selectDialog?.let { if (it.isShowing) it.dismiss() }
        selectDialog = null
        selectDialog = IconListDialogFragment.create(
            title = item.name,
            photo_uri = item.photoUri,
            list = list,
            selectedValue = 0
        ) { iconItem, currentView ->
            val phoneNumbers = item.phoneNumbers

            when (iconItem.id) {

                0 -> { // Message
                    // A single number is used directly in its normalized form. Otherwise a popup
                    // lists the display numbers, and the chosen item's title is sent. A contact
                    // with no numbers also takes the else branch, with an empty list.
                    if (phoneNumbers.size == 1) {
                        requireContext().sendSms(phoneNumbers.first().normalizedNumber)
                        selectDialog?.dismiss()
                    } else {
                        val numberList = phoneNumbers.mapIndexed { index, phone -> PopupItem(index, phone.number) }
                        currentView.showPopupWindow(numberList, getString(R.string.send_message)) {
                                requireContext().sendSms(it.title)
                                selectDialog?.dismiss()
                            }
                    }
                }

                1 -> { // Call
                    // Follows the same one-number-or-popup rule as the message action, but places
                    // a call.
                    if (phoneNumbers.size == 1) {
                        requireContext().placeCall(phoneNumbers.first().normalizedNumber)
                        selectDialog?.dismiss()
                    } else {
                        val numberList = phoneNumbers.mapIndexed { index, phone -> PopupItem(index, phone.number) }
                        currentView.showPopupWindow(numberList, getString(R.string.call_label)) {
                                requireContext().placeCall(it.title)
                                selectDialog?.dismiss()
                            }
                    }
                }

                2 -> { // Delete
                    // Deletion is handed to the view model, and the dialog is then closed.
                    viewModel.deleteContact(requireContext(), item.id)
                    selectDialog?.dismiss()
                }
            }
        }

        // The dialog is shown through the parent fragment manager. Returning true marks the long
        // press as handled.
        selectDialog?.show(getParentFragmentManager(), "SelectListDialog")
        return true
    }

    private fun bindRow(itemBinding: ContactRowBinding, contact: Contact, pos: Int) {
        // The query is read again for every bound row, so highlighting always follows the view
        // model's current search.
        val query = viewModel.searchQuery.value
        itemBinding.headerText.visibility = if (contact.isHeader) View.VISIBLE else View.GONE
        itemBinding.nameText.visibility = if (!contact.isHeader) View.VISIBLE else View.GONE
        // The phone line appears only during a search. The header branch below hides it again.
        itemBinding.phoneText.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE

        // First number of the contact that matches the current search query
        val number = contact.phoneNumbers.find {
            // With an empty query, contains("") is true for every number, so the first number is
            // picked, but phoneText is hidden anyway. With query "55", a number "555 0101" matches
            // on either form.
            it.normalizedNumber.contains(query, ignoreCase = false) ||
                    it.number.contains(query, ignoreCase = false)
        }?.number.orEmpty()

        if (contact.isHeader) {
            itemBinding.headerText.text = contact.name
            itemBinding.divider.visibility = View.GONE
            itemBinding.phoneText.visibility = View.GONE
        } else {
            // The name and the number are highlighted separately, with false for the name and true
            // for the number as the third argument.
            itemBinding.nameText.text = viewModel.highlightMatch(contact.name, query, false)
            if (number.isEmpty()) {
                itemBinding.phoneText.text = ""
            } else {
                // The matching number is shown in parentheses, for example "( 555 0101 )", and the
                // highlight is applied to that wrapped text.
                itemBinding.phoneText.text = viewModel.highlightMatch("( $number )", query, true)
            }
            // Hides the divider under the final row only, for example pos 4 when the list holds 5
            // items.
            itemBinding.divider.visibility = if (adapter.currentList.size - 1 == pos) View.GONE else View.VISIBLE
        }

        // Click listeners are reattached on every bind, so a recycled view always acts on the
        // contact it now shows.
        itemBinding.contentLayout.setOnClickListener { onContactClick(contact, it) }
        itemBinding.contentLayout.setOnLongClickListener { onContactLongClick(contact, it) }
    }

    private fun setupRecyclerView() {
        binding.apply {
            sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(letter: String?) {
                    if (letter != null) {
                        // Only the first character of the touched letter is looked up. A result of
                        // -1 means the list has no section for it, and the list does not scroll.
                        val pos = adapter.getPositionForLetter(letter[0])
                        if (pos != -1) {
                            (binding.recyclerView.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(pos, 0)
                        }
                    }
                }
            })
            // Item animations are turned off for this list.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            recyclerView.applyListInsets(0)
            // Removes the listener from any earlier setup so repeated setups do not add
            // duplicates.
            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Starting a drag while the search field has focus drops the focus and closes
                    // the keyboard, so the list can be scrolled freely.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && appBar.labelSearch.isFocused) {
                        appBar.labelSearch.clearFocus()
                        appBar.labelSearch.hideKeyboard()
                    }
                }
            }.also { scrollListener = it })
            // The list container becomes visible only once this setup has run.
            coordinatorLayout.visibility = View.VISIBLE
            recyclerView.applyListInsets(0)
        }
    }
}
