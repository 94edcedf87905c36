/*
 * Shows the device's recent calls in a list with search, a type filter and an edit mode that lets
 * entries be removed one by one or all at once. The view model's recentFlow feeds the adapter.
 * When the flow flags a reset, the adapter and scroll listener are attached again before the new
 * list is submitted. Edit mode is one flag that bindRecentRow reads on every bind, so toggling it
 * has to rebind every row. Typed search text goes through SearchTextWatcher to the view model, and
 * segment changes are emitted into filterType. A long press opens a message-or-call dialog, and
 * the dashboard is reached only after a rewarded ad finishes.
 */
package com.elrero.oneui.presentation.feature.recents

import android.Manifest
import android.provider.CallLog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingListAdapter
import app.ads.NativeAdLoader
import app.ads.RewardedAdManager
import analytics.FirebaseConfigManager
import model.IconItem
import app.contacts.showMessageDialog
import app.contacts.getNotificationManager
import app.contacts.getSubscriptionManager
import app.contacts.format
import app.contacts.collectLatestFirst
import app.contacts.createLetterAvatar
import app.contacts.hasPermission
import app.contacts.hideKeyboard
import app.contacts.loadImageWithGlide
import app.contacts.placeCall
import app.contacts.sendSms
import app.dialogs.IconListDialogFragment
import app.callscreen.hasMultipleSims
import app.ui.PurchaseActions
import app.ui.applyListInsets
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrero.core.data.model.call.RecentCall
import app.binding.RecentAdsRowBinding
import app.binding.RecentsBinding
import app.binding.RecentRowBinding2
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hiển thị danh sách cuộc gọi gần đây, hỗ trợ tìm kiếm, chọn tab
 * (qua [com.elrero.core.presentation.base.view.segmentbutton.SegmentedControlGroup])
 * và chế độ chỉnh sửa.
 */
