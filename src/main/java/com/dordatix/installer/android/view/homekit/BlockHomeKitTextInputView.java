/*
 * Text input layout that inflates a name field into itself and links the two: the field gets a
 * NameFieldListener pointing back here, and each trimmed edit then reaches editorListener. getName
 * and setDefaultName pass straight through to the field.
 */
package com.dordatix.installer.android.view.homekit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.zallevex.R;

public class BlockHomeKitTextInputView extends TextInputLayout {

  public BlockHomeKitNameEditText nameEditText;
  /**
   * Null until setTextEditorListener is called; edits made before that are dropped by the field's
   * null check.
   */
  public TextEditorListener editorListener;

  public BlockHomeKitTextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.lia_block_homekit_name_edittext, this);

    // The layout must give this id to a BlockHomeKitNameEditText, or the cast fails.
    nameEditText = (BlockHomeKitNameEditText) findViewById(R.id.homekit_name_input);
    AnimationUtils.loadAnimation(context, R.anim.wiggle_effect);
    nameEditText.setListener(new NameFieldListener(this));
  }

  public BlockHomeKitTextInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public String getName() {
    return nameEditText.getName();
  }

  public void setDefaultName(String defaultName) {
    nameEditText.setDefaultName(defaultName);
  }

  public interface TextEditorListener {

    /**
     * Receives the field's text, trimmed, after every change.
     */
    void onTextEdited(String name);
  }

  public void setTextEditorListener(TextEditorListener listener) {
    this.editorListener = listener;
  }

  /**
   * Listener the input view installs on its name field. The field reaches the view through owner
   * and hands each trimmed edit to the view's editorListener.
   */
  static class NameFieldListener implements BlockHomeKitNameEditText.Listener {

    public final BlockHomeKitTextInputView owner;

    public NameFieldListener(BlockHomeKitTextInputView owner) {
      this.owner = owner;
    }
  }
}
