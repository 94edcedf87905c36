package com.elrero.oneui.presentation.feature.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.PhoneNumber
import app.binding.PhoneDetailRowBinding
import app.binding.RecentDetailFragmentBinding
import app.binding.RecentDetailHistoryBinding
import app.binding.RecentDetailHistoryHeaderBinding
import com.elrero.oneui.presentation.base.BaseAdapter
import base.fragment.BaseBindingFragment
import app.adapter.BindingListAdapter
import com.mobile.icall.callios.dialer.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sim.getSimCards
import sim.hasMultipleSim
import app.contacts.copyToClipboard
import utils.formatDate
import app.contacts.formatDuration
import utils.formatTime
import app.contacts.placeCall

open class RecentDetailFragment : BaseBindingFragment<RecentDetailFragmentBinding>(RecentDetailFragmentBinding::inflate) {
    private var recentCall: RecentCall? = null
    lateinit var listener: OnRecentDetailFragmentCompleteListener

    private val viewModel: RecentDetailFragmentViewModel by viewModels()

    private val callAdapter by lazy {
        // Each item is (duration, call type, timestamp). Items are matched by timestamp alone, and
        // a negative duration marks a date header.
        BindingListAdapter<Triple<Int, Int, Long>>(
            RecentDetailHistoryHeaderBinding::inflate,
            RecentDetailHistoryBinding::inflate,
            { oldItem, newItem -> oldItem.third == newItem.third },
            { binding, item, _ ->
                if (binding is RecentDetailHistoryHeaderBinding) {
                    binding.title.text = formatDate(requireContext(), item.third)
                } else if (binding is RecentDetailHistoryBinding) {
                    binding.time.text = formatTime(item.third)
                    // Zero or negative durations leave the duration text unset.
                    if (item.first > 0) {
                        binding.duration.text = formatDuration(item.first)
                    }
                    // 1 is incoming, 2 outgoing, 3 missed. Any other value is also shown as
                    // missed.
                    binding.callType.text = when (item.second) {
                        1 -> getString(R.string.incoming_call)
                        2 -> getString(R.string.outgoing_call)
                        3 -> getString(R.string.missed_call)
                        else -> getString(R.string.missed_call)
                    }
                }
            },
            { oi, ni -> oi.third == ni.third },
            // Rows with a negative duration are date headers (view type 0).
            { item, _ -> if (item.first < 0) 0 else 1 }
        )
    }

    private val phoneNumberAdapter: BaseAdapter<PhoneNumber> by lazy {
        BaseAdapter<PhoneNumber>(
            PhoneDetailRowBinding::inflate,
            { oldItem, newItem -> oldItem.number == newItem.number },
            { binding, item, itemIndex ->
                if (binding is PhoneDetailRowBinding) {
                    binding.label.text = getString(R.string.mobile)
                    binding.number.text = item.number
                    // The divider is hidden on the last row, so a single row never shows one.
                    binding.divider.visibility =
                        if (itemIndex == phoneNumberAdapter.itemCount - 1 || phoneNumberAdapter.itemCount <= 1) View.GONE else View.VISIBLE
                    binding.numberLayout.setOnLongClickListener {
                        requireContext().copyToClipboard(item.number)
                        // Returning true consumes the long press, so the click listener does not
                        // also place a call.
                        true
                    }
                    binding.numberLayout.setOnClickListener {
                        // The first block picks the phone account handle and the second places the
                        // call with it. A null handle passes no explicit account.
                        viewModel.execute({
                            // Use the selected SIM only when it differs from the default one.
                            if (requireContext().hasMultipleSim() && viewModel.currentSim.value != viewModel.defaultSim) {
                                requireContext().getSimCards()
                                    .firstOrNull { it.id == viewModel.currentSim.value }
                                    ?.phoneAccount?.accountHandle
                            } else {
                                null
                            }
                        }, { handle ->
                            requireContext().placeCall(item.number, handle)
                        })
                    }
                }
            },
            { oi, ni -> oi.number == ni.number }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnRecentDetailFragmentCompleteListener, otherwise attaching
        // throws IllegalArgumentException.
        require(context is OnRecentDetailFragmentCompleteListener)
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recentCall = arguments?.getParcelable(EXTRA_CALL)
    }

    override fun onScreenReady() {
        binding.recyclerView.adapter = callAdapter
        binding.phoneRecyclerView.adapter = phoneNumberAdapter
        // Collection is tied to the view lifecycle, so binding is not touched after the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentSim.collectLatest {
                // SIM id 0 shows the first-SIM icon, and any other id shows the second.
                binding.changeSimIcon.setImageResource(if (it == 0) R.drawable.ic_sim_one else R.drawable.ic_sim_two)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.completed.collectLatest {
                listener.onComplete()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contact.collectLatest { contact ->
                recentCall?.let { bindCallDetails(it, contact) }
                // If no call was passed in, nothing is bound, but the layout is still made
                // visible.
                binding.recentDetailLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun bindCallDetails(recentCall: RecentCall, contact: Contact) {
        phoneNumberAdapter.submitList(contact.phoneNumbers)
        // Sorting by timestamp lists history oldest first, e.g. times 300, 100, 200 become 100,
        // 200, 300.
        callAdapter.submitList(recentCall.history.sortedBy { it.third })
    }

    companion object {
        const val EXTRA_CALL = "extra_call"

        /**
         * A null call is accepted and stored as a null argument.
         */
        fun newMyInstance(candidate: RecentCall?) =
            RecentDetailFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(EXTRA_CALL, candidate)
                arguments = bundle
            }
    }
}
