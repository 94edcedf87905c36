/*
 * Lets the user pick entries from the recent-call list and return them to the previous screen.
 * setupListeners wires up search, clear, back and Done. onScreenReady loads calls into the view
 * model and collects recentFlow, installing the recycler on the first emission and resubmitting
 * the list on every emission. A row tap flips isSelected on the item object itself, redraws that
 * row and updates the view model's selection, which decides whether Done is visible. Done bundles
 * selectedCalls under "list_recent", posts the bundle as fragment result "data_recent_call_back"
 * and navigates up.
 */
package com.elrero.oneui.presentation.feature.settings

import app.adapter.BindingListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.callscreen.hasMultipleSims
import com.elrero.core.data.model.call.RecentCall
import app.binding.RecentRowBinding
import app.binding.SelectRecentBinding
import com.mobile.icall.callios.dialer.R
import app.contacts.collectLatestFirst
import app.contacts.format
import app.contacts.hideKeyboard

class SelectRecentFragment : SelectRecentBaseFragment<SelectRecentBinding>(SelectRecentBinding::inflate) {

    val viewModel: SelectRecentViewModel by viewModels()

    private val isDualSimSupported: Boolean by lazy {
        requireContext().hasMultipleSims()
    }

    /**
     * The second argument matches rows by name, number and timestamp, and the last one compares
     * only isSelected. Because onRowClicked mutates isSelected on the same object, it asks the
     * adapter to redraw that row directly.
     */
    val adapter: BindingListAdapter<RecentCall> by lazy {
        BindingListAdapter(
            listOf(RecentRowBinding::inflate),
            { oldItem: RecentCall, newItem: RecentCall ->
                oldItem.name == newItem.name && oldItem.number == newItem.number &&
                    oldItem.timestamp == newItem.timestamp
            },
            { binding, item: RecentCall, position: Int ->
                if (binding is RecentRowBinding) {
                    bindRow(binding, item, position)
                }
            },
            { oi: RecentCall, ni: RecentCall ->
                oi.isSelected == ni.isSelected
            }
        )
    }

    override fun setupListeners() {
        super.setupListeners()

        binding.backAction.setOnClickListener {
            onBackClicked(this, it)
        }

        binding.btnDone.setOnClickListener {
            onDoneClicked(this, it)
        }

        launchCoroutine {
            binding.labelSearch.doAfterTextChanged { text ->
                bindingOrNull?.let { bd ->
                    bd.actionClear.isVisible = (text?.toString() ?: "").isNotEmpty()
                    // The clear button depends on the untrimmed text, but the query is trimmed. So
                    // "  " still shows the clear button while searchRecent receives an empty
                    // string.
                    viewModel.searchRecent((text?.toString() ?: "").trim())
                }
            }

            binding.actionClear.setOnClickListener {
                binding.labelSearch.setText("")
            }

            // Writes the saved query back into the field. The text listener is registered above,
            // so this setText also re-runs searchRecent with that query.
            viewModel.runAndPostUI(
                { viewModel.searchQuery.value },
                { query -> binding.labelSearch.setText(query) }
            )
        }
    }

    override fun onScreenReady() {
        super.onScreenReady()
        viewModel.loadRecentCalls(requireContext())
        launchCoroutine {
            viewModel.recentFlow.collectLatestFirst { list, isFirst ->
                if (isFirst) setupRecycler()
                adapter.submitList(list)
                updateDoneButton()
            }
        }
    }

    private fun setupRecycler() {
        // With no item animator, the notifyItemChanged call made on each tap redraws the checkbox
        // without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.container.isVisible = true

        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dỗ bàn phím khi cuộn
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.labelSearch.let {
                            if (it.isFocused) {
                                it.clearFocus()
                                it.hideKeyboard()
                            }
                        }
                    }
                }
            }
        )
    }

    private fun bindRow(binding: RecentRowBinding, item: RecentCall, position: Int) = with(binding) {

        if (item.isSelected) {
            checkBox.setImageResource(R.drawable.ic_checkbox_checked)
        } else {
            checkBox.setImageResource(R.drawable.ic_checkbox_unchecked)
        }
        rootLayout.setOnClickListener {
            // The position is looked up by identity in the current list at click time rather than
            // taken from the bind-time position, which can be stale after a new list is submitted.
            // If the item is no longer in the list, the position is -1.
            onRowClicked(item, this@SelectRecentFragment, adapter.currentList.indexOfFirst { c -> c === item }, it)
        }

        // A SIM badge is set only on multi-SIM devices: simIndex 0 shows the first-SIM icon, and
        // any other value shows the second.
        if (this@SelectRecentFragment.isDualSimSupported) {
            phoneTypeValue.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */
                0,
                /* top = */
                0,
                /* right = */
                if (item.simIndex == 0) R.drawable.ic_sim_one_12
                else R.drawable.ic_sim_two_12,
                /* bottom = */
                0
            )
        }

        // Only the last row hides its divider; with 5 rows, position 4 gives 5 - 1 == 4, so its
        // divider is hidden.
        divider.isVisible = adapter.currentList.size - 1 != position

        nameValue.text = item.name.let {
            // neighbourIDs holds the other grouped calls, so a name with 2 neighbours is shown as
            // "Name (3)".
            if (item.neighbourIDs.isEmpty()) it
            else "$it (${item.neighbourIDs.size + 1})"
        }
        // Falls back from the number to the label, and then to the unknown string when both are
        // empty.
        phoneTypeValue.text = item.number.ifEmpty { item.label }
            .ifEmpty { this@SelectRecentFragment.getString(R.string.unknown) }

        timeValue.text = requireContext().format(item.timestamp)
        // Only type 2 shows callTypeIcon, and only type 3 colours the name with warning_color.
        if (item.type == 2) {
            callTypeIcon.isVisible = true
        } else {
            callTypeIcon.isVisible = false
        }
        nameValue.setTextColor(
            ContextCompat.getColor(
                /* context = */
                requireContext(),
                /* id = */
                if (item.type == 3) R.color.warning_color
                else R.color.text_title_color
            )
        )
    }

    private fun updateDoneButton() {
        if (viewModel.selectedCalls.isNotEmpty()) {
            binding.btnDone.isVisible = true
        } else {
            binding.btnDone.isVisible = false
        }
    }

    private fun onRowClicked(item: RecentCall, fragment: SelectRecentFragment, position: Int, @Suppress("UNUSED_PARAMETER") v: View) {
        // The flag is flipped before toggleSelection and updateDoneButton so that both see the new
        // state; Done appears as soon as one call is selected.
        item.isSelected = !item.isSelected
        fragment.adapter.notifyItemChanged(position)
        fragment.viewModel.toggleSelection(item)
        fragment.updateDoneButton()
    }

    private fun onBackClicked(fragment: SelectRecentFragment, @Suppress("UNUSED_PARAMETER") v: View) {
        fragment.findNavController().navigateUp()
    }

    private fun onDoneClicked(fragment: SelectRecentFragment, @Suppress("UNUSED_PARAMETER") v: View) {
        val result = Bundle().apply {
            // putParcelableArrayList requires selectedCalls to be an ArrayList of Parcelable
            // items.
            putParcelableArrayList(
                "list_recent",
                fragment.viewModel.selectedCalls
            )
        }
        fragment.setFragmentResult("data_recent_call_back", result)
        fragment.findNavController().navigateUp()
    }

}