@AndroidEntryPoint
class RecentsFragment :
    RecentsFragmentBase<RecentsBinding>(RecentsBinding::inflate) {
    @Inject lateinit var purchaseActions: PurchaseActions
    @Inject lateinit var requestManager: RequestManager
    /**
     * Source of native ads for ad rows. Each bind of an ad row takes one ad from it.
     */
    @Inject lateinit var nativeAdManager: NativeAdLoader
    @Inject lateinit var firebaseConfigManager: FirebaseConfigManager
    @Inject lateinit var analytics: FirebaseAnalytics
    /**
     * The dashboard button only shows this ad. Navigation to the dashboard happens in the finish
     * callback set in setupViews.
     */
    @Inject lateinit var rewardedManager: RewardedAdManager

    /** Cached so that row binding doesn't query the SIM state again. */
    private val hasDualSim: Boolean by lazy {
        // Needs an attached context, so the first access must happen while the fragment is
        // attached. In practice that is the first row bind.
        requireContext().hasMultipleSims()
    }

    /**
     * Pairs each active subscription's slot index with its subscription id. Without
     * READ_PHONE_STATE it is an empty list.
     */
    private val simSlotsLazy: List<Pair<Int, Int>> by lazy {
        val context = requireContext()
        if (context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            val subscriptionManager = requireContext().getSubscriptionManager()
            // For example, a subscription in slot 1 with id 3 becomes the pair 1 to 3.
            subscriptionManager.activeSubscriptionInfoList.map { it.simSlotIndex to it.subscriptionId }
        } else {
            emptyList()
        }
    }

    /* -------------------- Internal state -------------------- */
    private var editMode = false
    /**
     * True when the list cannot scroll further up. It starts true and is only updated from
     * onScrolled.
     */
    var atTop = true
    /**
     * Kept so initRecycler can remove the previous listener before adding a new one. Otherwise
     * each list reset would stack another listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /* -------------------- Helper -------------------- */
    private val viewModel : RecentsViewModel by viewModels()
    /**
     * Rows are matched by id. Contents count as equal when name, timestamp, type and the number of
     * grouped neighbours match, so a change only in other fields does not rebind an existing row.
     */
    val adapter: BindingListAdapter<RecentCall> by lazy {
        BindingListAdapter<RecentCall>(
            inflaters = listOf(
                RecentRowBinding2::inflate,
                RecentAdsRowBinding::inflate,
            ),
            areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
            bind = { binding, item, position ->
                if (binding is RecentRowBinding2) {
                    bindRecentRow(binding, item, position)
                } else if (binding is RecentAdsRowBinding) {
                    // The ad view is reset and made visible before binding, so a recycled ad row
                    // does not keep a previous ad.
                    binding.nativeAdView.visibility = View.VISIBLE
                    binding.nativeAdView.reset()
                    bindRecentRow(binding.recent, item, position)
                    // Takes one ad from the loader. If none is available, the ad view is hidden
                    // and only the call row shows.
                    val ad = nativeAdManager.takeAd()
                    if (ad != null) {
                        binding.nativeAdView.setNativeAd(ad)
                        binding.nativeAdView.visibility = View.VISIBLE
                    } else {
                        binding.nativeAdView.visibility = View.GONE
                    }
                    // Inside an ad row the call divider always shows. The ad divider is hidden
                    // only on the last item: with 5 items, position 4 gets GONE.
                    binding.recent.divider.visibility = View.VISIBLE
                    binding.adDivider.visibility =
                        if (adapter.items.size - 1 == position) View.GONE else View.VISIBLE
                }
            },
            areContentsTheSame = { oi, ni ->
                oi.name == ni.name && oi.timestamp == ni.timestamp && oi.type == ni.type &&
                    oi.neighbourIDs.size == ni.neighbourIDs.size
            },
            viewType = { _, _ -> 0 },
        )
    }

    /**
     * Tracks the currently shown [IconListDialogFragment] so that it can be dismissed
     * before another one is shown.
     */
    private var optionsDialog: IconListDialogFragment? = null

    /**
     * Does nothing when the value is unchanged, so updateEditUi runs only on a real change.
     */
    private fun setEditMode(value: Boolean) {
        if (value != editMode) {
            editMode = value
            updateEditUi()
        }
    }

    /* --------------------------------------------------------------------- */
    /*  Lifecycle                                                            */
    /* --------------------------------------------------------------------- */

    override fun onResume() {
        super.onResume()

        // Dismiss the notification posted under id 2000
        val notificationManager = requireContext().getNotificationManager()
        // The safe call skips the cancel when no notification manager is returned.
        notificationManager?.cancel(2000)
        // Reloads on every resume so calls made while the screen was away appear.
        viewModel.reloadRecentCalls(requireContext())
    }

    /* --------------------------------------------------------------------- */
    /*  UI setup                                                             */
    /* --------------------------------------------------------------------- */

    override fun onScreenReady() {
        super.onScreenReady()
        rewardedManager.showAd({})

        runRepeatWhenStarted {
            // The boolean from collectLatestFirst decides whether the recycler is set up again
            // before the items are submitted.
            viewModel.recentFlow.collectLatestFirst { items, shouldResetRv ->
                if (shouldResetRv) initRecycler()
                adapter.submitList(items)
            }
        }

        // The loading event drives the visibility of the host view.
        viewModel.loadingEvent.observe(viewLifecycleOwner) { shouldReload ->
            setHostVisible(shouldReload)
        }
    }

    override fun setupViews() {
        super.setupViews()

        requireActivity().window.decorView.setBackgroundResource(R.color.background)

        setEditMode(false)

        binding.dashboardButton.setOnClickListener(::onDashboardClick)

        // Navigation to the dashboard is tied to the rewarded ad finishing, not to the button
        // click itself.
        rewardedManager.setOnFinishCallback {
            navigate(R.id.dashboardFragment)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Posted so the segment is selected after the view is laid out. bindingOrNull covers the
        // view being destroyed before the runnable runs.
        bindingOrNull?.root?.post { syncSegment() }
        binding.segmentedControlGroup.setOnSelectedOptionChangeCallback { index ->
            viewModel.runIO { viewModel.filterType.emit(index) }
        }
        binding.titleExpand.setOnClickListener(::onEditClick)
        binding.menuClear.setOnClickListener(::onClearClick)
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this@RecentsFragment))
        runRepeatWhenStarted {
            binding.clearAction.setOnClickListener {
                binding.searchInput.setText("")
            }

            // Reads the stored query and writes it back into the field. The resulting text change
            // goes through SearchTextWatcher and runs the same search again.
            viewModel.runAndPostUI(
                { viewModel.searchQuery.value },
                { binding.searchInput.setText(it) }
            )
        }
    }

    private fun initRecycler() {
        // With no item animator, list submits and the full-range rebind in onEditClick redraw
        // without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.rootContent.visibility = View.VISIBLE
        binding.recyclerView.applyListInsets(0)

        // Removes the listener from an earlier initRecycler call before a new one is added.
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag while the search field has focus drops the focus and hides the
                // keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                    binding.searchInput.isFocused
                ) {
                    binding.searchInput.clearFocus()
                    binding.searchInput.hideKeyboard()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only when the list is already at its top.
                atTop = !recyclerView.canScrollVertically(-1)
            }
        }.also { scrollListener = it })
    }

    /* --------------------------------------------------------------------- */
    /*  UI helpers                                                            */
    /* --------------------------------------------------------------------- */

    /** Ensures the segmented control reflects the current ViewModel filter state. */
    private fun syncSegment() {
        // animate = false sets the restored selection without a transition.
        bindingOrNull?.segmentedControlGroup?.setSelectedOption(viewModel.filterType.value, animate = false)
    }

    private fun bindRecentRow(row: RecentRowBinding2, recentCall: RecentCall, position: Int) = with(row) {
        // The visibility and listener are set on every bind because rows are recycled between
        // calls.
        removeAction.visibility = if (editMode) View.VISIBLE else View.GONE
        removeAction.setOnClickListener { onRemoveClick(recentCall) }

        // The SIM icon is only set on dual-SIM devices. Otherwise the drawables of phoneTypeValue
        // are left as they are.
        if (hasDualSim) {
            // SIM index 0 gets the SIM-one icon; any other value gets the SIM-two icon.
            val icon = if (recentCall.simIndex == 0) R.drawable.ic_sim_one_12 else R.drawable.ic_sim_two_12
            phoneTypeValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                icon,
                0
            )
        }

        // Uses the generic icon only when both the name and the photo are empty. Otherwise the photo is
        // loaded, with a letter avatar built from the name passed as the third argument.
        if (recentCall.name.isEmpty() && recentCall.photoUri.isEmpty()) {
            contactAvatar.setImageResource(R.drawable.ic_contact)
        } else {
            requestManager.loadImageWithGlide(
                recentCall.photoUri,
                contactAvatar,
                requireContext().createLetterAvatar(
                    recentCall.name,
                    resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
                )
            )
        }
        // Hides the divider under the last item only: with 3 items, position 2 gets GONE.
        divider.visibility =
            if (adapter.items.size - 1 == position) View.GONE else View.VISIBLE

        contactInfoIcon.visibility = if (editMode) View.GONE else View.VISIBLE
        callTypeIcon.visibility = if (editMode) View.GONE else View.VISIBLE
        // Name / number
        nameValue.text = if (recentCall.neighbourIDs.isEmpty())
            recentCall.name
        else
            "${recentCall.name} (${recentCall.neighbourIDs.size + 1})"

        // Falls back from the label to the number, then to the "unknown" string when both are empty.
        phoneTypeValue.text = recentCall.label.ifEmpty { recentCall.number }.ifEmpty {
            // fallback text
            getString(R.string.unknown)
        }

        // Time
        timeValue.text = requireContext().format(recentCall.timestamp)

        // Listeners
        container.setOnClickListener { dialNumber(recentCall) }
        container.setOnLongClickListener { onItemLongClick(recentCall) }
        contactInfoIcon.setOnClickListener { openDetail(recentCall) }
        // This runs after the edit-mode assignment above, so the icon's final visibility depends
        // only on whether the call is outgoing.
        callTypeIcon.visibility = if (recentCall.type == CallLog.Calls.OUTGOING_TYPE) View.VISIBLE else View.GONE

        // Missed calls get the warning color for the name. Every other type uses the title color.
        val color = when (recentCall.type) {
            CallLog.Calls.MISSED_TYPE -> R.color.warning_color
            else -> R.color.text_title_color
        }
        val textColor = ContextCompat.getColor(requireContext(), color)
        nameValue.setTextColor(textColor)
    }

    /* --------------------------------------------------------------------- */
    /*  Event handlers                                                        */
    /* --------------------------------------------------------------------- */

    private fun onEditClick(@Suppress("unused_parameter") view: View) {
        // Edit mode only flips a flag, so every row is rebound to show or hide its remove control.
        setEditMode(!editMode)
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }

    private fun onDashboardClick(@Suppress("unused_parameter") view: View) {
        rewardedManager.show(requireActivity())
    }

    private fun onClearClick(@Suppress("unused_parameter") view: View) {
        // Clears the whole log only when the dialog reports a confirmation.
        requireActivity().showMessageDialog(getString(R.string.clear_all_recents)
        ) { confirmed ->
            if (confirmed) {
                viewModel.clearAllRecent(requireContext())
            }
        }
    }

    private fun onRemoveClick(call: RecentCall) {
        // Removes just this entry. The list updates through the view model's flow.
        viewModel.clearRecent(requireContext(), call)
    }

    private fun openDetail(call: RecentCall) {
        // bundleOf accepts only types a Bundle can hold, so RecentCall has to be one of them or
        // this call throws.
        navigate(R.id.recentDetailFragment, bundleOf("RECENT_DETAIL_KEY" to call))
    }

    @Suppress("unused_parameter")
    private fun dialNumber(call: RecentCall) {
        requireContext().placeCall(call.number)
    }

    private fun updateEditUi() {
        // The title reads "done" while editing and "edit" otherwise. The clear-all button is
        // visible only while editing.
        binding.titleExpand.text = if (editMode) {
            getString(R.string.done)
        } else {
            getString(R.string.edit)
        }
        binding.menuClear.visibility = if (editMode)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Returns true so the long press is consumed and the row's normal click does not also fire.
     */
    private fun onItemLongClick(call: RecentCall): Boolean {
        val options = listOf(
            IconItem(
                label = getString(R.string.message_label),
                id = MESSAGE_COMMAND,
                icon = requireContext().getDrawable(R.drawable.ic_chat_menu_ios)
            ),
            IconItem(
                label = getString(R.string.call_label),
                id = CALL_COMMAND,
                icon = requireContext().getDrawable(R.drawable.ic_call_menu_ios)
            )
        )

        // If a previous dialog is still showing, dismiss it
        if (optionsDialog?.isShowing == true) {
            // Keeps at most one options dialog on screen by dismissing a showing one first.
            optionsDialog?.dismiss()
            optionsDialog = null
        }

        // The callback matches the chosen item's id against the command constants to send a
        // message or place a call.
        optionsDialog = IconListDialogFragment.create(
            title = call.name,
            photo_uri = call.photoUri,
            list = options,
            selectedValue = 0
        ) { item, _ ->
            when (item.id) {
                MESSAGE_COMMAND -> requireContext().sendSms(call.number)
                CALL_COMMAND -> requireContext().placeCall(call.number)
            }
        }
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        optionsDialog?.show(childFragmentManager, "SelectListDialog")
        return true
    }

    /* --------------------------------------------------------------------- */
    /*  Search                                                               */
    /* --------------------------------------------------------------------- */

    class SearchTextWatcher(private val fragment: RecentsFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // Stops early when the view is gone, so late text events do nothing.
            val binding = fragment.bindingOrNull ?: return
            // The clear button shows only while the field has text.
            binding.clearAction.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Null text becomes empty and the query is trimmed, so "  abc " searches for "abc".
            fragment.viewModel.searchRecent(s?.toString().orEmpty().trim())
        }
    }

    /* --------------------------------------------------------------------- */
    /*  Companion                                                            */
    /* --------------------------------------------------------------------- */

    companion object Defaults {
        /**
         * Ids that tell the options dialog's items apart in its selection callback.
         */
        private const val MESSAGE_COMMAND = 0
        private const val CALL_COMMAND = 1
    }
}
