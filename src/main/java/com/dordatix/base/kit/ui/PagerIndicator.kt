package com.dordatix.base.kit.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.min

/**
 * Row of dots under a pager, one per page, the current one drawn opaque. Follows the pager given
 * to watch; the number of dots comes from setNumberOfPage. Nothing is drawn for a single page.
 */
class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 4f * density
    private val spacing = 8f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedColor = Color.DKGRAY
    private val unselectedColor = ColorUtils.setAlphaComponent(Color.DKGRAY, 0x4D)

    private var numberOfPage = 0
    private var currentPage = 0
    private var watchedPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    /**
     * Follows the pages of viewPager from now on.
     */
    fun watch(viewPager: ViewPager2) {
        watchedPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        viewPager.registerOnPageChangeCallback(pageCallback)
        watchedPager = viewPager
        currentPage = viewPager.currentItem
        invalidate()
    }

    fun setNumberOfPage(count: Int) {
        numberOfPage = count
        currentPage = if (count == 0) 0 else min(currentPage, count - 1)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (numberOfPage * 2 * radius + (numberOfPage - 1).coerceAtLeast(0) * spacing).toInt() +
            paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (numberOfPage <= 1) {
            return
        }
        val total = numberOfPage * 2 * radius + (numberOfPage - 1) * spacing
        var x = (width - total) / 2f + radius
        val y = height / 2f
        for (page in 0 until numberOfPage) {
            paint.color = if (page == currentPage) selectedColor else unselectedColor
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + spacing
        }
    }
}
