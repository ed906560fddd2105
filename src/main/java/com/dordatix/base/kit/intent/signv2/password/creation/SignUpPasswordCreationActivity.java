/*
 * Screen for the password creation step of sign-up. It inflates the password layout, then injects
 * dependencies through Dagger, and hides the soft keyboard for the password view when paused.
 * Besides the injected interactor, it holds the password view, an email and a callback activity
 * class.
 */
package com.dordatix.base.kit.intent.signv2.password.creation;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import com.dordatix.base.kit.utils.KeyboardUtils;

import com.dordatix.base.kit.R;
import com.dordatix.sign.password.creation.SignUpPasswordCreationContract;
import dagger.android.AndroidInjection;

public class SignUpPasswordCreationActivity extends AppCompatActivity implements SignUpPasswordCreationContract.View {
    public SignUpPasswordView passwordView;
    public String email;
    public Class<Activity> callback;

    public SignUpPasswordCreationContract.Interactor interactor;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sign_up_password_creation_activity);
        AndroidInjection.inject(this);
        throw null;
    }

    @Override // android.app.Activity
    public void onPause() {
        // passwordView has to be set before the first pause, because its view is handed to the
        // keyboard helper.
        KeyboardUtils.setKeyboardVisible(passwordView.getView(), this, false);
        throw null;
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        throw null;
    }


    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the screen; true is returned for any item, so no selection reaches default
        // menu handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }
}
