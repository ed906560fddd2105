/*
 * Lays out a row of equal-width text items inside an inflated container, with a selector image
 * that marks the chosen item and moves by animation, drag or tap. setViewModel stores the labels
 * and defers rebuildItems with post, because item widths come from the container's measured width;
 * onLayout keeps retrying the rebuild while no items exist. A TouchEventListener on the container
 * reads itemViews, itemWidth, selectedIndex and selectorView, and calls selectItem,
 * animateSelectorToSelected and moveSelectorTo, so those members are the state the two classes
 * share.
 */
package com.dordatix.android.netatui.ui.picker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.`R$styleable` as styleable
import com.dordatix.zallevex.R

/**
 * A state picker view enabling having multiple states, only one being selectable at a time.
 */
open class StatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {
    /**
     * Labels from the last setViewModel call; itemViews holds one StatePickerItemView per label,
     * in the same order, after each rebuild.
     */
    private val items = ArrayList<CharSequence>()
    internal val itemViews = ArrayList<StatePickerItemView>()
    private val selectorInterpolator = AccelerateDecelerateInterpolator()
    // Use a negative value as a marker that the selection was not set yet
    internal var selectedIndex = -1
    private val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    /**
     * Read once at construction; in right-to-left layouts the selector's translation is shifted by
     * item width minus content width.
     */
    private val isLayoutRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    private val itemContainer: LinearLayout
    internal val selectorView: ImageView
    /**
     * 10 dp converted to pixels; TouchEventListener treats a release that moved less than this as
     * a tap.
     */
    internal val selectorTouchSlop: Int

    internal var itemWidth: Int = 0

    var listener: Listener?
        get() = null
        set(listener) {}

    var selectedColor = 0
    var unselectedColor = 0
    var selectedAppearance = DEFAULT_ITEM_COUNT
    var unselectedAppearance = DEFAULT_ITEM_COUNT

    init {
        LayoutInflater.from(context).inflate(R.layout.nui_view_state_picker, this)
        itemContainer = findViewById(R.id.item_container)
        selectorView = findViewById(R.id.selector_view)
        selectorTouchSlop =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        // Attributes are read by index, each with a fallback: the default selector drawable,
        // white, gray or the caption appearance. recycle sits in finally so the typed array is
        // returned even if a read throws.
        context.theme.obtainStyledAttributes(attrs, styleable.nuiAttrsJ, DEFAULT_ITEM_COUNT, DEFAULT_ITEM_COUNT).run {
            try {
                val drawableSelector = getDrawable(0)
                        ?: AppCompatResources.getDrawable(context, R.drawable.nui_shape_state_picker_selected)
                selectedColor = getColor(4, Color.WHITE)
                unselectedColor = getColor(2, Color.GRAY)
                selectedAppearance = getResourceId(1, R.style.Nui_TextAppearance_Caption)
                unselectedAppearance = getResourceId(3, R.style.Nui_TextAppearance_Caption)

                selectorView.setImageDrawable(drawableSelector)
            } finally {
                recycle()
            }
        }

        // Touches are taken on the item container, so the listener's event.x values are in that
        // container's coordinates.
        itemContainer.setOnTouchListener(TouchEventListener(this))
    }

    /**
     * The labels are copied into the picker's own list, so later changes to the caller's list do
     * not reach it. The rebuild is posted so that it runs once the view can have a width.
     */
    fun setViewModel(model: List<CharSequence>) {
        items.clear()
        items.addAll(model)
        post {
            rebuildItems()
        }
    }

