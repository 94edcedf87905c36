/*
 * Lets the user choose a contact's call-screen background from built-in images or a gallery photo,
 * with toggles for blur and for applying the poster to all contacts. Taps and the picker result go
 * to PosterViewModel, and the screen is redrawn mostly from what the view model emits through its
 * flows and LiveData. onScreenReady reads the arguments, starts the collectors and observers, then
 * attaches the click handlers. Which built-in image is selected is stored as a flag on the
 * adapter's items and reported to the view model by index.
 */
package com.elrero.oneui.presentation.feature.poster

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ads.BannerAdManager
import app.adapter.BindingListAdapter
import app.binding.PosterContactBinding
import app.binding.PosterFragmentBinding
import app.callscreen.findFileById
import app.callscreen.CallThemes
import app.contacts.collectLatestFirst
import app.contacts.showToastRes
import app.dialogs.ConfirmDialogFragment
import app.model.BackgroundModel
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import com.mobile.icall.callios.dialer.R
import javax.inject.Inject

class PosterFragment : PosterFragmentBase<PosterFragmentBinding>(
    PosterFragmentBinding::inflate
) {

    private val viewModel: PosterViewModel by viewModels()

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    /* ==============================
     *  RecyclerView Adapter
     * ==============================
     */
    private val posterAdapter: BindingListAdapter<BackgroundModel> by lazy {
        // Rows are matched by resId alone, so a change to isSelected is not seen as a change by
        // the diff; selectPoster therefore refreshes rows itself.
        BindingListAdapter<BackgroundModel>(
            listOf(PosterContactBinding::inflate),
            { old, new -> old.resId == new.resId },
            { vb, item, pos ->
                if (vb is PosterContactBinding) {
                    vb.backgroundImage.setImageResource(item.resId)
                    vb.selectedImage.visibility =
                        if (item.isSelected) View.VISIBLE else View.GONE
                    // The position captured at bind time is the index selectPoster uses into
                    // currentList and passes to the view model.
                    vb.rootLayout.setOnClickListener { selectPoster(pos) }
                }
            }
        )
    }

    /**
     * Registered when the fragment is constructed, because the Activity Result API only accepts
     * registration before the fragment is created.
     */
    private var imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onImagePicked(uri)
        }

    // -------------------- Event handlers --------------------

    private fun onPickClick(view: View) {
        launchImagePicker()
    }

    private fun onResetClick(view: View) {
        viewModel.handleOnOffBlur()
    }

    private fun onApplyAllClick(view: View) {
        // When valueBlocking is true the toggle flips at once. Otherwise a dialog is shown first,
        // and only OK flips it.
        if (viewModel.enabledFlow.valueBlocking) {
            viewModel.handleOnOffApplyPoster()
        } else {
            ConfirmDialogFragment.create(
                getString(R.string.apply_all_poster),
                getString(R.string.apply_all_poster_des),
                getString(R.string.ok),
                getString(R.string.cancel)
            ) { isOk ->
                if (isOk) viewModel.handleOnOffApplyPoster()
            }.show(childFragmentManager, "ConfirmDialog")
        }
    }


    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    // -------------------- Gallery --------------------

    private fun launchImagePicker() {
        imagePicker.launch("image/*")
    }

    private fun onImagePicked(uri: Uri?) {
        // A null uri, when the picker is dismissed, does nothing; the saved result arrives later
        // through savedFileLiveData.
        uri?.let { viewModel.saveCallBackgroundFile(requireContext(), it) }
    }

    // -------------------- RecyclerView --------------------

    private fun initRecyclerView() {
        // Each selection rebinds every row through notifyDataSetChanged, and with no animator
        // those rebinds are not animated.
        binding.lstBackground.itemAnimator = null
        binding.lstBackground.adapter = posterAdapter
    }

    private fun selectPoster(position: Int) {
        binding.imgBackground.setImageResource(posterAdapter.currentList[position].resId)
        // Items are changed in place. For example, tapping index 2 clears every flag, sets item 2,
        // then rebinds all rows.
        posterAdapter.currentList.map { it.isSelected = false }
        posterAdapter.currentList[position].isSelected = true
        posterAdapter.notifyDataSetChanged()
        // The view model gets an index, not a resId, so it has to agree with the order of the last
        // list that itemsFlow emitted.
        viewModel.updateBackgroundImage(position)
    }

    override fun onScreenReady() {
        super.onScreenReady()
        OverScrollDecoratorHelper.setUpOverScroll(binding.content)
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)
        // The arguments are read here, before any collector or observer below reads contactId.
        viewModel.preData(requireArguments())

        // StateFlows
        runRepeatWhenStarted {
            // The adapter is attached once isLoaded is true, but the list is submitted on every
            // emission.
            viewModel.itemsFlow.collectLatestFirst { items, isLoaded ->
                if (isLoaded) initRecyclerView()
                posterAdapter.submitList(items)
            }
        }

        runRepeatWhenStarted {
            viewModel.blurFlow.collectLatestFirst { isBlur, _ ->
                if (isBlur) {
                    binding.oneUiRowSwitch.isChecked = true
                    // The switch state and the blur are kept in step; invalidate makes sure the
                    // image is redrawn.
                    CallThemes.applyBlur(binding.imgBackground)
                } else {
                    binding.oneUiRowSwitch.isChecked = false
                    CallThemes.clearBlur(binding.imgBackground)
                }
                binding.imgBackground.invalidate()
            }
        }


        runRepeatWhenStarted {
            viewModel.applyFlow.collectLatestFirst { isApply, _ ->
                binding.applyAllSwitch.isChecked = isApply
            }
        }

        // SAF
        viewModel.savedFileLiveData.observe(viewLifecycleOwner) { savedFile ->
            if (savedFile != null) {
                // The stored file is looked up again by contactId rather than taken from
                // savedFile. A null savedFile shows an error toast instead.
                val fileOnStorage = context?.let {
                    it.findFileById(viewModel.contactId)
                }
                if (fileOnStorage != null && fileOnStorage.exists()) {
                    // If decodeFile returns null, the image is left empty.
                    val bitmap = BitmapFactory.decodeFile(fileOnStorage.path)
                    binding.imgBackground.setImageBitmap(bitmap)
                    viewModel.updateBackgroundPath(fileOnStorage.path)
                } else {
                    binding.imgBackground.setImageBitmap(null)
                }
            } else {
                showToastRes(R.string.unexpected_error_occurred)
            }
        }

        // Poster
        viewModel.posterLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                val file = context?.let {
                    it.findFileById(viewModel.contactId)
                }

                // The local file is used only if it exists and isUseLocal is set. If decoding
                // fails, or either check fails, the image falls back to photoId.
                if (file != null && file.exists() && it.isUseLocal) {
                    val bitmap = BitmapFactory.decodeFile(file.path)

                    if (bitmap != null) {
                        binding.imgBackground.setImageBitmap(bitmap)
                    } else {
                        CallThemes.setCallBackground(binding.imgBackground, it.photoId)
                    }
                } else {
                    CallThemes.setCallBackground(binding.imgBackground, it.photoId)
                }
            }
        }

        // These handlers are attached after the observers, so the first state is already on
        // screen.
        binding.btnGalery.setOnClickListener(::onPickClick)
        binding.lytBlur.setOnClickListener(::onResetClick)
        binding.lytApplyAll.setOnClickListener(::onApplyAllClick)
    }

    /**
     * Back navigation is wired here instead of in onScreenReady.
     */
    override fun setupListeners() {
        super.setupListeners()

        // Back
        binding.menuBackContainer.setOnClickListener(::onBackClick)
    }

}
