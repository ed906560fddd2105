package com.dordatix.installer.android.view.homekit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Hides the keyboard when the name field's done action (or enter) is pressed; the action is not
 * consumed, so the default editor action still runs.
 */
public final class BlockHomeKitNameEditorActionListener implements TextView.OnEditorActionListener {

  public final BlockHomeKitNameEditText editText;

  public BlockHomeKitNameEditorActionListener(BlockHomeKitNameEditText editText) {
    this.editText = editText;
  }

  @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Enter arrives as a key event with KEYCODE_ENTER.
    if (actionId == EditorInfo.IME_ACTION_DONE
        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      editText.hideKeyboard();
    }
    return false;
  }
}
