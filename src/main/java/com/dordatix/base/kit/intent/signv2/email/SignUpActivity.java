/*
 * Screen for the email step of sign-up. It inflates the email layout, then injects its
 * dependencies through Dagger, and on pause hides the soft keyboard for the email view before the
 * usual pause handling.
 */
package com.dordatix.base.kit.intent.signv2.email;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import com.dordatix.base.kit.utils.KeyboardUtils;

import com.dordatix.base.kit.R;
import com.dordatix.sign.email.SignUpEmailContract;
import dagger.android.AndroidInjection;

public class SignUpActivity extends AppCompatActivity implements SignUpEmailContract.View {

    public SignUpEmailView emailView;

    public SignUpEmailContract.Interactor interactor;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sign_up_email_activity);
        AndroidInjection.inject(this);
        throw null;
    }

    @Override
    public void onPause() {
        // emailView must already be assigned by the first pause, since its view is handed to the
        // keyboard helper; hiding the keyboard keeps it from staying open once the screen is left.
        KeyboardUtils.setKeyboardVisible(emailView.getView(), SignUpActivity.this, false);
        super.onPause();
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();

        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the screen; every item is reported as handled.
        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }
}
