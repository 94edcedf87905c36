/*
 * Base fragment that sizes an iOS-style collapsing app bar and calls moveToBackground when created
 * on one of five root destinations. setupAppBar runs on a SearchToolbarBinding and sets the bar
 * height, search visibility and both titles. It then registers an offset listener that tracks the
 * collapsed state in a field and reports each transition to subclasses through
 * onAppBarCollapseChanged.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.SearchToolbarBinding
import app.contacts.moveToBackground
import base.fragment.BaseBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.mobile.icall.callios.dialer.R

open class AppBarFragment<VB: ViewBinding>(
    private val onBindView: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
) : BaseBindingFragment<VB>(onBindView) {

    /**
     * This is the last collapse state the offset listener saw. It starts false, so the first
     * reading past the threshold counts as a change.
     */
    private var collapsed: Boolean = false
    private val isRootDestination: Boolean
        get() {
            val rootDestinations: List<Int> = listOf(
                R.id.favoritesFragment,
                R.id.recentsFragment,
                R.id.contactsFragment,
                R.id.keypadFragment,
                R.id.settingsFragment,
            )
            // A null current destination never matches, so it counts as not being a root
            // destination.
            return rootDestinations.contains(navController.currentDestination?.id)
        }

    // Called when the collapsed title switches between shown and hidden
    open fun onAppBarCollapseChanged(isCollapsed: Boolean) {

    }

    fun SearchToolbarBinding.setupAppBar(defaultSearch: Boolean = false) {
        val settable = defaultSearch

        val appBarLayout = appBarLayout

        val layoutParams = appBarLayout.layoutParams as ViewGroup.LayoutParams
        // With search shown, the bar height is the search view height plus the bar and title
        // heights.
        layoutParams.height = if (settable) {
            (resources.getDimensionPixelSize(R.dimen.app_bar_search_view_height)
                    + resources.getDimensionPixelSize(
                R.dimen.app_bar_ios_height
            ) + resources.getDimensionPixelSize(
                R.dimen.app_bar_ios_title_height
            ))
        } else {
            resources.getDimensionPixelSize(R.dimen.app_bar_ios_height) + resources.getDimensionPixelSize(
                R.dimen.app_bar_ios_title_height
            )
        }

        appBarLayout.layoutParams = layoutParams

        searchContainer.visibility = if (settable) View.VISIBLE else View.GONE

        // The destination label titles both the collapsed and expanded states, with the app name
        // as the fallback.
        val label = navController.currentDestination?.label ?: getString(R.string.app_name)
        titleCollapse.text = label
        titleExpand.text = label

        fun onOffsetChanged(layout: AppBarLayout, i: Int) {
            // The offset is negative while collapsing. For example, an offset of -160 over a 200
            // px range gives 80 percent.
            val percent = (kotlin.math.abs(i) * 100.0f / layout.totalScrollRange).toInt()
            val collapsedPercent = if (defaultSearch) 50 else 76
            // The test is strictly greater, so at exactly 76 percent the collapsed title stays
            // hidden. The search layout switches earlier, past 50 percent.
            val collapse = percent > collapsedPercent
            titleCollapse.visibility = if (collapse) View.VISIBLE else View.GONE
            // Subclasses hear only about transitions, not every offset event.
            if (collapse != collapsed) {
                onAppBarCollapseChanged(collapse)
            }
            collapsed = collapse
        }
        appBarLayout.addOnOffsetChangedListener(::onOffsetChanged)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRootDestination) {
            moveToBackground()
        }
    }
}
