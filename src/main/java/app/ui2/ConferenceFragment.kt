/*
 * Shows the ongoing calls as a dialog list that stays in step with the host activity's
 * CallingViewModel. Each emission of sharedCalls replaces the adapter's list, and an empty
 * emission closes the dialog instead. Each row takes its name, number and button states from the
 * CallRecorder, but the split and end buttons act on the telecom Call in the same pair. The
 * effects of those actions come back only through the next sharedCalls emission. Injection in
 * onAttach has to finish before rows bind, because binding reads requestManager.
 */
package app.ui2

import android.content.Context
import app.attr.FragmentComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.telecom.Call
import android.view.View
import androidx.fragment.app.activityViewModels
import app.adapter.BindingListAdapter
import app.binding.ConferenceBinding
import app.binding.ConferenceCallRowBinding
import app.contacts.createLetterAvatar
import app.contacts.loadImageWithGlide
import model.CallRecorder
import androidx.lifecycle.lifecycleScope
import base.fragment.BaseDialogBindingFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.bumptech.glide.RequestManager
import com.elrero.oneui.presentation.feature.calling.CallingViewModel
import com.mobile.icall.callios.dialer.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Lists each call paired with its recorder from the shared calling view model, as a dialog over
 * the call screen, and closes when no calls remain.
 */
class ConferenceFragment :
    BaseDialogBindingFragment<ConferenceBinding>(ConferenceBinding::inflate) {
    /**
     * Set in onAttach; rows bind only after the view exists, so it is filled before the adapter
     * first reads it.
     */
    @Inject
    lateinit var requestManager: RequestManager

    /** The Hilt hook: the fragment component injects the members once the host is known. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentComponent).inject(this)
    }
    /**
     * Scoped to the activity, so this dialog reads the same sharedCalls flow as the call screen
     * underneath it.
     */
    private val viewModel: CallingViewModel by activityViewModels()
    /**
     * Built on first access from initViews or initObservers; the bind lambda reads requestManager,
     * requireContext() and resources only when a row binds.
     */
    private val conferenceAdapter: BindingListAdapter<Pair<Call, CallRecorder>> by lazy {
        BindingListAdapter<Pair<Call, CallRecorder>>(
            listOf(ConferenceCallRowBinding::inflate),
            { oldItem, newItem -> oldItem.second.id == newItem.second.id },
            { binding, item, _ ->
                if (binding is ConferenceCallRowBinding) {
                    binding.apply {
                        nameText.text = item.second.name
                        requestManager.loadImageWithGlide(
                            item.second.number,
                            avatar,
                            requireContext().createLetterAvatar(item.second.name.ifEmpty { getString(R.string.unknown) },
                                resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size),
                            ),
                        )
                        splitButton.apply {
                            isEnabled = item.second.canSplit
                            // Disabled buttons are dimmed to half opacity; the click listener is
                            // still set, but a disabled view does not deliver clicks.
                            alpha = if (item.second.canSplit) 1.0f else 0.5f
                            setOnClickListener {
                                onSplitClicked(item, it)
                            }
                        }
                        endCallButton.apply {
                            isEnabled = item.second.canDisconnect
                            alpha = if (item.second.canDisconnect) 1.0f else 0.5f
                            setOnClickListener {
                                onDisconnectClicked(item, it)
                            }
                        }
                    }
                }
            },
        )
    }

    //region override
    override fun initObservers() {
        // Collection is tied to the view lifecycle and stops when the view is destroyed;
        // collectLatest drops an unfinished handling when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sharedCalls.collectLatest { calls ->
                if (calls.isEmpty()) {
                    // Once the last call ends, the dialog closes on its own.
                    dismiss()
                } else {
                    conferenceAdapter.submitList(calls)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        getBinding().backAction.setOnClickListener {
            onBackClicked(it)
        }
    }

    override fun initViews() {
        super.initViews()
        getBinding().title.text = getString(R.string.conference)
        getBinding().recyclerView.adapter = conferenceAdapter
    }
    //endregion

    //region listener
    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onSplitClicked(item: Pair<Call, CallRecorder>, view: View) {
        // The list is not changed here; the row updates or disappears when sharedCalls emits
        // again.
        item.first.splitFromConference()
    }

    private fun onDisconnectClicked(item: Pair<Call, CallRecorder>, view: View) {
        // Ending the last call empties sharedCalls, and the observer then dismisses the dialog.
        item.first.disconnect()
    }
    //endregion
}
