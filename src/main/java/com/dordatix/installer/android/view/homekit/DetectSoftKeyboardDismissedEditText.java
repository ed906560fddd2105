/*
 * Edit text that lets its own key handling see the back-key release, which otherwise goes to the
 * soft keyboard first, so its listeners can notice the keyboard being dismissed.
 */
package com.dordatix.installer.android.view.homekit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class DetectSoftKeyboardDismissedEditText extends AppCompatEditText {

  public DetectSoftKeyboardDismissedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DetectSoftKeyboardDismissedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // returns false if back key was released
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      // soft keyboard is being dismissed, forward the event
      dispatchKeyEvent(event);
      // Not consuming the event lets the input method still close after the view has seen it.
      return false;
    }

    return super.onKeyPreIme(keyCode, event);
  }
}
