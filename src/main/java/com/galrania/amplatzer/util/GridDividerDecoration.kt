/*
 * Spaces grid cells by px pixels. Each cell gets px on top, the first and last columns get px on
 * their outer edge, and every remaining side gets px / 2. Items that span the whole row get no
 * offset.
 */
package com.galrania.amplatzer.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerDecoration(
    private val spanCount: Int,
    private val px: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val pos = lp.viewLayoutPosition

        val (spanSize, spanIndex) =
            if (lp is GridLayoutManager.LayoutParams)
                Pair(lp.spanSize, lp.spanIndex)
            else Pair(1, pos % spanCount)

        if (spanSize < 1 || spanIndex < 0) return
        if (spanSize == spanCount) return

        outRect.top = px

        if (spanIndex == 0)
            outRect.left = px

        if (spanIndex == (spanCount - 1))
            outRect.right = px

        if (outRect.left == 0)
            outRect.left = px / 2

        if (outRect.right == 0)
            outRect.right = px / 2

    }
}