    private fun rebuildItems() {
        val itemCount = items.size
        // Nothing happens until the view is measured and has labels; while itemViews stays empty,
        // onLayout posts another attempt.
        if (width > 0 && itemCount > 0) {
            itemContainer.removeAllViewsInLayout()
            itemViews.clear()

            // Integer division: a 1000 px container with 3 items gives 333 px items and leaves 1
            // px unused.
            itemWidth = contentWidth / itemCount
            // A selection beyond the new item count goes back to the unset marker, so no item
            // starts selected and the selector position is not updated.
            if (selectedIndex >= itemCount) {
                selectedIndex = -1
            }

            for (i in 0 until itemCount) {
                val item = items[i]
                val params = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                val itemView = StatePickerItemView(context, null)
                itemView.apply {
                    layoutParams = params
                    setViewModel(item)
                    unselectedColor = this@StatePickerView.unselectedColor
                    selectedColor = this@StatePickerView.selectedColor
                    unselectedAppearance = this@StatePickerView.selectedAppearance
                    selectedAppearance = this@StatePickerView.unselectedAppearance
                    val appearance = if (isSelected) unselectedAppearance else selectedAppearance
                    val itemColor = if (isSelected) selectedColor else unselectedColor
                    setTextAppearance(context, appearance)
                    setTextColor(itemColor)
                    // Applied without animation; a new item starts unselected, so only the item at
                    // selectedIndex actually goes through a state change.
                    setSelectedState(i == selectedIndex, true)
                }
                itemContainer.addView(itemView)
                itemViews.add(itemView)
            }

            // The selector is exactly one item wide and fills the picker's height.
            val selectorParams = FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT)
            selectorView.layoutParams = selectorParams
            if (selectedIndex >= 0) {
                updateSelectorPosition()
            }
        }
    }

    private val contentWidth: Int
        get() = itemContainer.width

    val selectedItem: Int
        get() = selectedIndex

    /**
     * Stores the index, gives haptic feedback, and fades every item to its new state; the selector
     * itself is moved separately by animateSelectorToSelected.
     */
    internal fun selectItem(index: Int) {
        selectedIndex = index
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        for (i in itemViews.indices) {
            val itemView = itemViews[i]
            itemView.setSelectedState(i == index, false)
        }
    }

    @Suppress("MagicNumber")
    private fun updateSelectorPosition() {
        // selectedItemViewXPosition indexes itemViews, so an empty list would throw.
        if (itemViews.isEmpty()) {
            return
        }
        selectorView.visibility = VISIBLE
        // In right-to-left layouts with a 900 px container, 300 px items and the selected item at
        // x 300, the offset is 300 - 900 + 300 = -300.
        selectorView.translationX = if (isLayoutRtl) selectedItemViewXPosition - contentWidth + itemWidth else selectedItemViewXPosition
    }

    /**
     * Animates the selector to the selected item.
     */
    internal fun animateSelectorToSelected() {
        // Same target as updateSelectorPosition, but reached over the short animation time with
        // accelerate-decelerate easing instead of at once.
        val selectorPosition = if (isLayoutRtl) {
            selectedItemViewXPosition - contentWidth + itemWidth
        } else {
            selectedItemViewXPosition
        }
        selectorView.animate().apply {
            duration = animationDuration.toLong()
            interpolator = selectorInterpolator
            translationX(selectorPosition)
            start()
        }
    }

    /**
     * X position of the selected item.
     */
    val selectedItemViewXPosition: Float
        get() = itemViews[selectedIndex].x

    /**
     * While there are no items, every layout pass posts another rebuild. Afterwards, the selector
     * is placed again when its x is at or left of zero and an item after the first is selected.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (itemViews.isEmpty()) {
            post {
                rebuildItems()
            }
        } else if (selectorView.x <= 0 && selectedIndex > 0) {
            updateSelectorPosition()
        }
    }

    companion object {
        private const val DEFAULT_ITEM_COUNT = 0

        /**
         * Clamps the target to [paddingStart, paddingStart + contentWidth - itemWidth] and jumps
         * there with a zero-length animation. With padding 16, content 900 and item 300, an x of
         * 1000 becomes 616 and an x of 5 becomes 16.
         */
        internal fun moveSelectorTo(view: StatePickerView, newPosition: Float) {
            var checkedPosition = if (newPosition < view.paddingStart) view.paddingStart.toFloat() else newPosition
            if (checkedPosition > view.paddingStart + view.contentWidth - view.itemWidth) {
                checkedPosition = (view.paddingStart + view.contentWidth - view.itemWidth).toFloat()
            }

            view.selectorView.animate()
                    .x(checkedPosition)
                    .setInterpolator(null)
                    .setDuration(0L)
                    .start()
        }
    }

    interface Listener
}
