/*
 * Name field that trims each edit and forwards it, through its listener, to the owning input
 * view's editor listener. Both constructors run setup once, which also wires editor-action and key
 * listeners built on this field.
 */
package com.dordatix.installer.android.view.homekit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;


public class BlockHomeKitNameEditText extends DetectSoftKeyboardDismissedEditText {

  public InputMethodManager inputMethodManager;

  public interface Listener {

  }

  public Listener listener;

  public BlockHomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context);
  }

  public BlockHomeKitNameEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context);
  }

  /**
   * Final so a subclass cannot override a method that the constructors call.
   */
  public final void setup(Context context) {
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        Listener listener = BlockHomeKitNameEditText.this.listener;
        // Trimming means "  Kitchen " is reported as "Kitchen".
        String name = editable.toString().trim();
        BlockHomeKitTextInputView.TextEditorListener textEditorListener;
        // Requires listener to be a NameFieldListener set before the first text change; the text
        // then goes to the owner's editorListener, which may still be null and is checked.
        textEditorListener = ((BlockHomeKitTextInputView.NameFieldListener) listener).owner.editorListener;
        if (textEditorListener != null)
          textEditorListener.onTextEdited(name);
      }
    });
    setOnEditorActionListener(new BlockHomeKitNameEditorActionListener(this));
    setOnKeyListener(new BlockHomeKitNameKeyListener(this));
  }

  /**
   * Hides the soft keyboard and drops focus, only while this field holds focus.
   */
  public final void hideKeyboard() {
    if (isFocused()) {
      inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
      clearFocus();
    }
  }

  public String getName() {
    return getText().toString().trim();
  }

  public void setDefaultName(String defaultName) {
    // Null becomes an empty string; setText also triggers the text watcher, so the new name is
    // forwarded like an edit.
    setText(defaultName != null ? defaultName : "");
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }
}
