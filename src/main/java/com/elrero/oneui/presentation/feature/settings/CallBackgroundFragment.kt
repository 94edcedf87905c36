/*
 * Shows the available call backgrounds in a list and lets the user pick an image, choose a
 * background or delete the stored one. A picked image's URI goes to
 * viewModel.saveCallBackgroundFile, and a non-null savedFile result triggers a list reload while
 * null shows an error toast. Each reload arrives through backgroundList and is handed to the
 * adapter. Tapping a row passes its id to updateCallBackground, and the delete button calls
 * clearCallBackground.
 */
package com.elrero.oneui.presentation.feature.settings

import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.adapter.BindingListAdapter
import app.callscreen.findStorageFile
import app.contacts.showToastRes
import com.bumptech.glide.RequestManager
import app.model.CallBackgroundModel
import app.binding.CallBackgroundFragmentBinding
import app.binding.CallBackgroundRowBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R

class CallBackgroundFragment : CallBackgroundBaseFragment<CallBackgroundFragmentBinding>(
    CallBackgroundFragmentBinding::inflate
) {

    lateinit var binding2: RequestManager

    val viewModel: CallBackgroundViewModel by viewModels()
    private val oneUIViewModel: OneUIViewModel by activityViewModels()
    /**
     * Registered as a property initializer so it runs during construction, before the fragment is
     * started, as registerForActivityResult requires; a null URI from a cancelled pick is ignored.
     */
    private var pickImageLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { viewModel.saveCallBackgroundFile(requireContext(), it) }
    }

    private fun launchImagePicker() {
        pickImageLauncher.launch("image/*")
    }

    /**
     * Lazy, so it is built on first use; rows keep their identity by id and count as changed when
     * id, using or resource differ.
     */
    private val adapter by lazy {
        BindingListAdapter<CallBackgroundModel>(
            listOf(CallBackgroundRowBinding::inflate),
            areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
            bind = { binding, item, _ ->
                if(binding is CallBackgroundRowBinding) {
                    // A positive resource marks a bundled drawable, which can't be deleted, so the
                    // delete button is hidden.
                    if(item.resource > 0) {
                        binding.callBackground.setImageResource(item.resource)
                        binding.deleteAction.visibility = View.GONE
                    } else if(item.id.isNotEmpty()) {
                        // Background picked by the user, kept as a stored file
                        val file = requireContext().findStorageFile()
                        // The image comes from the single file findStorageFile returns, not from
                        // the item; if no file is found the image view is left as it was.
                        file?.let {
                            val bitmap = BitmapFactory.decodeFile(it.path)
                            binding.callBackground.setImageBitmap(bitmap)
                        }
                        binding.deleteAction.visibility = View.VISIBLE
                    } else {
                        // No resource and an empty id: no image is set and deletion is hidden.
                        binding.deleteAction.visibility = View.GONE
                    }

                    binding.callCheck.visibility = if(item.using){
                        View.VISIBLE
                    } else View.GONE

                    binding.root.setOnClickListener {
                        viewModel.updateCallBackground(requireContext(), item.id)
                    }

                    binding.deleteAction.setOnClickListener {
                        viewModel.clearCallBackground(requireContext())
                    }
                }

            },
            areContentsTheSame = { oldItem, newItem ->
                oldItem.id == newItem.id &&
                        oldItem.using == newItem.using &&
                        oldItem.resource == newItem.resource
            }
        )
    }

    override fun onScreenReady() {
        super.onScreenReady()
        // A null savedFile means the save failed.
        viewModel.savedFile.observe(viewLifecycleOwner) {
            if(it != null) {
                viewModel.loadListBackground(requireContext())
            } else {
                showToastRes(R.string.unexpected_error_occurred)
            }
        }

        viewModel.backgroundList.observe(viewLifecycleOwner){ list ->
            adapter.submitList(list)
            // Rebinds every row even where the diff sees equal contents, so a replaced stored
            // image with the same id is redrawn.
            adapter.notifyDataSetChanged()
        }

        viewModel.loadListBackground(requireContext())
    }

    override fun setupViews() {
        super.setupViews()

        binding.appBarLayout.toolbar.apply {
            setupToolbar(this)
        }

        binding.appBarLayout.actionButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { launchImagePicker() }
        }

        binding.recyclerView.apply {
            // Disables change animations, which would otherwise run on every full rebind.
            itemAnimator = null
            adapter = this@CallBackgroundFragment.adapter
        }
    }
}
