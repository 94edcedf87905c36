/*
 * Lets the user choose a keypad background image and a key button style, and previews both on the
 * keypad in the layout. Two lazily built adapters show the options, and each is fed by a
 * view-model flow that is collected while the screen is started. Each adapter is attached to its
 * list on its flow's first emission. A tap updates the preview, moves the selection flag in the
 * adapter's current list, and passes the index to the view model.
 */
package com.elrero.oneui.presentation.feature.settings

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ads.BannerAdManager
import app.adapter.BindingListAdapter
import app.binding.ItemKeypadButtonBinding
import app.binding.PosterContactBinding
import app.binding.KeypadThemeFragmentBinding
import app.contacts.collectLatestFirst
import javax.inject.Inject
import app.model.BackgroundModel
import app.callscreen.CallThemes
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class KeypadThemeFragment :
    Hilt_KeypadThemeFragment<KeypadThemeFragmentBinding>(KeypadThemeFragmentBinding::inflate) {

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    private val viewModel: KeypadThemeViewModel by viewModels()

    /**
     * Background options. The click handler captures the position at bind time, so tapping the
     * third tile calls selectTheme(2).
     */
    private val themeAdapter: BindingListAdapter<BackgroundModel> by lazy {
        BindingListAdapter(
            inflaters = listOf(PosterContactBinding::inflate),
            areItemsTheSame = { oldItem, newItem -> oldItem.resId == newItem.resId },
            bind = { binding, item, position ->
                if (binding is PosterContactBinding) {
                    binding.backgroundImage.setImageResource(item.resId)
                    binding.selectedImage.isVisible = item.isSelected
                    binding.rootLayout.setOnClickListener {
                        selectTheme(position)
                    }
                }
            }
        )
    }

    /**
     * Key style options, fed from backgroundItems. Items count as the same when their drawable ids
     * match, and taps go to selectButton.
     */
    private val buttonAdapter: BindingListAdapter<BackgroundModel> by lazy {
        BindingListAdapter(
            inflaters = listOf(ItemKeypadButtonBinding::inflate),
            areItemsTheSame = { oldItem, newItem -> oldItem.resId == newItem.resId },
            bind = { binding, item, position ->
                if (binding is ItemKeypadButtonBinding) {
                    binding.imgBackground.setImageResource(item.resId)
                    binding.imgSelected.isVisible = item.isSelected
                    binding.container.setOnClickListener {
                        selectButton(position)
                    }
                }
            }
        )
    }

    override fun onScreenReady() {
        super.onScreenReady()

        // Runs before the saved indices are read below to seed the preview.
        viewModel.preData()
        loadBannerAds.loadBanner(requireActivity(), binding.adsLayout)

        // Both indices must be within the CallThemes arrays, or the lookup throws.
        setButtonBackground(CallThemes.keypadSelectors[viewModel.selectedButtonIndex])
        binding.imgBackground.setImageResource(CallThemes.keypadBackgrounds[viewModel.selectedKeypadIndex])

        // On its first list each collector attaches its adapter. Later lists are only submitted.
        runRepeatWhenStarted {
            viewModel.keypadItems.collectLatestFirst { list, isFirst ->
                if (isFirst) setupThemeList()
                themeAdapter.submitList(list)
            }
        }

        runRepeatWhenStarted {
            viewModel.backgroundItems.collectLatestFirst { list, isFirst ->
                if (isFirst) setupButtonList()
                buttonAdapter.submitList(list)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        setupToolbar(binding.appBarLayout.toolbar)
    }

    private fun setupButtonList() {
        binding.apply {
            // With no item animator, the full rebinds from notifyDataSetChanged run without change
            // animations.
            lstButton.itemAnimator = null
            lstButton.adapter = buttonAdapter
        }
    }

    /**
     * Applies one drawable to the twelve number keys and the call action, thirteen views in all.
     */
    private fun setButtonBackground(resId: Int) {
        binding.apply {
            number1.setBackgroundResource(resId)
            number2.setBackgroundResource(resId)
            number3.setBackgroundResource(resId)
            number4.setBackgroundResource(resId)
            number5.setBackgroundResource(resId)
            number6.setBackgroundResource(resId)
            number7.setBackgroundResource(resId)
            number8.setBackgroundResource(resId)
            number9.setBackgroundResource(resId)
            number10.setBackgroundResource(resId)
            number11.setBackgroundResource(resId)
            number12.setBackgroundResource(resId)
            makeCallAction.setBackgroundResource(resId)
        }
    }

    private fun selectTheme(position: Int) {
        binding.imgBackground.setImageResource(themeAdapter.currentList[position].resId)

        // The flags are changed in place on the existing items, so exactly one stays selected. The
        // full rebind is what redraws the selection marks.
        themeAdapter.currentList.forEach { it.isSelected = false }
        themeAdapter.currentList[position].isSelected = true
        themeAdapter.notifyDataSetChanged()

        // Only the index goes to the view model, after the preview has been updated.
        viewModel.updateBackgroundImage(position)
    }

    private fun selectButton(position: Int) {
        // Same order as selectTheme: preview first, then selection flags, then the view model.
        setButtonBackground(buttonAdapter.currentList[position].resId)

        buttonAdapter.currentList.forEach { it.isSelected = false }
        buttonAdapter.currentList[position].isSelected = true
        buttonAdapter.notifyDataSetChanged()

        viewModel.updateButtonKeypad(position)
    }

    private fun setupThemeList() {
        binding.apply {
            lstBackground.itemAnimator = null
            lstBackground.adapter = themeAdapter
            // Overscroll on content is set up in the same step that attaches the background list.
            OverScrollDecoratorHelper.setUpOverScroll(content)
        }
    }
}
