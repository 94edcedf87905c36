/*
 * A settings screen that shows the current theme, sort order and name format as row values and
 * lets the user change each through a radio-list dialog. Three view-model flows are collected
 * while the view is started, and each emitted index is turned into a label from a string array and
 * written into its row. Tapping a row opens a dialog built from the same array with the current
 * index preselected. The picked index goes back to the view model, whose flow then refreshes the
 * row. A banner ad is loaded once the screen is ready.
 */
package com.elrero.oneui.presentation.feature.settings

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.BannerAdManager
import app.contacts.collectLatestFirst
import app.dialogs.RadioListDialogFragment
import model.DisplayStyleItem
import app.ui.PurchaseActions
import com.google.android.material.appbar.MaterialToolbar
import app.binding.DisplayOptionsBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class DisplayOptionsFragment :
    Hilt_DisplayOptionsFragment<DisplayOptionsBinding>(DisplayOptionsBinding::inflate) {

    /**
     * Screen-scoped holder of the theme, sortBy and nameFormat settings, each read both as a flow
     * and as a direct value.
     */
    val displayViewModel: DisplayOptionsViewModel by viewModels()

    private val oneUIViewModel: OneUIViewModel by activityViewModels()

    @Inject
    lateinit var listener: PurchaseActions

    @Inject
    lateinit var loadBannerAds: BannerAdManager


    override fun setupViews() {
        super.setupViews()

        val toolbar: MaterialToolbar = binding.appBar.toolbar
        setupToolbar(toolbar)
    }

    override fun setupListeners() {
        super.setupListeners()

        binding.sortByRow.setOnClickListener { showSortDialog(it) }
        binding.nameFormatRow.setOnClickListener { showNameFormatDialog(it) }
        binding.chooseThemeRow.setOnClickListener { showThemeDialog(it) }
    }

    override fun onScreenReady() {
        super.onScreenReady()

        runRepeatWhenStarted {
            // collectLatest cancels an unfinished block when a newer index arrives. The index is
            // used directly as a position in the themes array, so index 1 shows the second entry;
            // a value outside the array's range throws.
            displayViewModel.theme.flow.collectLatest { themeIndex ->
                val themes = resources.getStringArray(R.array.themes).mapIndexed { index, title ->
                    DisplayStyleItem(title, index)
                }
                binding.chooseThemeRow.setOnUIRowValue(themes[themeIndex].label)
            }
        }

        runRepeatWhenStarted {
            // Same index-to-label lookup as for the theme, but through collectLatestFirst, whose
            // lambda also gets a second value that is ignored here.
            displayViewModel.sortBy.flow.collectLatestFirst { sortByIndex, _ ->
                val sortByOptions =
                    resources.getStringArray(R.array.sort_by).mapIndexed { index, title ->
                        DisplayStyleItem(title, index)
                    }
                binding.sortByRow.setOnUIRowValue(sortByOptions[sortByIndex].label)
            }
        }

        runRepeatWhenStarted {
            displayViewModel.nameFormat.flow.collectLatest { nameFormatIndex ->
                val nameFormatOptions =
                    resources.getStringArray(R.array.name_format).mapIndexed { index, title ->
                        DisplayStyleItem(title, index) // Recreate the options list
                    }

                // Set the display text based on the selected index
                binding.nameFormatRow.setOnUIRowValue(nameFormatOptions[nameFormatIndex].label)
            }
        }
        // Runs every time onScreenReady runs, after the three collectors have been launched.
        loadBannerAds.loadBanner(requireActivity(), binding.adsLayout)
    }

    private fun showSortDialog(view: View) {
        // Load and prepare sort options
        val sortByOptions = resources.getStringArray(R.array.sort_by).mapIndexed { index, title ->
            DisplayStyleItem(title, index)
        }

        // Get the dialog title
        val sortTitle = getString(R.string.sort_by_title)
        // The current value is read at tap time so the dialog marks the active option; its
        // position in sortByOptions matches, because each item's value is its array index.
        val selectedSortIndex = displayViewModel.sortBy.valueBlocking

        // Show the list dialog for sorting
        val factory = RadioListDialogFragment
        val sortDialogFragment = factory.create(
            title = sortTitle,
            list = sortByOptions,
            selectedValue = selectedSortIndex
        ) { selectedItem ->
            displayViewModel.updateSortByValue(selectedItem.value)
        }

        // All three dialogs use the same fragment tag.
        sortDialogFragment.show(parentFragmentManager, "SelectListDialog")
    }

    private fun showNameFormatDialog(view: View) {
        // Load and prepare name format options
        val nameFormatOptions =
            resources.getStringArray(R.array.name_format).mapIndexed { index, title ->
                DisplayStyleItem(title, index)
            }

        // Get the dialog title
        val nameFormatTitle = getString(R.string.name_format_title)
        // The same preselection rule as for sorting: index 0 marks the first entry of the
        // name_format array.
        val selectedNameFormatIndex = displayViewModel.nameFormat.valueBlocking

        // Show the list dialog for name format
        val factory = RadioListDialogFragment
        val nameFormatDialogFragment = factory.create(
            title = nameFormatTitle,
            list = nameFormatOptions,
            selectedValue = selectedNameFormatIndex
        ) { selectedItem ->
            displayViewModel.updateNameFormatValue(selectedItem.value)
        }

        nameFormatDialogFragment.show(parentFragmentManager, "SelectListDialog")
    }

    private fun showThemeDialog(view: View) {
        // Load and prepare theme options
        val themeOptions = resources.getStringArray(R.array.themes).mapIndexed { index, title ->
            DisplayStyleItem(title, index)
        }

        // Get the dialog title
        val displayThemeTitle = getString(R.string.display_theme)
        // The theme is preselected in the dialog the same way, from its stored index.
        val selectedThemeIndex = displayViewModel.theme.valueBlocking

        // Show the list dialog for theme settings
        val factory = RadioListDialogFragment
        val themeDialogFragment = factory.create(
            title = displayThemeTitle,
            list = themeOptions,
            selectedValue = selectedThemeIndex
        ) { selectedItem ->
            listener.selectTab(selectedItem.value)
            // Both calls get the same index. Picking the third theme sends 2 to selectTab and then
            // to updateThemeValue, and the theme collector then shows the third label.
            displayViewModel.updateThemeValue(selectedItem.value)
        }

        themeDialogFragment.show(parentFragmentManager, "SelectListDialog")
    }
}
