/*
 * Draws one dot per page of an attached ViewPager2, filling the current page's dot and outlining
 * the others. setViewPager stores the pager and triggers a redraw on each page selection. Nothing
 * is drawn before a pager is set or while the pager has no adapter.
 */
package com.galrania.amplatzer.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.galrania.amplatzer.R

/**
 * A row of dots, one a page of the pager it is set to; the current page's dot is filled.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var viewPager: ViewPager2? = null
    /**
     * 4dp converted to pixels by the screen density; at density 2 the radius is 8px.
     */
    private val radius = resources.displayMetrics.density * 4
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.dark_blue) }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dark_blue)
        style = Paint.Style.STROKE
    }

    fun setViewPager(pager: ViewPager2) {
        viewPager = pager
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Only page selection triggers a redraw; a change in item count shows up at the next
            // draw.
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = viewPager ?: return
        val count = pager.adapter?.itemCount ?: 0
        // Dot centres are two diameters apart, and start centres the row. With 3 dots of radius 8
        // the step is 32 and the first centre is (width - 64) / 2, which puts the middle dot at
        // width / 2.
        val step = radius * 4
        val start = (width - step * (count - 1)) / 2
        for (i in 0 until count) {
            canvas.drawCircle(start + step * i, height / 2f, radius, if (i == pager.currentItem) fill else stroke)
        }
    }
}
