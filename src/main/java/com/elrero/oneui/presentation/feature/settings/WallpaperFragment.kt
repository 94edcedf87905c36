/*
 * Lets the user pick the call-screen background, either one of the built-in drawables in
 * CallThemes.callScreenBackgrounds or an image chosen from the device. The current choice is an
 * int from WallpaperViewModel: 999 means the gallery image, and any other value is a position in
 * the built-in list. The lifecycle overrides load the stored preview, build the list, wire the
 * radio and menu handlers, and observe wallpaperFile so the preview redraws after a pick. Every
 * apply goes through confirmApplyWallpaper, which writes the index only after the user confirms
 * and then redraws both the mode views and the list selection.
 */
package com.elrero.oneui.presentation.feature.settings

import app.adapter.BindingListAdapter
import app.ads.BannerAdManager
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callscreen.findStorageFile
import app.callscreen.CallThemes
import app.binding.WallpaperItemBinding
import app.binding.WallpaperFragmentBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import app.contacts.showMessageDialog
import app.contacts.showToast
import app.contacts.showToastRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.model.BackgroundModel
import app.ui.PurchaseActions

@AndroidEntryPoint
class WallpaperFragment : WallpaperBaseFragment<WallpaperFragmentBinding>(WallpaperFragmentBinding::inflate) {
    @Inject
    lateinit var loadBannerAds: BannerAdManager
    private val wallpaperViewModel: WallpaperViewModel by viewModels()
    private val oneUiViewModel: OneUIViewModel by activityViewModels()
    @Inject
    lateinit var purchaseActions: PurchaseActions
    /**
     * The launcher is registered when the fragment is constructed, since registerForActivityResult
     * must be called before the fragment is created; its result goes to onImagePicked.
     */
    private var imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onImagePicked(uri) }

    /**
     * Created lazily on first use in setupRecyclerView. The click handler passes the adapter
     * position as the wallpaper index, which works because the list is built in the same order as
     * callScreenBackgrounds.
     */
    private val wallpaperAdapter by lazy {
        BindingListAdapter<BackgroundModel>(
            listOf(WallpaperItemBinding::inflate),
            { oldItem, newItem -> oldItem.resId == newItem.resId },
            { binding, item, position ->
                if (binding is WallpaperItemBinding) {
                    binding.imageView.setImageResource(item.resId)
                    // Both branches set visibility explicitly, so a recycled view never keeps a
                    // stale check mark; isInvisible keeps the item's layout size unchanged.
                    if (item.isSelected) {
                        binding.imgSelected.isVisible = true
                    } else {
                        binding.imgSelected.isInvisible = true
                    }
                    binding.itemLayout.setOnClickListener { confirmApplyWallpaper(position) }
                }
            }
        )
    }

    /**
     * Shows the stored gallery image if the file exists, otherwise clears the image and hides the
     * gallery container.
     */
    private fun loadWallpaperPreview() {
        val backgroundFile = context?.let { it.findStorageFile() }
        if (backgroundFile != null && backgroundFile.exists()) {
            val bitmap = BitmapFactory.decodeFile(backgroundFile.path)
            binding.imageView.setImageBitmap(bitmap)
            binding.galery.isVisible = true
        } else {
            binding.imageView.setImageBitmap(null)
            binding.galery.isVisible = false
        }
    }

    private fun showWallpaperList() {
        binding.recyclerView.isVisible = true
        binding.galery.isVisible = false
        binding.appBarLayout.menuAdd.isVisible = false
    }

    /**
     * Only switches the visible panel; nothing is saved until a confirmed apply.
     */
    private fun showGallery() {
        binding.recyclerView.isVisible = false
        val backgroundFile = context?.let { it.findStorageFile() }
        binding.galery.isVisible = backgroundFile != null && backgroundFile.exists()
        binding.appBarLayout.menuAdd.isVisible = true
    }

    private fun onDefaultClick() {
        // 999 selects the background picked from the gallery
        confirmApplyWallpaper(999)
    }

    private fun onAddClick() {
        launchImagePicker()
    }

    private fun launchImagePicker() {
        imagePicker.launch("image/*")
    }

    /**
     * A cancelled picker yields null, so nothing is saved; on a save, the wallpaperFile observer
     * in onScreenReady refreshes the preview.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let { wallpaperViewModel.saveCallBackgroundFile(requireContext(), it) }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = wallpaperAdapter
        binding.recyclerView.layoutManager = ScaleCenterLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
        // In gallery mode no built-in item is marked; otherwise only the item whose index equals
        // the stored value is selected, e.g. value 2 marks the third drawable.
        val wallpaperList = if (wallpaperViewModel.getWallpaperValue() == 999) {
            CallThemes.callScreenBackgrounds.map { BackgroundModel(it, isSelected = false) }
        } else {
            CallThemes.callScreenBackgrounds.mapIndexed { index, drawable ->
                BackgroundModel(drawable, index == wallpaperViewModel.getWallpaperValue())
            }
        }

        wallpaperAdapter.submitList(wallpaperList)
    }

    /**
     * The items are changed in place and notifyDataSetChanged is used, because the list instances
     * are unchanged and a diff keyed on resId would see no difference. Any value other than 999 is
     * used directly as a position in currentList.
     */
    private fun refreshSelection() {
        if (wallpaperViewModel.getWallpaperValue() == 999) {
            wallpaperAdapter.currentList.forEach { it.isSelected = false }
        } else {
            wallpaperAdapter.currentList.forEach { it.isSelected = false }
            wallpaperAdapter.currentList[wallpaperViewModel.getWallpaperValue()].isSelected = true
        }
        wallpaperAdapter.notifyDataSetChanged()
    }

    private fun updateModeViews() {
        if (wallpaperViewModel.getWallpaperValue() != 999) {
            binding.galeryRadio.isChecked = false
            binding.systemRadio.isChecked = true
            binding.appBarLayout.menuAdd.isVisible = false
            binding.recyclerView.isVisible = true
            binding.galery.isVisible = false
            binding.imgSelected.isInvisible = true
        } else {
            binding.galeryRadio.isChecked = true
            binding.systemRadio.isChecked = false
            binding.appBarLayout.menuAdd.isVisible = true
            binding.recyclerView.isVisible = false
            binding.galery.isVisible = true
            binding.imgSelected.isVisible = true
        }
    }

    /**
     * The selection is written through both view-model setters before the views redraw, so
     * updateModeViews and refreshSelection read the new value. A declined dialog leaves everything
     * unchanged.
     */
    private fun confirmApplyWallpaper(schemeIndex: Int) {
        requireActivity().showMessageDialog(getString(R.string.set_as_wallpaper)
        ) { confirmed ->
            if (confirmed) {
                wallpaperViewModel.setWallpaperValue(schemeIndex)
                wallpaperViewModel.updateWallpaperValue(schemeIndex)
                updateModeViews()
                refreshSelection()
                showToast(getString(R.string.done))
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        setupRecyclerView()
        binding.systemRadio.setOnClickListener { showWallpaperList() }
        binding.galeryRadio.setOnClickListener { showGallery() }
        // Tapping the gallery preview applies the gallery image as index 999.
        binding.imageView.setOnClickListener { onDefaultClick() }
    }

    override fun setupViews() {
        super.setupViews()
        loadWallpaperPreview()
        updateModeViews()
        loadBannerAds.loadBanner(requireActivity(), binding.adsLayout)
        setupToolbar(binding.appBarLayout.toolbar)
        binding.appBarLayout.menuAdd.setOnClickListener { onAddClick() }
    }

    override fun onScreenReady() {
        super.onScreenReady()
        showToast(getString(R.string.set_wallpaper_guide))

        // A non-null emission reloads the preview from findStorageFile rather than from the
        // emitted file; a null emission means the save failed and shows an error toast.
        wallpaperViewModel.wallpaperFile.observe(viewLifecycleOwner) { file ->
            file?.let {
                val backgroundFile = context?.let { it.findStorageFile() }
                if (backgroundFile != null && backgroundFile.exists()) {
                    val bitmap = BitmapFactory.decodeFile(backgroundFile.path)
                    binding.imageView.setImageBitmap(bitmap)
                    binding.galery.isVisible = true
                } else {
                    binding.imageView.setImageBitmap(null)
                    binding.galery.isVisible = false
                }
            } ?: let {
                showToastRes(R.string.unexpected_error_occurred)
            }
        }
    }
}
