package com.elrero.oneui.presentation.feature.details

import app.ui.PurchaseActions
import app.adapter.BindingListAdapter
import app.ads.BannerAdManager
import app.ads.NativeAdLoader
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.fragment.BaseBindingFragment
import app.callscreen.CallThemes
import callscreen.getCustomBackgroundCall
import callscreen.isSimAvailable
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
import app.contacts.createContact
import app.contacts.placeCall
import app.contacts.createLetterAvatar
import app.contacts.isAndroid13OrLater
import app.contacts.loadImage
import app.contacts.loadImageWithGlide
import extensions.phoneCreate
import app.contacts.sendEmail
import app.contacts.sendSms
import app.contacts.isNoneBlocked
import app.contacts.setEnabledRecursive
import app.contacts.shareRecentCall
import app.contacts.shareRecentCall
import app.contacts.showPopupMenu
import kotlinx.coroutines.flow.collectLatest
import scroll.nestedScrollViewInit
import javax.inject.Inject

@AndroidEntryPoint
class RecentDetailFragment : BaseBindingFragment<RecentDetailFragmentBinding>(RecentDetailFragmentBinding::inflate) {

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var listener: PurchaseActions

    @Inject
    lateinit var nativeAdLoader: NativeAdLoader

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseConfigManager

    private val viewModel: RecentDetailViewModel by viewModels()
    private val oneUIViewModel: OneUIViewModel by activityViewModels()

    // The first item (type -1) is the date header, the others are call rows
    private val historyAdapter by lazy {
        // Each item is (call type, subscription id, timestamp).
        BindingListAdapter<Triple<Int, Int, Long>>(
            listOf(RowRecentDetailHistoryHeaderBinding::inflate, RowRecentDetailHistoryBinding::inflate),
            { item -> if (item.first == -1) 0 else 1 },
            { rowBinding, item ->
                if (rowBinding is RowRecentDetailHistoryHeaderBinding) {
                    rowBinding.date.text =
                        DateUtils.formatDateTime(requireContext(), item.third, DateUtils.FORMAT_SHOW_DATE)
                } else if (rowBinding is RowRecentDetailHistoryBinding) {
                    rowBinding.time.text =
                        DateUtils.formatDateTime(requireContext(), item.third, DateUtils.FORMAT_SHOW_TIME)
                }
            },
            { old, new -> old.third == new.third },
            { old, new -> old == new }
        )
    }

