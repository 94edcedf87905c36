/*
 * Shows the user's favorite contacts as a list and lets them call, message, open details, add
 * favorites, or remove and delete contacts. While the view is started, two collectors run. One
 * reloads favorites through the fragment-scoped FavoritesViewModel each time the activity-scoped
 * favoriteFlow emits. The other passes every loaded list to the adapter and the app bar, and it
 * attaches the adapter and makes the container visible only on the first emission. One editMode
 * flag is read both by the app bar buttons and by row binding, so toggling it has to rebind every
 * row.
 */
package com.elrero.oneui.presentation.feature.favorites

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.FirebaseConfigManager
import app.adapter.BindingListAdapter
import app.ads.NativeAdLoader
import app.contacts.collectLatestFirst
import app.contacts.createLetterAvatar
import app.contacts.loadImageWithGlide
import app.contacts.booleanOrFalse
import app.contacts.placeCall
import app.contacts.runThrottled
import app.contacts.sendSms
import app.contacts.showPopupWindow
import app.dialogs.IconListDialogFragment
import model.IconItem
import model.PopupItem
import app.ui.PurchaseActions
import com.bumptech.glide.RequestManager
import com.elrero.core.data.model.contacts.Contact
import app.binding.FavoritesFragmentBinding
import app.binding.FavoriteAdsRowBinding
import app.binding.FavoriteRowBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class FavoritesFragment : HiltFavoritesFragmentBase<FavoritesFragmentBinding>(FavoritesFragmentBinding::inflate) {
    /**
     * Glide manager used for each row's avatar, with a generated letter avatar as the fallback.
     */
    @Inject lateinit var requestManager: RequestManager

    @Inject lateinit var dataRepository: PurchaseActions

    /**
     * Queried for a native ad every time an ad row is bound.
     */
    @Inject lateinit var nativeAdManager: NativeAdLoader

    @Inject lateinit var analyticsTracker: FirebaseConfigManager

    /**
     * Activity-scoped and shared with other screens. Its favoriteFlow drives reloads, and removing
     * a row clears the favorite flag through it.
     */
    private val oneUiViewModel: OneUIViewModel by activityViewModels()

    /**
     * Fragment-scoped holder of the loaded favorites list. It also performs full contact deletion.
     */
    private val viewModel: FavoritesViewModel by viewModels()

    private val activityViewModel: OneUIViewModel by activityViewModels()

    /**
     * Lazy, so the adapter is built on first use, after injection. Rows count as the same item by
     * id and as unchanged only when the whole contact is equal (its numbers too).
     */
    private val adapter: BindingListAdapter<Contact> by lazy {
        BindingListAdapter(
            listOf(FavoriteRowBinding::inflate, FavoriteAdsRowBinding::inflate),
            areItemsTheSame = { old, new -> old.id == new.id },
            bind = { row, item, position ->
                when (row) {
                    is FavoriteRowBinding -> {
                        row.bindRowItem(item, position)
                    }
                    is FavoriteAdsRowBinding -> {
                        // A recycled ad row may still hold an earlier ad, so the view is made
                        // visible and reset before anything is bound.
                        row.nativeAdView.visibility = View.VISIBLE
                        row.nativeAdView.reset()
                        row.rowFavorite.bindRowItem(item, position)
                        // A null result hides the ad view, so the row then looks like a plain
                        // favorite.
                        val nativeAd = nativeAdManager.takeAd()
                        if(nativeAd != null) {
                            row.nativeAdView.setNativeAd(nativeAd)
                            row.nativeAdView.isVisible = true
                        }else
                        {
                            row.nativeAdView.isVisible = false
                        }
                        // Runs after bindRowItem and overrides its last-row check, so an ad row
                        // always shows its divider.
                        row.rowFavorite.divider.visibility = View.VISIBLE
                    }
                }

            },
            areContentsTheSame = { old, new -> old == new }
            ,
            viewType = { contactDetailInfo, _ ->
                0
            }
        )
    }

    /**
     * Starts in browse mode. setEditMode changes it only when the value differs, and then updates
     * the buttons.
     */
    private var editMode = false

    override fun onScreenReady() {
        super.onScreenReady()
        // Reload the favorites whenever the shared contacts state changes
        runRepeatWhenStarted {
            // collectLatest drops the handling of an older emission once a newer one arrives.
            oneUiViewModel.favoriteFlow.collectLatest {
                viewModel.loadFavorites(requireContext())
            }
        }
        runRepeatWhenStarted {
            // isFirst is true only for the first list. That is when the adapter is attached and
            // the container shown.
            viewModel.contacts.collectLatestFirst { contacts, isFirst ->
                adapter.submitList(contacts)
                setupActionBar(contacts)
                if (isFirst) {
                    showContent()
                } else if (contacts.isEmpty()) {
                    setEditMode(false)
                }
            }
        }
        // Also loads once immediately, without waiting for favoriteFlow to emit.
        viewModel.loadFavorites(requireContext())
    }

    override fun setupViews()
    {
        super.setupViews()
        requireActivity().window.decorView.setBackgroundResource(R.color.background)
        binding.appBarLayout.setupAppBar()
        binding.appBarLayout.menuAddLeft.visibility = View.VISIBLE
        setEditMode(false)
    }

    private fun setEditMode(enabled: Boolean) {
        if (editMode != enabled) {
            editMode = enabled
            updateEditButton()
        }
    }

    /**
     * Runs on every list emission. The edit button is hidden when there are no favorites, and each
     * call replaces the previous click listeners.
     */
    private fun setupActionBar(contacts: List<Contact>) {
        binding.appBarLayout.menuEditRight.visibility = if (contacts.isNotEmpty()) View.VISIBLE else View.GONE
        binding.appBarLayout.menuEditRight.setOnClickListener { onEditToggleClick() }
        binding.appBarLayout.menuAddLeft.setOnClickListener { onAddClick() }
    }

    private fun onEditToggleClick() {
        setEditMode(!editMode)
        // Toggling edit mode leaves the contacts themselves unchanged, so the diff would rebind
        // nothing. Notifying the whole range forces every row to rebind and pick up the new icon
        // and remove-button visibility. For example, with 3 rows this rebinds positions 0 to 2.
        adapter.notifyItemRangeChanged(0, adapter.currentList.size)
    }

    private fun onAddClick() {
        runThrottled { navigate(R.id.pickContactsFragment) }
    }

    private fun showContent() {
        // With no item animator, the full-range change from the edit toggle redraws rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.container.visibility = View.VISIBLE
    }

    private fun updateEditButton() {
        // The right button reads Done while editing and Edit otherwise. The add button is hidden
        // while editing.
        binding.appBarLayout.menuEditRight.setText(getString(if (editMode) R.string.done else R.string.edit))
        binding.appBarLayout.menuAddLeft.visibility = if (editMode == true) View.GONE else View.VISIBLE
    }

    /**
     * Visibility of the info icon and the remove button comes from editMode at bind time, which is
     * why the edit toggle rebinds every row.
     */
    private fun FavoriteRowBinding.bindRowItem(contact: Contact, position: Int) {
        nameValue.text = contact.displayName
        contactInfoIcon.setOnClickListener { openContactDetail(contact, it) }
        // The letter avatar is built from the display name at the detail avatar size and passed as
        // the default image.
        requestManager.loadImageWithGlide(contact.photoUri, contactAvatar, default = requireContext().createLetterAvatar(contact.displayName, size = resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)))
        phoneTypeValue.text = contact.getLabel(requireContext())
        container.setOnClickListener { onCallClick(contact, it) }
        // The long-press listener returns showContactMenu's true, which consumes the press so the
        // tap-to-call listener does not also fire.
        container.setOnLongClickListener { showContactMenu(contact, it) }
        contactInfoIcon.visibility = if (editMode == true) View.GONE else View.VISIBLE
        // No divider below the last row
        if(adapter.currentList.size - 1 == position) divider.visibility = View.GONE else divider.visibility = View.VISIBLE
        removeAction.visibility = if (editMode == true) View.VISIBLE else View.GONE
        removeAction.setOnClickListener { removeContact(contact, it) }
    }

    private fun openContactDetail(contact: Contact, view: View) {
        // The detail screen gets the contact id plus the Favorites label.
        val bundle = bundleOf(
            "contact_key" to contact.id,
            "contact_label_key" to getString(R.string.favorites)
        )
        navigate(R.id.contactDetailFragment, bundle)
    }

    private fun onCallClick(contact: Contact, view: View) {
        // With exactly one number, the normalized number is dialed directly. Otherwise a popup
        // lists the numbers as shown, with list indexes as ids, and the chosen title is dialed. An
        // empty number list takes the popup branch with no items.
        val numbers = contact.phoneNumbers
        if (numbers.size == 1) {
            requireContext().placeCall(numbers.first().normalizedNumber)
        } else {
            val items = numbers.mapIndexed { index, phone ->
                PopupItem(
                    id = index,
                    title = phone.number
                )
            }
            view.showPopupWindow(items, getString(R.string.make_call)) { selected ->
                requireContext().placeCall(selected.title)
            }
        }
    }
    /**
     * Kept so that a new long-press can dismiss a dialog that is still showing before a new one is
     * created.
     */
    private var selectListDialog: IconListDialogFragment? = null
    private fun showContactMenu(contact: Contact, view: View): Boolean {
        // These ids are matched by the when in onItemClick below: 0 is message, 1 is call, 2 is
        // delete.
        val items = listOf(
            IconItem(id = 0, label = getString(R.string.message_label), icon = requireContext().getDrawable(R.drawable.ic_chat_menu_ios)),
            IconItem(id = 1, label = getString(R.string.call_label), icon = requireContext().getDrawable(R.drawable.ic_call_menu_ios)),
            IconItem(id = 2, label = getString(R.string.delete_contact), icon = requireContext().getDrawable(R.drawable.ic_bm_delete))
        )
            val dialogData = contact.displayName
        if(selectListDialog?.isShowing.booleanOrFalse())
        {
            selectListDialog?.dismiss()
            selectListDialog = null
        }
        selectListDialog = IconListDialogFragment.create(
            title = dialogData,
            photo_uri = contact.photoUri,
            list = items,
            selectedValue = 0,
            onItemClick = { menu,inview ->
                when (menu.id) {
                    // Same rule as tapping a row. One number sends to its normalized form at once,
                    // and several numbers open a popup over the tapped item. The dialog closes
                    // only after a number is chosen.
                    0 -> {
                        if(contact.phoneNumbers.size == 1) {
                            val phoneNumber = contact.phoneNumbers.first().normalizedNumber
                            requireContext().sendSms(phoneNumber)
                            selectListDialog?.dismiss()
                        }else
                        {
                            val items = contact.phoneNumbers.mapIndexed { index, phone ->
                                PopupItem(
                                    id = index,
                                    title = phone.number
                                )
                            }
                            inview.showPopupWindow(items, getString(R.string.send_message)) { selected ->
                                requireContext().sendSms(selected.title)
                                selectListDialog?.dismiss()
                            }
                        }
                    }

                    // Calling from the menu follows onCallClick's rules, but it also dismisses the
                    // dialog once a number is dialed.
                    1 -> {
                        val numbers = contact.phoneNumbers
                        if (numbers.size == 1) {
                            requireContext().placeCall(numbers.first().normalizedNumber)
                            selectListDialog?.dismiss()
                        } else {
                            val items = numbers.mapIndexed { index, phone ->
                                PopupItem(
                                    id = index,
                                    title = phone.number
                                )
                            }
                            inview.showPopupWindow(items, getString(R.string.call_label)) { selected ->
                                requireContext().placeCall(selected.title)
                                selectListDialog?.dismiss()
                            }
                        }

                    }
                    // Deletes the contact itself through FavoritesViewModel, unlike the remove
                    // button, which only clears the favorite flag.
                    2 -> {
                        viewModel.deleteContact(requireContext(), contact.id)
                        selectListDialog?.dismiss()
                    }
                }

        })
      // Shown on the parent fragment manager under a fixed tag.
      selectListDialog?.show(parentFragmentManager, "SelectListDialog")

        // Returning true marks the long press as handled.
        return true
    }

    private fun removeContact(contact: Contact, view: View) {
        // Only clears the favorite flag in the shared view model. The contact itself stays.
        oneUiViewModel.setContactFavorite(requireContext(), contact.id, false)
    }

    companion object
}
