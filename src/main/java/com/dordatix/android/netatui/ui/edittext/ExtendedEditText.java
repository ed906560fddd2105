package com.dordatix.android.netatui.ui.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose own key handling also sees the back key release while the keyboard is open.
 */
public class ExtendedEditText extends AppCompatEditText {

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // dispatch the back key release to the view itself before the IME handles it
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dispatchKeyEvent(event);
            // Returning false leaves the event unconsumed, so the IME still receives it and can
            // close as usual.
            return false;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    // the style arguments are not forwarded
    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
    }

}
