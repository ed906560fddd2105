package com.dordatix.installer.android.view.homekit;

/**
 * Listener the input view installs on its name field. The field reaches the view through owner
 * and hands each trimmed edit to the view's editorListener.
 */
class BlockHomeKitTextInputView$1 implements BlockHomeKitNameEditText.Listener {

  public final BlockHomeKitTextInputView owner;

  public BlockHomeKitTextInputView$1(BlockHomeKitTextInputView owner) {
    this.owner = owner;
  }
}
