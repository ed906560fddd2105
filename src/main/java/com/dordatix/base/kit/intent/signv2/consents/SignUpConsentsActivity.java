/*
 * Screen that hosts the consents step of sign-up. launch packs an email, a password and a callback
 * class into the starting intent, and onCreate inflates the consents layout before injecting
 * dependencies through Dagger, so injected fields such as interactor are filled only after the
 * layout exists.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.base.kit.R;
import com.dordatix.sign.consents.SignUpConsentsContract;
import dagger.android.AndroidInjection;

public class SignUpConsentsActivity extends AppCompatActivity implements SignUpConsentsContract.View {
    public SignUpConsentsContract.Interactor interactor;

    /**
     * Needs a Context able to start an activity; the callback Class travels as a Serializable
     * extra under the key callback, next to the credentials under email and password.
     */
    public static void launch(Context context, Class callback, String email, String password) {
        Intent intent = new Intent(context, SignUpConsentsActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("callback", callback);
        context.startActivity(intent);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sign_up_consents_activity);
        AndroidInjection.inject(this);
        throw null;
    }

    @Override // android.app.Activity
    public void onPause() {
        throw null;
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        throw null;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item finishes the screen, but true is returned for every item, so no
        // selection is passed on to default menu handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
