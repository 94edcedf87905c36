/*
 * Shows the detail of one recent call, read from the fragment arguments on every use: a header
 * with name, avatar and poster background, a list of the caller's numbers, and a dated history of
 * the grouped calls plus the call itself. Each contact emitted by the view model rebinds the
 * header, and onResume asks for that contact again, so edits made outside the screen appear on
 * return. Changes to favourites or contacts in the activity-scoped view model also trigger a
 * refresh. The system back press asks for an interstitial ad, and the screen leaves only when the
 * view model reports that ad as shown.
 */
package com.elrero.oneui.presentation.feature.details

import app.ui.PurchaseActions
import app.adapter.BindingListAdapter
import app.ads.BannerAdManager
import app.ads.NativeAdLoader
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callscreen.CallThemes
import app.callscreen.findFileById
import app.callscreen.hasDefaultSimAccount
import com.bumptech.glide.RequestManager
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.PhoneNumber
import app.binding.RecentDetailFragmentBinding
import app.binding.PhoneDetailRowBinding
import app.binding.RowRecentDetailHistoryBinding
import app.binding.RowRecentDetailHistoryHeaderBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import analytics.FirebaseConfigManager
import dagger.hilt.android.AndroidEntryPoint
import app.contacts.copyToClipboard
import app.contacts.createContact
import app.contacts.dialerRoleIntent
import app.contacts.editRawContact
import app.contacts.formatDuration
import app.contacts.handleBackPress
import app.contacts.isDefaultDialer
import app.contacts.normalizePhoneNumber
import app.contacts.placeCall
import app.contacts.createLetterAvatar
import app.contacts.isAndroid13OrLater
import app.contacts.loadImage
import app.contacts.loadImageWithGlide
import app.contacts.sendEmail
import app.contacts.sendSms
import app.contacts.isAllBlocked
import app.contacts.setEnabledRecursive
import app.contacts.shareRecentCall
import app.contacts.showStringDropdown
import kotlinx.coroutines.flow.collectLatest
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import javax.inject.Inject

@AndroidEntryPoint
class RecentDetailFragment : HiltRecentDetailFragment<RecentDetailFragmentBinding>(RecentDetailFragmentBinding::inflate) {

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var listener: PurchaseActions

    @Inject
    lateinit var nativeAdLoader: NativeAdLoader

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    @Inject
    lateinit var firebaseConfigManager: FirebaseConfigManager

    val viewModel: RecentDetailViewModel by viewModels()
    /**
     * Scoped to the hosting activity rather than this fragment, so its favourite and contact flows
     * are shared with the activity's other screens.
     */
    val oneUIViewModel: OneUIViewModel by activityViewModels()

    /** The call this screen shows, handed in under RECENT_DETAIL_KEY. */
    val recentCall: RecentCall? get() = getCurrentRecentCall()

    // The first item (type -1) is the date header, the others are call rows
    private val historyAdapter by lazy {
        // Each item is (call type, duration in seconds, timestamp).
        BindingListAdapter<Triple<Int, Int, Long>>(
            listOf(RowRecentDetailHistoryHeaderBinding::inflate, RowRecentDetailHistoryBinding::inflate),
            { old, new -> old.third == new.third },
            { rowBinding, item, _ ->
                if (rowBinding is RowRecentDetailHistoryHeaderBinding) {
                    // The header row shows only the date, taken from the timestamp of the call
                    // that opened the screen.
                    rowBinding.date.text =
                        DateUtils.formatDateTime(requireContext(), item.third, DateUtils.FORMAT_SHOW_DATE)
                } else if (rowBinding is RowRecentDetailHistoryBinding) {
                    // Call rows show only the time of day, because the date already sits in the
                    // header.
                    rowBinding.time.text =
                        DateUtils.formatDateTime(requireContext(), item.third, DateUtils.FORMAT_SHOW_TIME)
                    // Zero durations (missed, rejected) leave the duration text empty.
                    rowBinding.duration.text = if (item.second > 0) item.second.formatDuration() else ""
                    // 1 is incoming, 2 outgoing; any other type is shown as missed.
                    rowBinding.callType.text = when (item.first) {
                        1 -> getString(R.string.incoming_call)
                        2 -> getString(R.string.outgoing_call)
                        else -> getString(R.string.missed_call)
                    }
                }
            },
            { old, new -> old == new },
            { item, _ -> if (item.first == -1) 0 else 1 }
        )
    }

