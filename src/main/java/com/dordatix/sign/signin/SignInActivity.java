/*
 * Hosts the sign-in screen. onCreate builds the view and toolbar and reads the callback class.
 * onResume attaches the interactor and shows any stored logout reason, and onPause hides the
 * keyboard and detaches it. The interactor drives sign-in through this activity's view.
 */
package com.dordatix.sign.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;
import com.dordatix.sign.KeyboardUtils;

public class SignInActivity extends Hilt_SignInActivity implements SignInContract.View {
    public SignInContract.Interactor interactor;
    public SignInView signInView;
    public static final int DEFAULT_FLAG = 0;
    /**
     * The activity to start after a successful sign-in, read from the "callback" intent extra; it
     * is null when the extra is absent.
     */
    public Class<Activity> callbackClass;

    public final void setLoading(boolean loading) {
        this.signInView.signInButton.setState(loading ? LoadingButton.State.LOADING : LoadingButton.State.IDLE);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sign_in_activity);
        this.signInView = (SignInView) findViewById(R.id.sign_in_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.__LOGIN_SIGN_IN_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.callbackClass = (Class) getIntent().getSerializableExtra("callback");
        this.signInView.setListener(new SignInViewListener(this));
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is reported as handled, and only the home (up) button closes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return true;
        }
        finish();
        return true;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onPause() {
        KeyboardUtils.setKeyboardVisible(this.signInView, this, false);
        // Detaching first keeps interactor callbacks from touching the activity while it is
        // paused.
        this.interactor.detach();
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onResume() {
        super.onResume();
        // attach must come before showLogoutReason, which does nothing without an attached view.
        this.interactor.attach(this);
        this.interactor.showLogoutReason();
    }

    /** Gives the sign-in view access to this activity and its interactor. */
    public static final class SignInViewListener implements SignInView.Listener {
        /**
         * Lets the view reach the interactor through this activity; SignInView and the interactor
         * cast their listener to this type.
         */
        public final SignInActivity activity;

        public SignInViewListener(SignInActivity activity) {
            this.activity = activity;
        }
    }
}
