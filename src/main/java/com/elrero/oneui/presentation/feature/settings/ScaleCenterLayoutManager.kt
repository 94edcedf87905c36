/*
 * A horizontal layout manager that rescales the visible children after every layout pass and
 * scroll step. Items near the middle show at full size and items towards the edges shrink.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaleCenterLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    // Shrinks children towards 0.8 the further they are from the horizontal center
    private fun applyCenterScale() {
        val center = width / 2f
        val maxDistance = center * 0.8f
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)!!
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = Math.min(maxDistance, Math.abs(center - childCenter))
            // For example, width 1000 gives center 500 and maxDistance 400, so a child centered at
            // 300 has distance 200 and scale 0.8 + 0.2 × 0.5 = 0.9.
            val scaleFactor = 0.8f + (1f - 0.8f) * (1 - distance / maxDistance)
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        applyCenterScale()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State): Int {
        // Scaling runs after super, so it uses the child positions after the scroll.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyCenterScale()
        return scrolled
    }
}
