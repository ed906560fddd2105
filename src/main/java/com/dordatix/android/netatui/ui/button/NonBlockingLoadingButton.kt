/*
 * Stacks a Button over two bottom-aligned horizontal progress bars and a centred circular
 * indicator inside a FrameLayout, and switches between them through state. Each change of state or
 * progressMode runs updateForState. In IDLE it restores the button through resetViews. In LOADING
 * or PROGRESS it blocks clicks, swaps the label and shows the indicator that matches progressMode.
 * The three text properties hold one label per state and push it to the button only while that
 * state is current. Clickability and the click listener set on the container are stored here and
 * forwarded to the inner button.
 */
package com.dordatix.android.netatui.ui.button

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dordatix.android.netatui.`R$styleable` as styleable
import com.dordatix.android.netatui.ui.progress.HorizontalLoadingProgressView
import com.dordatix.zallevex.R

class NonBlockingLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
    ): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Label for IDLE. While another state is current it is only stored, and resetViews applies it
     * on the return to IDLE. The setter also runs during init before the button exists, which is
     * why the call is null-safe.
     */
    var text: String? = null
    set(value) {
        field = value
        if (state == LoadingButton.State.IDLE) button?.text = value
    }

    /**
     * Label for LOADING in horizontal mode. A null value leaves whatever text the button already
     * shows, since updateForState copies it only when it is non-null.
     */
    var loadingText: String? = null
        set(value) {
            field = value
            if (state == LoadingButton.State.LOADING) button?.text = value
        }

    var progressText: String? = null
        set(value) {
            field = value
            if (state == LoadingButton.State.PROGRESS) button?.text = value
        }

    /**
     * Any value other than MODE_HORIZONTAL selects the circular indicator with an empty label.
     * Setting the property re-runs updateForState even when the value is unchanged.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var progressMode: Int = MODE_HORIZONTAL
        set(value) {
            field = value
            updateForState()
        }

    /**
     * When false, horizontal mode still swaps the text and blocks clicks but shows no bar.
     * Circular mode ignores this flag.
     */
    private var showProgress: Boolean = true
    /**
     * Clickability requested by callers, kept apart from the button's own flag because the busy
     * states force that flag off.
     */
    private var clickable: Boolean = true
    private val wiggleAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.nui_wiggle)
    private var onClickListener: OnClickListener? = null

    /**
     * Assigning the current value returns early without a refresh. For example, IDLE to LOADING in
     * horizontal mode makes the button unclickable, shows loadingText and makes the indeterminate
     * bar visible.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var state: LoadingButton.State = LoadingButton.State.IDLE
        set(value) {
            if (field == value) return
            field = value
            updateForState()
        }

    /**
     * Style resources for the button, the indeterminate bar and the determinate bar. A value of 0
     * builds that view with the plain context.
     */
    @StyleRes
    private val buttonStyle: Int
    @StyleRes
    private val indeterminateStyle: Int
    @StyleRes
    private val determinateStyle: Int
    private lateinit var indeterminateProgressBar: LinearProgressIndicator
    private lateinit var determinateProgressBar: HorizontalLoadingProgressView
    private lateinit var circularProgressIndicator: CircularProgressIndicator
    /**
     * Nullable because the property setters run during init before the button is created.
     */
    private var button: Button? = null

    init {
        // Defaults come from R.attr.nuiLoadingButtonStyle and R.style.Nui_LoadingButton, and the
        // constructor's defStyleAttr is not used. Indices 7, 2, 5 and 6 supply the three labels
        // and showProgress.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.nuiAttrsF, R.attr.nuiLoadingButtonStyle, R.style.Nui_LoadingButton)
        text = typedArray.getString(7)
        loadingText = typedArray.getString(2)
        progressText = typedArray.getString(5)
        showProgress = typedArray.getBoolean(6, true)
        typedArray.getBoolean(8, true) // Unused

        // A non-zero defStyleRes supplies the three child styles from that style resource.
        // Otherwise they come from the view's own attributes. The second array is obtained and
        // recycled in both cases.
        val myTypeArray = context.obtainStyledAttributes(defStyleRes, styleable.nuiAttrsF)
        if (defStyleRes != 0) {
            buttonStyle = myTypeArray.getResourceId(0, 0)
            indeterminateStyle = myTypeArray.getResourceId(3, 0)
            determinateStyle = myTypeArray.getResourceId(1, 0)
        } else {
            buttonStyle = typedArray.getResourceId(0, 0)
            indeterminateStyle = typedArray.getResourceId(3, 0)
            determinateStyle = typedArray.getResourceId(1, 0)
        }
        myTypeArray.recycle()

        // The setter's call to updateForState returns at once here because the button is still
        // null.
        progressMode = typedArray.getInt(4, MODE_HORIZONTAL)

        typedArray.recycle()

        val progressHeight = resources.getDimensionPixelOffset(R.dimen.nui_loading_button_progressbar_height)
        val elevation = resources.getDimensionPixelOffset(R.dimen.nui_default_elevation)
        //Non-blocking progress
        indeterminateProgressBar =
        LayoutParams(LayoutParams.MATCH_PARENT, progressHeight).let { params ->
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.nui_default_padding_half)
            params.gravity = Gravity.BOTTOM
            // Without a configured style, the bar is themed through
            // Nui_ThemeOverlay_LinearProgressIndicator.
            val linearProgressIndicator = if (indeterminateStyle == 0) {
                val ctw = ContextThemeWrapper(context, R.style.Nui_ThemeOverlay_LinearProgressIndicator)
                LinearProgressIndicator(ctw, null, R.attr.linearProgressIndicatorStyle)
            } else {
                LinearProgressIndicator(ContextThemeWrapper(context, indeterminateStyle), null, R.attr.linearProgressIndicatorStyle)
            }
            linearProgressIndicator.layoutParams = params
            linearProgressIndicator.visibility = View.INVISIBLE
            // The indicators are added before the button, which FrameLayout draws later.
            // setElevation raises them in z order.
            ViewCompat.setElevation(linearProgressIndicator, elevation.toFloat())
            return@let linearProgressIndicator
        }

        determinateProgressBar =
        LayoutParams(LayoutParams.MATCH_PARENT, progressHeight).let { params ->
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.nui_default_padding_half)
            params.gravity = Gravity.BOTTOM
            val determinateProgressBar = if (determinateStyle == 0) {
                HorizontalLoadingProgressView(context, null)
            } else {
                HorizontalLoadingProgressView(ContextThemeWrapper(context, determinateStyle), null, 0)
            }
            determinateProgressBar.layoutParams = params
            determinateProgressBar.visibility = View.INVISIBLE
            ViewCompat.setElevation(determinateProgressBar, elevation.toFloat())
            return@let determinateProgressBar
        }

        // Both bars share the same bottom slot. In horizontal mode, updateForState hides one
        // whenever it shows the other.
        addView(indeterminateProgressBar)
        addView(determinateProgressBar)

        circularProgressIndicator = CircularProgressIndicator(context, null, R.attr.circularProgressIndicatorStyle).apply {
            this.setIndicatorColor(ContextCompat.getColor(this.context, R.color.nui_white))
            this.indicatorSize = this.context.resources.getDimensionPixelOffset(R.dimen.nui_progress_indicator_size_small)
            this.trackColor = ContextCompat.getColor(this.context, R.color.nui_white_30)
            this.trackThickness = this.context.resources.getDimensionPixelOffset(R.dimen.nui_progress_indicator_track_thickness_small)
            visibility = View.INVISIBLE
            ViewCompat.setElevation(this, resources.getDimensionPixelOffset(R.dimen.nui_default_elevation).toFloat())
        }

        // Centred over the button, whose label is cleared while this indicator is shown.
        circularProgressIndicator.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
            bottomMargin = resources.getDimensionPixelSize(R.dimen.nui_default_padding_quarter)
        }
        addView(circularProgressIndicator)

        button = if (buttonStyle == 0) {
            Button(context)
        } else {
            Button(ContextThemeWrapper(context, buttonStyle), null, 0)
        }
        button?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = resources.getDimensionPixelSize(R.dimen.nui_default_padding_half)
        }
        val padding = resources.getDimensionPixelSize(R.dimen.nui_default_padding_quarter)
        button?.setPadding(padding, padding, padding, padding)

        // Clicks on the inner button reach the listener stored by the overridden
        // setOnClickListener, with this container passed as the view.
        button?.setOnClickListener {
            onClickListener?.onClick(this)
        }

        // The text setter ran before the button existed, so the label is applied here.
        text?.let {
            button?.text = it
        }

        addView(button)

        // state is still IDLE here. resetViews applies the stored clickability and hides every
        // indicator.
        resetViews()
    }

    /**
     * Hides all three indicators whatever progressMode is. A null text leaves the busy-state
     * label, or the empty string set in circular mode, on the button.
     */
    private fun resetViews() {
        button?.isClickable = clickable
        text?.let {
            button?.text = it
        }
        // The indicators of every progressMode are hidden.
        indeterminateProgressBar.visibility = View.INVISIBLE
        determinateProgressBar.visibility = View.INVISIBLE
        circularProgressIndicator.visibility = View.INVISIBLE
    }

    /**
     * During init, the progressMode setter calls this before the lateinit indicators are assigned.
     * The early return keeps them from being touched then.
     */
    private fun updateForState() {
        val btn = button ?: return
        when (state) {
            LoadingButton.State.IDLE -> resetViews()
            LoadingButton.State.LOADING -> {
                // Both busy states block clicks. resetViews restores the caller's setting on IDLE.
                btn.isClickable = false
                if (progressMode == MODE_HORIZONTAL) {
                    loadingText?.let {
                        btn.text = it
                    }
                    if (showProgress) indeterminateProgressBar.visibility = View.VISIBLE
                    determinateProgressBar.visibility = View.INVISIBLE
                } else {
                    // The circular indicator replaces the label. resetViews restores the label
                    // only when text is non-null.
                    btn.text = ""
                    circularProgressIndicator.isIndeterminate = true
                    circularProgressIndicator.visibility = View.VISIBLE
                }
            }
            // Mirrors LOADING, using the determinate bar or a determinate circular indicator.
            LoadingButton.State.PROGRESS -> {
                btn.isClickable = false
                if (progressMode == MODE_HORIZONTAL) {
                    progressText?.let {
                        btn.text = it
                    }
                    if (showProgress) determinateProgressBar.visibility = View.VISIBLE
                    indeterminateProgressBar.visibility = View.INVISIBLE
                } else {
                    btn.text = ""
                    circularProgressIndicator.isIndeterminate = false
                    circularProgressIndicator.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * While the button is busy it stays unclickable, and resetViews applies the stored value on
     * the return to IDLE. super is not called, so the container's own clickable flag is unchanged.
     */
    override fun setClickable(isClickable: Boolean) {
        clickable = isClickable
        if (state == LoadingButton.State.IDLE) button?.isClickable = isClickable
    }

    /**
     * Kept here instead of being passed to super, so only the inner button's click handler invokes
     * it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    /**
     * Default progressMode. Any other int selects the circular indicator.
     */
    companion object {
        const val MODE_HORIZONTAL = 0
    }
}
