/*
 * Shows a searchable list of contacts and, when a row is tapped, either marks that contact as a
 * favourite or adds a number passed in the arguments. The contacts come from a fragment-scoped
 * view model. The favourite and number changes go through an activity-scoped view model, and any
 * emission from its favourite or contact flow dismisses the picker. Each list emission is
 * submitted to a lazily built adapter. That adapter is attached to the RecyclerView only on the
 * first emission. Typing in the search view sends the query to the pick view model.
 */
package com.elrero.oneui.presentation.feature.contacts

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import analytics.FirebaseConfigManager
import app.ads.NativeAdLoader
import app.contacts.collectLatestFirst
import com.elrero.core.data.model.contacts.Contact
import app.adapter.BindingListAdapter
import app.binding.ContactAdsRowBinding
import app.binding.PickContactsFragmentBinding
import app.binding.ContactRowBinding
import com.elrero.oneui.presentation.OneUIViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class PickContactsFragment : BasePickContactsFragment<PickContactsFragmentBinding>(
    PickContactsFragmentBinding::inflate,
) {
    /**
     * Fragment-scoped, so the loaded list and search results are discarded with this picker.
     */
    private val pickViewModel by viewModels<PickContactsViewModel>()
    /**
     * Activity-scoped and shared with the host, so its favourite and contact flows report the
     * outcome of actions taken here.
     */
    private val oneUIViewModel by activityViewModels<OneUIViewModel>()

    @Inject
    lateinit var nativeAdManager: NativeAdLoader

    @Inject
    lateinit var firebaseConfigManager: FirebaseConfigManager

    /**
     * areContentsTheSame compares only the name. A contact with the same id and name is not
     * rebound even if its other fields changed.
     */
    private val contactsAdapter by lazy {
        BindingListAdapter<Contact>(
            inflaters = listOf(
                ContactRowBinding::inflate,
                ContactAdsRowBinding::inflate,
            ),
            areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
            bind = { binding, item, position ->
                bindItem(
                    binding = binding,
                    item = item,
                    position = position,
                )
            },
            areContentsTheSame = { oldItem, newItem -> oldItem.name == newItem.name },
            viewType = { item, position ->
                when (item) {
                    else -> 0
                }
            },
        )
    }

    /**
     * Falls back to 0, the favourite mode, when there are no arguments or the key is absent.
     */
    private val pickMode: Int
        get() = arguments?.getInt("pick_contact_mode") ?: 0

    private fun bindItem(binding: ViewBinding, item: Contact, position: Int) {
        when (binding) {
            is ContactRowBinding -> {
                binding.bindRow(item)
            }

            is ContactAdsRowBinding -> {
                binding.nativeAdView.isVisible = true
                // Rows are recycled, so any previously shown ad is cleared before a new one is
                // taken.
                binding.nativeAdView.reset()
                nativeAdManager.takeAd()?.let {
                    binding.nativeAdView.setNativeAd(it)
                    binding.nativeAdView.isVisible = true
                } ?: run {
                    // When takeAd returns null, the ad view is hidden and only the contact part of
                    // the row shows.
                    binding.nativeAdView.isVisible = false
                }

                binding.contact.bindRow(item)
                binding.contact.divider.isVisible = true
                // The divider under the ad is hidden on the last row
                binding.adDivider.isVisible = position != contactsAdapter.currentList.size - 1
            }
        }
    }

    private fun ContactRowBinding.bindRow(contact: Contact) {
        nameText.text = contact.name
        // The listener is reset on every bind, so it always acts on the contact currently shown in
        // that row.
        contentLayout.setOnClickListener {
           onRowClicked(contact = contact)
        }
    }

    private fun onRowClicked(contact: Contact) {
        // Mode 0 makes the picked contact a favourite; any other mode adds the number handed in
        // (pick_contact_number) to the picked contact.
        if (pickMode == 0) {
            oneUIViewModel.setContactFavorite(requireContext(), contact.id, true)
        } else {
            arguments?.getString("pick_contact_number")?.let { currentNumber ->
                oneUIViewModel.addNumber(requireActivity(), contact.id, currentNumber)
            }
        }
    }

    private fun setupRecyclerView() {
        // Without an item animator, lists resubmitted on every keystroke replace rows without
        // change animations.
        getBinding().recyclerView.itemAnimator = null
        getBinding().recyclerView.adapter = contactsAdapter
    }

    override fun initObservers() {
        super.initObservers()
        runRepeatWhenStarted {
            // The list is submitted before the adapter is attached. On the first emission the
            // RecyclerView therefore receives an adapter that already holds data, and
            // setupRecyclerView runs only once.
            pickViewModel.contactsFlow().collectLatestFirst { list, firstTime ->
                contactsAdapter.submitList(list)
                if (firstTime) {
                    setupRecyclerView()
                }
            }
        }

        // A favourite added or a number added to a contact closes this picker.
        runRepeatWhenStarted {
            oneUIViewModel.favoriteFlow.collectLatest {
                dismiss()
            }
        }

        runRepeatWhenStarted {
            oneUIViewModel.contactFlow.collectLatest {
                dismiss()
            }
        }

        // Loading starts after the collectors are registered, and its results reach the adapter
        // through contactsFlow.
        pickViewModel.loadContacts(context = requireContext())
    }

    override fun initListeners() {
        super.initListeners()
        getBinding().apply {
            backAction.setOnClickListener {
                dismiss()
            }
            cancelAction.setOnClickListener {
                dismiss()
            }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting does nothing extra, because filtering already happens on each
                    // text change.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke starts a search through runIO. A null query becomes an empty
                    // string.
                    pickViewModel.runIO {
                        pickViewModel.search(newText.orEmpty())
                    }
                    return true
                }
            })
        }
    }

}