    private val phoneNumberAdapter by lazy {
        BindingListAdapter<PhoneNumber>(
            listOf(PhoneDetailRowBinding::inflate),
            { 0 },
            { rowBinding, item ->
                if (rowBinding is PhoneDetailRowBinding) {
                    rowBinding.phoneNumber.text = item.value
                    rowBinding.root.setOnClickListener {
                        requireContext().placeCall(item.value)
                    }
                }
            },
            { old, new -> old.value == new.value }
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up contact, favorite or block changes made on other
        // screens.
        viewModel.now(requireContext(), getCurrentRecentCall()?.number)
    }

    override fun onScreenReady() {
        super.onScreenReady()
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)

        binding.appBar.title.text = getString(R.string.recents)
        binding.appBar.menuEdit.isVisible = false
        // The SIM switch action is only shown when a SIM is available.
        binding.changeSimAction.isVisible = requireContext().isSimAvailable()

        runRepeatWhenStarted {
            // Nothing is bound when the fragment has no recent call argument.
            viewModel.contact.collectLatest { contact ->
                getCurrentRecentCall()?.let { bindRecentCallDetail(it, contact) }
            }
        }

        runRepeatWhenStarted {
            viewModel.simChanged.collectLatest {
                // A SIM switch changes how the existing number rows display, so they are all
                // rebound without submitting a new list.
                phoneNumberAdapter.notifyDataSetChanged()
            }
        }

        runRepeatWhenStarted {
            viewModel.contactChanged.collectLatest {
                viewModel.now(requireContext(), getCurrentRecentCall()?.number)
            }
        }
        runRepeatWhenStarted {
            oneUIViewModel.callLogUpdated.collectLatest {
                viewModel.now(requireContext(), getCurrentRecentCall()?.number)
            }
        }

        viewModel.closeScreen.observe(viewLifecycleOwner) {
            navigationController().navigateUp()
        }
        viewModel.hostVisible.observe(viewLifecycleOwner) {
            setHostVisible(it)
        }

        getCurrentRecentCall()?.let {
            setupHistory(it)
            viewModel.callLoader(it.contactId).observe(viewLifecycleOwner) { poster ->
                if (poster != null) {
                    if (poster.isCustom) {
                        val backgroundCall =
                            context?.getCustomBackgroundCall(it.contactId)
                        // The custom background file may be missing or fail to decode. In either
                        // case the poster image is left as it was.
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
                        // poster.position is used directly as an index, so it must lie within
                        // CallThemes.callScreenBackgrounds.
                        val background = CallThemes.callScreenBackgrounds[poster.position]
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
                    val position = viewModel.demoPosition()
                    // A saved demo index outside the theme list falls back to the first theme. For
                    // example, with 5 themes a position of 7 or -1 becomes 0.
                    val mPosition = if (position in 0 until listBackground) viewModel.demoPosition() else 0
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
        binding.appBar.leftAction.setOnClickListener {
            listener.onBackPressed()
        }
        binding.changeSimAction.setOnClickListener {
            viewModel.switchSim()
        }
        binding.messageContainer.setOnClickListener {
            getCurrentRecentCall()?.number?.let { number ->
                requireContext().sendSms(number)
            }
        }
        binding.blockContactPoster.setOnClickListener {
            getCurrentRecentCall()?.let { call ->
                val bundle = Bundle()
                bundle.putInt("contact_id", call.contactId)
                navigate(R.id.action_to_poster_contact, bundle)
            }
        }
        binding.callContainer.setOnClickListener {
            // If this app is not the default dialer, the default-dialer request runs instead of
            // the call.
            getCurrentRecentCall()?.number?.let { number ->
                viewModel.checkDefaultDialer(
                    { requestDefaultDialer() },
                    { requireContext().placeCall(number) }
                )
            }
        }
        binding.videoCallContainer.setOnClickListener {

        }
        binding.emailContainer.setOnClickListener {
            getCurrentRecentCall()?.emails?.let { emails ->
                if (emails.size == 1) {
                    requireContext().sendEmail(emails.first().value)
                } else {
                    view?.let { rootView ->
                        rootView.showPopupMenu(emails.map { email -> email.address }) { address ->
                            requireContext().sendEmail(address)
                        }
                    }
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
            // After the toggle, the detail is reloaded so the favorite label reflects the new
            // state.
            viewModel.toggleFavorite {
                viewModel.now(requireContext(), getCurrentRecentCall()?.number)
            }
        }
        binding.blockContainer.setOnClickListener {
            // Blocking is gated behind the default-dialer check in the same way as calling.
            viewModel.checkDefaultDialer(
                { requestDefaultDialer() },
                {
                    getCurrentRecentCall()?.let { call ->
                        viewModel.toggleBlock(requireContext(), call.phoneAccountList)
                    }
                }
            )
        }
    }

    override fun setupViews() {
        super.setupViews()
        nestedScrollViewInit(binding.nestedScrollView)
        setupRecyclerViews()
        phoneCreate {
            viewModel.initialize(requireActivity())
        }
    }

    private fun bindRecentCallDetail(recentCall: RecentCall, contact: Contact?) {
        contact?.let { savedContact ->
            binding.emailContainer.setEnabledRecursive(savedContact.emails.isNotEmpty())
            binding.emailLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (savedContact.emails.isNotEmpty()) R.color.icon_color_ios else R.color.text_disable_color
                )
            )
            // Video calling is always shown disabled, for saved contacts and unsaved numbers
            // alike.
            binding.videoCallContainer.setEnabledRecursive(false)
            binding.videoCallLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_disable_color
                )
            )
            binding.nameValue.text = savedContact.displayName
            binding.shareContactAction.text = getString(R.string.share_contact)
            // A staredInAndroid value of 0 means the contact is not a favorite, so the add label
            // is shown.
            if (savedContact.staredInAndroid == 0) {
                binding.addFavoriteAction.text = getString(R.string.add_to_favorite)
            } else {
                binding.addFavoriteAction.text = getString(R.string.remove_from_favorite)
            }

            val avt = requireContext().createLetterAvatar(
                recentCall.name,
                resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
            )
            // The menu action is only shown for a saved contact, and it shares that contact's
            // rawDataId. The unsaved branch hides it again.
            binding.appBar.menuEdit.isVisible = true
            binding.appBar.menuEdit.setOnClickListener {
                requireContext().shareRecentCall(savedContact.rawDataId)
            }
            requestManager.loadImageWithGlide(
                savedContact.photoUri,
                binding.avatar,
                avt
            )
        } ?: run {

            binding.videoCallContainer.setEnabledRecursive(false)
            binding.emailContainer.setEnabledRecursive(false)
            // A call with a blank name shows its number both here and in the letter avatar.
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
                recentCall.recentPhoto,
                binding.avatar,
                avt
            )
        }

        // An unsaved number has no phone accounts, so one entry is built from the call itself,
        // using the number as its account id. This keeps the list non-empty for isNoneBlocked below
        // and for toggleBlock in the block click handler.
        if (recentCall.phoneAccountList.isEmpty()) {
            recentCall.phoneAccountList = listOf(
                PhoneNumber(
                    phoneAccountId = recentCall.number,
                    recentCall.recentSubscriptionId,
                    recentCall.name,
                    recentCall.number,
                    recentCall.contactId
                )
            )
        }
        // The return value decides the label: true shows "unblock", false shows "block".
        if (requireContext().isNoneBlocked(recentCall.phoneAccountList)) {
            binding.blockNumbersAction.text = getString(R.string.unblock_this_caller)
        } else {
            binding.blockNumbersAction.text = getString(R.string.block_this_caller)
        }
    }

    private fun setupHistory(call: RecentCall) {
        val history = call.groupedCalls
            .map { Triple(it.type, it.recentSubscriptionId, it.timestamp) }
            .toMutableList()
        // The current call is not part of groupedCalls, so it is added here before sorting to make
        // it appear as a row. Rows are ordered newest first by timestamp.
        history.add(Triple(call.type, call.recentSubscriptionId, call.timestamp))
        history.sortByDescending { it.third }
        val items = history.toMutableList()
        // The header goes in after sorting so it always stays at index 0. Its type of -1 selects
        // the header layout, and it carries the current call's timestamp as the date to show.
        items.add(0, Triple(-1, -1, call.timestamp))
        // The list is hidden when groupedCalls is empty, even though it then still holds the
        // header and one row for the current call.
        binding.historyRV.isVisible = call.groupedCalls.isNotEmpty()
        historyAdapter.submitList(items)
        // This mirrors the fallback in bindRecentCallDetail so the numbers list is never empty.
        // That fallback may not have run yet, because the contact flow has not emitted at this
        // point.
        if (call.phoneAccountList.isEmpty()) {
            phoneNumberAdapter.submitList(
                listOf(
                    PhoneNumber(
                        phoneAccountId = call.number,
                        call.recentSubscriptionId,
                        call.name,
                        call.number,
                        call.contactId
                    )
                )
            )
        } else {
            phoneNumberAdapter.submitList(call.phoneAccountList)
        }
    }

    private fun setupRecyclerViews() {
        // Without an animator, full rebinds and resubmitted lists redraw in place without change
        // animations.
        binding.historyRV.itemAnimator = null
        binding.historyRV.adapter = historyAdapter
        binding.numberRV.itemAnimator = null
        binding.numberRV.adapter = phoneNumberAdapter
    }

    private fun getCurrentRecentCall(): RecentCall? {

        // On API 33 and above the typed getParcelable overload is used, since the untyped one is
        // deprecated there. Either branch returns null when the fragment has no arguments or no
        // "RECENT_DETAIL_KEY" entry, and every caller then skips its work.
        val bundle = if (isAndroid13OrLater())
            arguments?.getParcelable("RECENT_DETAIL_KEY", RecentCall::class.java)
        else
            arguments?.getParcelable("RECENT_DETAIL_KEY") as RecentCall?
        return bundle
    }

    companion object
}
