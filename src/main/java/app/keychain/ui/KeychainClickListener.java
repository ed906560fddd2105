/*
 * Handles clicks for the keychain configuration view in three roles picked by type. Type 0 moves
 * from the explanation to the password step. Type 1 reports a forgotten password. Any other value
 * submits the entered password. Type 0 installs a new type 2 instance on the submit button, so the
 * same button first opens the password step and then submits. The view's private listener field is
 * read by name through PrivateMembersKt.readPrivate on each click, and a null listener makes the
 * click do nothing further.
 */
package app.keychain.ui;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.bridge.PrivateMembersKt;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.keysharing.DefaultKeychainConfigurationView;
import com.dordatix.base.kit.keysharing.KeychainConfigurationContract;
import com.dordatix.zallevex.R;

import kotlin.text.StringsKt;

public final class KeychainClickListener implements View.OnClickListener {
    public final int type;

    public final DefaultKeychainConfigurationView configurationView;

    public KeychainClickListener(DefaultKeychainConfigurationView defaultKeychainConfigurationView, int i) {
        this.type = i;
        this.configurationView = defaultKeychainConfigurationView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Switches from the intro to the password input and turns the button into "next"
                DefaultKeychainConfigurationView defaultKeychainConfigurationView = this.configurationView;
                // GONE, so the intro no longer takes up space.
                defaultKeychainConfigurationView.getExplanationLayout().setVisibility(View.GONE);
                defaultKeychainConfigurationView.getEnterPasswordLayout().setVisibility(View.VISIBLE);
                defaultKeychainConfigurationView.getPasswordField().requestFocus();
                defaultKeychainConfigurationView.getForgotPasswordButton().setVisibility(View.VISIBLE);
                String next = defaultKeychainConfigurationView.getContext().getString(R.string.KIT__NEXT);
                LoadingButton button = defaultKeychainConfigurationView.getSubmitButton();
                button.setText(next);
                // This replaces the button's current listener, so later clicks submit instead of
                // repeating this step.
                button.setOnClickListener(new KeychainClickListener(defaultKeychainConfigurationView, 2));
                return;
            }
            case 1:
                // The listener is read fresh on every click, so a listener set after this object
                // was created is still used.
                KeychainConfigurationContract.View.Listener listener = (KeychainConfigurationContract.View.Listener) PrivateMembersKt.readPrivate(this.configurationView, "listener");
                if (listener != null) {
                    listener.onForgotPassword();
                    return;
                }
                return;
            default:
                DefaultKeychainConfigurationView defaultKeychainConfigurationView = this.configurationView;
                AppCompatEditText appCompatEditText = defaultKeychainConfigurationView.getPasswordField();
                Editable text = appCompatEditText.getText();
                // Null or whitespace-only text, for example three spaces, shows an error with an
                // empty message and never reaches the listener.
                if (text == null || StringsKt.isBlank(text)) {
                    defaultKeychainConfigurationView.showError("");
                    return;
                }
                KeychainConfigurationContract.View.Listener listener2 = (KeychainConfigurationContract.View.Listener) PrivateMembersKt.readPrivate(defaultKeychainConfigurationView, "listener");
                if (listener2 != null) {
                    // The text is passed untrimmed, so surrounding spaces are kept in the value
                    // given to onFailure.
                    listener2.onFailure(String.valueOf(appCompatEditText.getText()));
                    return;
                }
                return;
        }
    }
}
