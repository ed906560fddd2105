/*
 * Fades a vector button through its view alpha according to its drawable state: disabled uses
 * disabledAlpha, enabled and pressed uses pressedAlpha, and enabled but not pressed uses
 * normalAlpha. Each setter stores the new value and reruns the state check, so the alpha changes
 * at once.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;

public class ToolbarVectorButton extends VectorImageButton {

    public float pressedAlpha = 0.8f;
    public float disabledAlpha = 0.2f;
    public float normalAlpha = 1f;

    public ToolbarVectorButton(Context context, AttributeSet attrs) {
        // Passes -1 as the default style to the three-argument constructor.
        this(context, attrs, -1);
    }


    public ToolbarVectorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getDisabledAlpha() {
        return disabledAlpha;
    }

    public float getNormalAlpha() {
        return normalAlpha;
    }

    public float getPressedAlpha() {
        return pressedAlpha;
    }

    @Override
    public final void drawableStateChanged() {
        int[] states = getDrawableState();
        boolean enabled = false;
        boolean pressed = false;
        // A state missing from the array counts as off, so a button that is pressed but not
        // enabled still gets disabledAlpha. With the defaults that is 0.2, not 0.8.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }

        }
        if (enabled) {
            if (pressed) {
                setAlpha(pressedAlpha);
            } else {
                setAlpha(normalAlpha);
            }
        } else {
            setAlpha(disabledAlpha);
        }

        super.drawableStateChanged();
    }

    public void setDisabledAlpha(float disabledAlpha) {
        this.disabledAlpha = disabledAlpha;
        drawableStateChanged();
    }

    public void setNormalAlpha(float normalAlpha) {
        this.normalAlpha = normalAlpha;
        drawableStateChanged();
    }

    public void setPressedAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
        drawableStateChanged();
    }
}
