/*
 * Shows a search screen that lists call records matching a typed query and lets the user dial a
 * number or open contact details. setupListeners restores view model state from the fragment
 * arguments, attaches the text watcher and wires the clear button. onScreenReady collects
 * SearchViewModel.filteredContacts and submits each result list to the adapter. The shared flag
 * ignoringTextChange keeps the watcher from submitting queries until the first results have
 * arrived, so text written back from restored state is not sent again.
 */
package com.elrero.oneui.presentation.feature.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.RecentAdsRowBinding
import app.binding.RecentRowBinding2
import app.binding.SearchFragmentBinding
import com.bumptech.glide.RequestManager
import com.mobile.icall.callios.dialer.R
import model.CallRecorder
import app.adapter.BindingListAdapter
import javax.inject.Inject
import app.contacts.collectLatestFirst
import app.contacts.createLetterAvatar
import app.contacts.hideKeyboard
import app.contacts.loadImageWithGlide
import app.contacts.placeCall

class SearchFragment : SearchFragmentBase<SearchFragmentBinding>(SearchFragmentBinding::inflate) {

    @Inject
    lateinit var requestManager: RequestManager

    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Built lazily with two row layouts: a contact row and an ad row. Identity, content equality,
     * binding and span size are supplied by the private objects below.
     */
    val adapter: BindingListAdapter<CallRecorder> by lazy {
        BindingListAdapter<CallRecorder>(
            listOf(RecentRowBinding2::inflate, RecentAdsRowBinding::inflate),
            ItemIdComparator,
            ItemBindingAction(this),
            ItemContentComparator,
            SpanSizeProvider,
        )
    }

    // Set to false once the first results arrive for each view; until then text changes are not
    // sent as queries
    private var ignoringTextChange = true

    /**
     * Runs only on the first emission of filteredContacts. Until then, rootLayout keeps whatever
     * visibility the layout gives it.
     */
    private fun setupList() = with(binding) {
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        rootLayout.isVisible = true

        // As soon as the user starts dragging the list, focus leaves the search field and the
        // keyboard closes.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && binding.searchInput.isFocused) {
                    binding.searchInput.clearFocus()
                    binding.searchInput.hideKeyboard()
                }
            }
        })
    }

    override fun onScreenReady() {
        super.onScreenReady()

        launchCoroutine {
            viewModel.filteredContacts.collectLatestFirst { items, isFirst ->
                if (isFirst) {
                    // The restored query is written before the flag is cleared on the next line.
                    // The watcher sees this setText while the flag is still true, so it does not
                    // resubmit the query.
                    binding.searchInput.setText(viewModel.query)
                    setupList()
                }
                ignoringTextChange = false
                adapter.submitList(items)
            }
        }

        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // State is restored from the arguments, until the first results arrive, before the text
        // listener is added and syncState runs.
        if (ignoringTextChange) viewModel.restoreState(requireArguments())
        // Set again each time listeners are attached, so text set while they are being rebuilt is
        // not submitted until the next results arrive.
        ignoringTextChange = true

        launchCoroutine {
            with(binding) {
                searchInput.addTextChangedListener(SearchTextWatcher(this@SearchFragment))
                clearAction.setOnClickListener { binding.searchInput.setText("") }
            }

            viewModel.runAndPostUI(
                { viewModel.queryState.value },
                { binding.searchInput.setText(it) }
            )
        }
    }

    /**
     * Returns 0 for every item, whatever its position.
     */
    private object SpanSizeProvider : Function2<CallRecorder, Int, Int> {
        override fun invoke(p1: CallRecorder, p2: Int): Int {
            return 0
        }
    }

    /**
     * Two records with the same number count as the same item even if their names differ.
     */
    private object ItemIdComparator : Function2<CallRecorder, CallRecorder, Boolean> {
        override fun invoke(p1: CallRecorder, p2: CallRecorder): Boolean {
            return p1.number == p2.number
        }
    }

    /**
     * Only contact rows are filled in; ad rows are left as inflated.
     */
    private class ItemBindingAction(private val fragment: SearchFragment) :
        Function3<ViewBinding, @UnsafeVariance CallRecorder, Int, Unit> {
        override fun invoke(p1: ViewBinding, p2: CallRecorder, p3: Int) {
            when (p1) {
                is RecentRowBinding2 -> fragment.bindRow(p1, p2, p3)
                is RecentAdsRowBinding -> {}
            }
        }
    }

    private object ItemContentComparator : Function2<CallRecorder, CallRecorder, Boolean> {
        override fun invoke(p1: CallRecorder, p2: CallRecorder): Boolean {
            // Only the name is compared, so a change of photo alone counts as unchanged
            // content.
            return p1.name == p2.name
        }
    }

    private fun bindRow(
        binding: RecentRowBinding2,
        item: CallRecorder,
        index: Int,
    ) {
        // Rows are recycled, so every visibility is set explicitly on each bind.
        binding.removeAction.isVisible = false
        binding.contactInfoIcon.isVisible = true
        binding.callTypeIcon.isVisible = false
        binding.timeValue.isVisible = false
        binding.callTypeIcon.isVisible = false

        // Hiển thị avatar contact
        if (item.name.isEmpty() && item.photoUri.isEmpty()) {
            // The generic contact icon is used only when both the name and the photo URI are
            // empty.
            binding.contactAvatar.setImageResource(R.drawable.ic_contact)
        } else {
            // Load avatar từ ảnh hoặc tạo avatar từ chữ cái đầu
            val contactName = item.name
            // A letter avatar built from the name, at detail_contact_avatar_size, is passed as the
            // third argument alongside the photo URI.
            requestManager.loadImageWithGlide(
                item.photoUri, // URI ảnh nếu có
                binding.contactAvatar,
                requireContext().createLetterAvatar(contactName, resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size))
            )
        }

        // Hides the divider on the last row. With 5 items, lastIndex is 4, so only the row at
        // index 4 has no divider.
        binding.divider.isVisible = adapter.items.lastIndex != index

        binding.nameValue.text = item.name
        binding.phoneTypeValue.text = item.number

        // Listeners are replaced on each bind so they capture the item currently shown in the row.
        binding.container.setOnClickListener { dialNumber(item, it) }
        binding.contactInfoIcon.setOnClickListener { openContactDetail(item, it) }
    }

    private fun dialNumber(item: CallRecorder, view: View) {
        requireContext().placeCall(item.number)
    }

    private fun openContactDetail(item: CallRecorder, view: View) {
        // Passes the contact id and the localized search label as arguments to the detail
        // destination.
        navigate(
            R.id.contactDetailFragment,
            bundleOf(
                "contact_key" to item.contactId,
                "contact_label_key" to getString(R.string.search)
            )
        )
    }

    private inner class SearchTextWatcher(private val fragment: SearchFragment) :
        TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(text: Editable?) {
            // Returns without doing anything once the view binding is gone.
            val binding = fragment.bindingOrNull ?: return
            val query = text?.toString().orEmpty()

            binding.clearAction.isVisible = query.isNotEmpty()

            // The clear button reacts to the raw text, but the query is trimmed. Typing "  ab "
            // submits "ab", and typing only spaces shows the clear button while submitting an
            // empty query.
            val sanitized = query.trim()

            // The fragment's own flag is read here because this is an inner class.
            if (!ignoringTextChange) {
                viewModel.submitQuery(sanitized)
            }
        }
    }
}
