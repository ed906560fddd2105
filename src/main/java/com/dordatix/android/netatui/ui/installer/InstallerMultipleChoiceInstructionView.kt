package com.dordatix.android.netatui.ui.installer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.helper.widget.Flow
import com.google.android.material.button.MaterialButton
import com.dordatix.android.netatui.ui.button.LoadingButton.State
import com.dordatix.android.netatui.ui.button.NonBlockingLoadingButton
import com.dordatix.zallevex.R
import listeners.ChoiceButtonClickListener

/**
 * A view in the installer that gives information to the user and an action to execute.
 * The InstallerMultipleChoiceInstructionView has a set of three [NonBlockingLoadingButton]
 * and the visibility of each one is driven by the fct [setButtonText].
 *
 * @see NonBlockingLoadingButton
 */
class InstallerMultipleChoiceInstructionView : InstallerInstructionBaseView {

    interface Listener

    private val buttonsFlow: Flow
    private val linkButton: MaterialButton

    val firstButton: NonBlockingLoadingButton
    val secondButton: NonBlockingLoadingButton
    val thirdButton: NonBlockingLoadingButton

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
        R.layout.nui_view_installer_multiple_choice_instruction,
    ) {
        // These assign the base class views and must run before any of the inherited setters are
        // used.
        topContainer = findViewById(R.id.instruction_top_container)
        imageView = findViewById(R.id.instruction_imageview)
        titleTextView = findViewById(R.id.instruction_title_textview)
        subtitleTextView = findViewById(R.id.instruction_subtitle_textview)
        messageTextView = findViewById(R.id.instruction_body_textview)
        lottieAnimationView = findViewById(R.id.instruction_animation)
        buttonsFlow = findViewById(R.id.buttons_flow)
        linkButton = findViewById(R.id.instruction_link_button)

        firstButton = findViewById(R.id.instruction_button_1)
        secondButton = findViewById(R.id.instruction_button_2)
        thirdButton = findViewById(R.id.instruction_button_3)

        // Click indices are 0 to 2 for the choice buttons and 3 for the link button.
        firstButton.setOnClickListener(ChoiceButtonClickListener(this, DEFAULT_INDEX))
        secondButton.setOnClickListener(ChoiceButtonClickListener(this, 1))
        thirdButton.setOnClickListener(ChoiceButtonClickListener(this, 2))
        linkButton.setOnClickListener(ChoiceButtonClickListener(this, 3))
    }

    /** Makes the three choice buttons clickable only while [state] is idle. */
    fun updateButtonsClickable(state: State) {
        // Clickability is shared across the three choice buttons. Setting any one button's state
        // applies to all of them, so the last state written decides. The link button is never
        // affected.
        val clickable = state == State.IDLE

        firstButton.isClickable = clickable
        secondButton.isClickable = clickable
        thirdButton.isClickable = clickable
    }

    var firstButtonState: State
        get() = firstButton.state
        set(state) {
            // The button state is set before clickability is updated, and both come from the same
            // value.
            firstButton.state = state
            updateButtonsClickable(state)
        }

    var firstButtonLoadingText: String?
        get() = firstButton.loadingText
        set(loadingText) {
            firstButton.loadingText = loadingText
        }
    var firstButtonProgressText: String?
        get() = firstButton.progressText
        set(progressText) {
            firstButton.progressText = progressText
        }
    var firstButtonText: String?
        get() = firstButton.text
        set(text) {
            // Empty or null text hides the button instead of showing a blank one.
            setButtonText(firstButton, text)
        }

    var secondButtonState: State
        get() = secondButton.state
        set(state) {
            secondButton.state = state
            updateButtonsClickable(state)
        }

    var secondButtonLoadingText: String?
        get() = secondButton.loadingText
        set(loadingText) {
            secondButton.loadingText = loadingText
        }
    var secondButtonProgressText: String?
        get() = secondButton.progressText
        set(progressText) {
            secondButton.progressText = progressText
        }
    var secondButtonText: String?
        get() = secondButton.text
        set(text) {
            setButtonText(secondButton, text)
        }

    var thirdButtonState: State
        get() = thirdButton.state
        set(state) {
            thirdButton.state = state
            updateButtonsClickable(state)
        }

    var thirdButtonLoadingText: String?
        get() = thirdButton.loadingText
        set(loadingText) {
            thirdButton.loadingText = loadingText
        }
    var thirdButtonProgressText: String?
        get() = thirdButton.progressText
        set(progressText) {
            thirdButton.progressText = progressText
        }
    var thirdButtonText: String?
        get() = thirdButton.text
        set(text) {
            setButtonText(thirdButton, text)
        }

    /**
     * Sets the orientation of the buttons.
     *
     * @param  buttonsOrientation (Flow.VERTICAL or Flow.HORIZONTAL)
     */
    fun setButtonsOrientation(buttonsOrientation: Int) {
        buttonsFlow.setOrientation(buttonsOrientation)
    }

    /**
     * The [Listener] of the View. It is not retained: reading it always returns null.
     */
    var listener: Listener?
        get() = null
        set(listener) {}

    /**
     * Configure the text displayed in the link view. If the text is empty the link view is hidden.
     *
     * @param link The text to display.
     */
    fun setLink(link: String?) {
        if (TextUtils.isEmpty(link)) {
            // INVISIBLE keeps the link's space in the layout, unlike the GONE used for the other
            // views.
            linkButton.visibility = INVISIBLE
        } else {
            linkButton.text = link
            linkButton.visibility = VISIBLE
        }
    }

    companion object {
        /** The index of a button that performs the primary action. */
        const val DEFAULT_INDEX = 0

        private fun setButtonText(button: NonBlockingLoadingButton, text: String?) {
            if (TextUtils.isEmpty(text)) {
                // GONE takes the button out of the Flow, so the remaining buttons close up.
                button.visibility = GONE
            } else {
                button.text = text
                button.visibility = VISIBLE
            }
        }
    }
}
