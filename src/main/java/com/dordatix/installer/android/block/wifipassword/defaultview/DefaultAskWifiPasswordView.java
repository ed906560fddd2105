/*
 * Password entry view. It inflates its layout into itself, masks the field and submits the text
 * from the validate button or the keyboard's Done action. submitPassword hides the soft keyboard,
 * then follows the listener back to its controller and calls that controller's password listener.
 * If either listener is missing, the text is dropped.
 */
package com.dordatix.installer.android.block.wifipassword.defaultview;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;

public class DefaultAskWifiPasswordView extends LinearLayout {

	public Listener listener;
	public final TextView titleView;
	public final TextInputEditText passwordField;


	public DefaultAskWifiPasswordView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public DefaultAskWifiPasswordView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);

		LayoutInflater.from(context).inflate(R.layout.lia_inst_block_ask_wifi_password, this);

		passwordField = findViewById(R.id.ask_wifi_password_field);
		passwordField.setTransformationMethod(new PasswordTransformationMethod());

		View validate = findViewById(R.id.ask_wifi_password_validate);
		validate.setOnClickListener(view -> submitPassword(this.passwordField.getText().toString()));

		titleView = findViewById(R.id.ask_wifi_title);

		passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent)
			{
				// Only Done submits; other actions return false so their default handling still
				// runs.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					submitPassword(passwordField.getText().toString());
					return true;
				}
				return false;
			}
		});
	}

	public final void submitPassword(String password) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden even when no listener receives the text.
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
		Listener listener = this.listener;
		if (listener != null) {
			// setListener must have been given a ViewListener; any other Listener makes this cast
			// throw ClassCastException.
			AskWifiPasswordListener passwordListener = ((DefaultAskWifiPasswordController.ViewListener) listener).controller.listener;
			if (passwordListener != null) {
				passwordListener.onPasswordEntered(password);
			}
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Has no methods; the controller is reached by casting to ViewListener.
	 */
	public interface Listener {
	}
}
