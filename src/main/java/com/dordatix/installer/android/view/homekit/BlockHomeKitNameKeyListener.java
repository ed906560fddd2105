package com.dordatix.installer.android.view.homekit;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hides the keyboard when back is released on the name field (the field forwards that release
 * from onKeyPreIme). The key is not consumed, so back keeps its normal handling.
 */
public final class BlockHomeKitNameKeyListener implements View.OnKeyListener {

  public final BlockHomeKitNameEditText editText;

  public BlockHomeKitNameKeyListener(BlockHomeKitNameEditText editText) {
    this.editText = editText;
  }

  @Override public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
      editText.hideKeyboard();
    }
    return false;
  }
}