    /**
     * Rows are keyed by number string, so two accounts with the same number count as the same row.
     */
    private val phoneNumberAdapter: BindingListAdapter<PhoneNumber> by lazy {
        BindingListAdapter<PhoneNumber>(
            listOf(PhoneDetailRowBinding::inflate),
            { old, new -> old.number == new.number },
            { rowBinding, item, position ->
                if (rowBinding is PhoneDetailRowBinding) {
                    // Every row gets the same label, whatever kind of number the item holds.
                    rowBinding.nameValue.text = getString(R.string.mobile)
                    rowBinding.phoneTypeValue.text = item.number
                    // Reading phoneNumberAdapter inside its own initializer works because binding
                    // only runs after the lazy value exists. With three numbers itemCount is 3, so
                    // only position 2 hides its divider.
                    rowBinding.divider.visibility =
                        if (position == phoneNumberAdapter.itemCount - 1) View.GONE else View.VISIBLE
                    rowBinding.container.setOnLongClickListener {
                        requireContext().copyToClipboard(item.number)
                        // Consumed, so the click does not also place a call.
                        true
                    }
                    // The call goes through the selected SIM when it differs from the default one.
                    rowBinding.container.setOnClickListener {
                        viewModel.runAndPostUI({ FindPhoneAccountHandle(this)() }, { SetDefaultSimAction(this, item.number)(it) })
                    }
                }
            },
            { old, new -> old.number == new.number }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so a name or favourite change made in the system contact
        // editor is picked up; a missing call argument passes a null number.
        viewModel.getContactDetail(requireContext(), getCurrentRecentCall()?.number)
    }

    override fun onScreenReady() {
        super.onScreenReady()
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)

        binding.appBar.menuBackTitle.text = getString(R.string.recents)
        binding.appBar.menuEdit.isVisible = false
        // The SIM switch is offered only when a default SIM account exists.
        binding.changeSimAction.isVisible = requireContext().hasDefaultSimAccount()

        runRepeatWhenStarted {
            // collectLatest drops the handling of an older contact if a newer one arrives; a null
            // contact takes the unsaved-number branch of bindRecentCallDetail.
            viewModel.contactEvents.collectLatest { contact ->
                getCurrentRecentCall()?.let { bindRecentCallDetail(it, contact) }
            }
        }

        runRepeatWhenStarted {
            viewModel.simSlotState.collectLatest {
                // Slot 0 shows the first-SIM icon and any other slot the second. The number rows
                // are rebound, as a call from them now goes through the new SIM.
                binding.changeSimIcon.setImageResource(if (it == 0) R.drawable.ic_sim_one else R.drawable.ic_sim_two)
                phoneNumberAdapter.notifyDataSetChanged()
            }
        }

        runRepeatWhenStarted {
            // Favourite and contact changes go through the same refresh action, so either kind of
            // change reloads this screen's data.
            oneUIViewModel.favoriteFlow.collectLatest { RecentCallRefreshAction(this)(it) }
        }
        runRepeatWhenStarted {
            oneUIViewModel.contactFlow.collectLatest { RecentCallRefreshAction(this)(it) }
        }

        // This is the only path off the screen after a system back press: handleBackPress in
        // setupViews only asks for the ad.
        viewModel.interAdShown.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }
        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            // The loading flag from the view model decides whether the host is shown.
            setHostVisible(it)
        }

        getCurrentRecentCall()?.let {
            // The history and number lists are filled once here, not on each resume, so they stay
            // as they were when the screen was built.
            setupHistory(it)
            // The poster is chosen in three ways: a local image file for the contact, a built-in
            // background picked by photoId, or, with no poster, the stored wallpaper index.
            viewModel.posterFor(it.contactId).observe(viewLifecycleOwner) { poster ->
                if (poster != null) {
                    if (poster.isUseLocal) {
                        val backgroundCall =
                            context?.findFileById(it.contactId)
                        if (backgroundCall != null && backgroundCall.exists()) {
                            val bitmap = BitmapFactory.decodeFile(backgroundCall.path)
                            if (bitmap != null) {
                                binding.imgPoster.loadImage(
                                    requireContext(),
                                    BitmapDrawable(resources, bitmap)
                                )
                            }
                        }
                    } else {
                        // poster.photoId is used directly as an index, so it must lie within
                        // CallThemes.callScreenBackgrounds.
                        val background = CallThemes.callScreenBackgrounds[poster.photoId]
                        binding.imgPoster.loadImage(
                            requireContext(),
                            ContextCompat.getDrawable(
                                requireContext(),
                                background
                            )
                        )
                    }
                } else {
                    val listBackground = CallThemes.callScreenBackgrounds.size
                    val position = viewModel.wallpaperValue
                    // An out-of-range wallpaper value falls back to the first background. With 5
                    // backgrounds, a value of 3 stays 3, while 7 or -1 becomes 0.
                    val mPosition = if (position in 0 until listBackground) viewModel.wallpaperValue else 0
                    binding.imgPoster.loadImage(
                        requireContext(),
                        ContextCompat.getDrawable(
                            requireContext(),
                            CallThemes.callScreenBackgrounds[mPosition]
                        )
                    )
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.appBar.menuBackContainer.setOnClickListener {
            // The app-bar back goes through the injected listener and, unlike the system back
            // press, does not ask for an interstitial first.
            listener.navigateBack()
        }
        binding.changeSimAction.setOnClickListener {
            viewModel.doChangeSim()
        }
        binding.messageContainer.setOnClickListener {
            // Both this container and sendMessageAction open an SMS to the call's number.
            getCurrentRecentCall()?.number?.let { number ->
                requireContext().sendSms(number)
            }
        }
        binding.blockContactPoster.setOnClickListener {
            getCurrentRecentCall()?.let { call ->
                val bundle = Bundle()
                // The poster screen receives the call's contact id under "contact_id", even when
                // that id marks an unsaved number.
                bundle.putInt("contact_id", call.contactId)
                navigate(R.id.action_to_poster_contact, bundle)
            }
        }
        // Without the default-dialer role, the tap only asks for the role, and the call is not
        // placed afterwards.
        binding.callContainer.setOnClickListener {
            getCurrentRecentCall()?.number?.let { number ->
                if (requireContext().isDefaultDialer()) requireContext().placeCall(number) else requestDefaultDialer()
            }
        }
        binding.videoCallContainer.setOnClickListener {

        }
        binding.emailContainer.setOnClickListener {
            // The addresses come from the recent call, not the loaded contact. A single address
            // opens the mail app directly, and several are listed in a dropdown whose pick goes to
            // CopyTextHandler.
            getCurrentRecentCall()?.emails?.let { emails ->
                if (emails.size == 1) {
                    requireContext().sendEmail(emails.first().address)
                } else {
                    view?.showStringDropdown(emails.map { email -> email.address }) { CopyTextHandler(this)(it) }
                }
            }
        }
        binding.sendMessageAction.setOnClickListener {
            getCurrentRecentCall()?.number?.let { number ->
                requireContext().sendSms(number)
            }
        }
        binding.shareContactAction.setOnClickListener {
            getCurrentRecentCall()?.let { call ->
                if (call.contactId < 0) {
                    requireContext().createContact(call.number)
                } else {
                    requireContext().shareRecentCall(call)
                }
            }
        }
        binding.addFavoriteAction.setOnClickListener {
            // A saved caller is starred or unstarred (the favourite flow then reloads the detail);
            // an unsaved number goes to the picker, to be added to an existing contact.
            viewModel.getContact { ContactClickHandler(this)(it) }
        }
        binding.blockContainer.setOnClickListener {
            if (requireContext().isDefaultDialer()) {
                // The block state is read first, and its result decides the dialog; without the
                // dialer role only the role request is made.
                viewModel.runAndPostUI({ NumberBlockCheck(this)() }, { BlockDialogAction(this)(it) })
            } else {
                requestDefaultDialer()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        OverScrollDecoratorHelper.setUpOverScroll(binding.nestedScrollView)
        setupRecyclerViews()
        // Back presses are taken over here: instead of leaving, the fragment asks for an
        // interstitial, and interAdShown then navigates up.
        handleBackPress {
            viewModel.showInterAd(requireActivity())
        }
    }

    /** Blocking and calling need the default-dialer role: ask for it. */
    private fun requestDefaultDialer() {
        startActivity(requireContext().dialerRoleIntent())
    }

    /**
     * Binds the header and action labels in two ways, depending on whether a saved contact was
     * found for the call's number. The block label is then set from the call's numbers in both
     * cases.
     */
    private fun bindRecentCallDetail(recentCall: RecentCall, contact: Contact?) {
        contact?.let { savedContact ->
            binding.emailContainer.setEnabledRecursive(savedContact.emails.isNotEmpty())
            binding.emailLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (savedContact.emails.isNotEmpty()) R.color.icon_color_ios else R.color.text_disable_color
                )
            )
            // Video calling is disabled for saved contacts, and the unsaved branch disables it
            // too.
            binding.videoCallContainer.setEnabledRecursive(false)
            binding.videoCallLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_disable_color
                )
            )
            binding.nameValue.text = savedContact.displayName
            binding.shareContactAction.text = getString(R.string.share_contact)
            // A starred value of 0 means the contact is not a favorite, so the add label
            // is shown.
            if (savedContact.starred == 0) {
                binding.addFavoriteAction.text = getString(R.string.add_to_favorite)
            } else {
                binding.addFavoriteAction.text = getString(R.string.remove_from_favorite)
            }

            // The letter avatar is built from the call's name, not the contact's display name, and
            // serves as Glide's placeholder or fallback for the contact photo.
            val avt = requireContext().createLetterAvatar(
                recentCall.name,
                resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
            )
            // The menu action is only shown for a saved contact, and it shares that contact's
            // raw contact for editing. The unsaved branch hides it again.
            binding.appBar.menuEdit.isVisible = true
            binding.appBar.menuEdit.setOnClickListener {
                requireContext().editRawContact(savedContact.rawId)
            }
            requestManager.loadImageWithGlide(
                savedContact.photoUri,
                binding.avatar,
                avt
            )
        } ?: run {

            binding.videoCallContainer.setEnabledRecursive(false)
            binding.emailContainer.setEnabledRecursive(false)
            // A call with a blank name, such as "", shows its number as the title and as the
            // avatar letters.
            val name = if (recentCall.name.isBlank()) recentCall.number else recentCall.name
            binding.nameValue.text = name
            binding.shareContactAction.text = getString(R.string.add_new_contact)
            binding.addFavoriteAction.text = getString(R.string.add_exiting_contact)
            val avt = requireContext().createLetterAvatar(
                if (recentCall.name.isBlank()) recentCall.number else recentCall.name,
                resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
            )
            binding.appBar.menuEdit.isVisible = false
            requestManager.loadImageWithGlide(
                recentCall.photoUri,
                binding.avatar,
                avt
            )
        }

        // An unsaved number has no phone accounts, so one entry is built from the call itself,
        // using the number as its account id. This keeps the list non-empty for isAllBlocked below
        // and for toggleBlock in the block click handler.
        if (recentCall.phoneNumbers.isEmpty()) {
            // This assigns to the call object's phoneNumbers, so later reads of that same object
            // see the built entry.
            recentCall.phoneNumbers = listOf(
                PhoneNumber(recentCall.number, 0, "", recentCall.number.normalizePhoneNumber(), recentCall.contactId)
            )
        }
        // The label offers unblocking only when every listed number is blocked; if any number is
        // unblocked, it offers blocking.
        if (requireContext().isAllBlocked(recentCall.phoneNumbers)) {
            binding.blockNumbersAction.text = getString(R.string.unblock_this_caller)
        } else {
            binding.blockNumbersAction.text = getString(R.string.block_this_caller)
        }
    }

    /**
     * Builds the history newest first, with a header in front. A call at 300 grouped with calls at
     * 100 and 200 gives header(300), 300, 200, 100.
     */
    private fun setupHistory(call: RecentCall) {
        val history = call.groupedCalls
            .map { Triple(it.type, it.duration, it.timestamp) }
            .toMutableList()
        history.add(Triple(call.type, call.duration, call.timestamp))
        history.sortByDescending { it.third }
        val items = history.toMutableList()
        // The type -1 makes the adapter pick view type 0, the header inflater, for this item; its
        // duration of -1 is never shown.
        items.add(0, Triple(-1, -1, call.timestamp))
        // With no grouped calls the history list is hidden, even though it still holds the header
        // and one row.
        binding.historyRV.isVisible = call.groupedCalls.isNotEmpty()
        historyAdapter.submitList(items)
        // An unsaved number gets the same one-entry fallback that bindRecentCallDetail builds, so
        // the number list never shows empty.
        if (call.phoneNumbers.isEmpty()) {
            phoneNumberAdapter.submitList(
                listOf(PhoneNumber(call.number, 0, "", call.number.normalizePhoneNumber(), call.contactId))
            )
        } else {
            phoneNumberAdapter.submitList(call.phoneNumbers)
        }
    }

    private fun setupRecyclerViews() {
        // With animations off, the full rebind after a SIM switch redraws rows without change
        // animations.
        binding.historyRV.itemAnimator = null
        binding.historyRV.adapter = historyAdapter
        binding.numberRV.itemAnimator = null
        binding.numberRV.adapter = phoneNumberAdapter
    }

    /**
     * Returns the call parcelled under RECENT_DETAIL_KEY, or null when there are no arguments or
     * no such entry.
     */
    private fun getCurrentRecentCall(): RecentCall? {

        // From Android 13 the typed getParcelable overload is used; older versions use the untyped
        // one and cast its result.
        val bundle = if (isAndroid13OrLater())
            arguments?.getParcelable("RECENT_DETAIL_KEY", RecentCall::class.java)
        else
            arguments?.getParcelable("RECENT_DETAIL_KEY") as RecentCall?
        return bundle
    }

    companion object
}
