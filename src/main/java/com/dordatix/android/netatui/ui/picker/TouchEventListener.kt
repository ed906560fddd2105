/*
 * Turns touches on the picker's item container into a selection. A short, nearly still press
 * selects the item whose center is nearest the touch. A drag that starts on the selector moves it
 * with the finger, and any other release snaps the selector to the item whose left edge is
 * nearest. ACTION_DOWN records the state that later events compare against, and the parent is kept
 * from intercepting until the gesture ends.
 */
package com.dordatix.android.netatui.ui.picker

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.sqrt

internal class TouchEventListener(private val view: StatePickerView) : View.OnTouchListener {
        /**
         * The gap between the selector's x and the finger's screen x at press time, so that a drag
         * keeps the finger at the same spot on the selector.
         */
        private var touchOffsetX: Float = 0f
        private var downX = 0f
        private var downY = 0f
        private var downTime: Long = 0L
        private var isDragging: Boolean = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    touchOffsetX = view.selectorView.x - event.rawX
                    downX = event.x
                    downY = event.y
                    // A drag is allowed only when the press lands within the selector's horizontal
                    // span, from its x to x plus one item width.
                    isDragging = (downX >= view.selectorView.x && downX <= view.selectorView.x + view.itemWidth)
                    view.parent.requestDisallowInterceptTouchEvent(true)

                    return true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    val x = event.x
                    val y = event.y

                    // A tap must move less than selectorTouchSlop and lift within 200 ms. With a
                    // 10 px slop, a move of 6 px across and 8 px down is exactly 10 px, so it
                    // counts as a drag release.
                    if (sqrt((abs(downX - x) * abs(downX - x)) + (abs(downY - y) * abs(downY - y))) < view.selectorTouchSlop
                            && System.currentTimeMillis() - downTime < 200L) {
                        if (view.isEnabled && view.itemViews.isNotEmpty()) {
                            val selectorXOnClickDown = x
                            var checkedIndex = 0
                            var minDistanceFromSelector = -1f
                            // calculate the item whose center is nearest to the touch position and make it selected
                            view.itemViews.indices.forEach { i ->
                                val distance =
                                    abs(selectorXOnClickDown - (view.itemViews[i].x + view.itemWidth / 2)) // item center
                                // -1 means no distance yet. Only a strictly smaller distance
                                // replaces the current one, so ties keep the lower index.
                                if (minDistanceFromSelector == -1f || distance < minDistanceFromSelector) {
                                    minDistanceFromSelector = distance
                                    checkedIndex = i
                                }
                            }
                            // Tapping the already selected item does not select it again, but the
                            // selector still animates back onto it.
                            if (checkedIndex != view.selectedIndex) {
                                view.itemViews[checkedIndex].performClick()
                                view.selectItem(checkedIndex)
                            }
                            view.animateSelectorToSelected()
                        }
                    } else if (view.itemViews.isNotEmpty()) {
                        val selectorX = view.selectorView.x

                        var checkedIndex = 0
                        var minDistanceFromSelector = -1f

                        // calculate the nearest item to view selector and make it selected
                        view.itemViews.indices.forEach { i ->
                            val distance = abs(selectorX - view.itemViews[i].x)
                            if (minDistanceFromSelector == -1f || distance < minDistanceFromSelector) {
                                minDistanceFromSelector = distance
                                checkedIndex = i
                            }
                        }

                        if (checkedIndex != view.selectedIndex) {
                            view.selectItem(checkedIndex)
                        }
                        view.animateSelectorToSelected()
                    }

                    // Lets the parent intercept again once the gesture is over, on cancel as well
                    // as on release.
                    view.parent.requestDisallowInterceptTouchEvent(false)

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDragging && view.isEnabled) {
                        // Only drags that started on the selector, and only while the view is
                        // enabled, move it; the event is consumed either way.
                        StatePickerView.moveSelectorTo(view, event.rawX + touchOffsetX)
                    }
                    return true
                }

                else -> return false
            }
        }
    }
