/*
 * Hosts a single sign form, either sign-in or sign-up as chosen by mode, inside the
 * standalone_frame of an inflated layout. initialize must be called before the view is attached,
 * because onAttachedToWindow reads mode and configuration to build the child view and registers
 * this class as the child's listener. Contract calls such as field errors, submit and reset are
 * passed to whichever child exists for the current mode. User events coming back from the child
 * are passed to the interactor, cast to SignInteractorV2Impl. Navigation and finishing go through
 * the listener, cast to SignActivity.
 */
package com.dordatix.base.kit.intent.sign;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.callbacks.DispatchedFunction;
import app.ui.callbacks.DispatchedAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.intent.signv2.SignErrorRunnable;
import com.dordatix.base.kit.intent.signv2.SignInteractorV2Impl;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.zallevex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SingleTabSignView extends ConstraintLayout implements SignContract.View, SignInView.Listener, SignUpView.Listener {

    /**
     * With any mode other than these two values, onAttachedToWindow creates no child view, and
     * every mode-dependent call below does nothing.
     */
    private static final int MODE_SIGN_IN = 0;
    private static final int MODE_SIGN_UP = 1;

    /**
     * The field is stored as the contract type, but the user-event callbacks below cast it to
     * SignInteractorV2Impl, so any other implementation throws ClassCastException on the first
     * event.
     */
    public SignContract.Interactor interactor;
    public int mode;
    public SignConfiguration configuration;

    public SignInView signInView;
    public SignUpView signUpView;

    public SignContract.View.Listener listener;
    public View loadingView;

    /**
     * This is the constructor's context, kept for the keyboard service, for dialogs and for
     * creating the child views.
     */
    public Context context;

    /**
     * Like the other constructors, this one calls initView, which inflates the layout and sets
     * context and loadingView.
     */
    public SingleTabSignView(Context context) {
        super(context);
        initView(context);
    }

    public SingleTabSignView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context);
    }

    public SingleTabSignView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setProgressColor(Context context) {
        // Reads kit_sign_main_color from the context theme and falls back to colorAccent when the
        // theme leaves it unset; the TypedArray is recycled once the color has been read.
        TypedArray atributes = context.obtainStyledAttributes(null, new int[]{R.attr.kit_sign_main_color});
        final int defaultColor = getResources().getColor(R.color.colorAccent);
        final int color = atributes.getColor(0, defaultColor);
        // The layout must already be inflated, because the progress bar is found here by id.
        ProgressBar progressBar = findViewById(R.id.sign_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        atributes.recycle();
    }

    public void initView(Context context) {
        // Inflation has to run first, because setProgressColor and the lookup of loadingView both
        // find views by id in this layout.
        LayoutInflater.from(context).inflate(R.layout.view_sign_standalone, this);
        this.context = context;
        setProgressColor(context);
        loadingView = findViewById(R.id.view_login_loading);
    }

    @Override
    public void setConsentSelection(int position,boolean[] selection, Set<String> rules) {
        if (signUpView != null) {
            signUpView.setConsentSelection(position, selection, rules);
        }
    }

    @Override
    public void showConfirmationPasswordError(String passwordError) {

        if (signUpView != null) {
            signUpView.setConfirmationPasswordError(passwordError);
        }

    }

    @Override
    public void showLoading(final boolean b) {
        if (b) {
            // Hide keyboard
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            // The view starts fully transparent and fades in. Clearing the animator's listener
            // keeps a GONE-on-end listener left by an earlier fade-out from hiding the view when
            // this fade-in ends.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setAlpha(0.f);
            loadingView.animate().alpha(1.f).setListener(null);
        } else {
            // Visibility switches to GONE only after the fade finishes, so the overlay stays on
            // screen while it fades out.
            loadingView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void initialize(SignConfiguration signConfiguration, SignContract.Interactor interactor, int mode) {
        // Nothing is built here; onAttachedToWindow uses these values later, so this method must
        // run before attachment or configuration is null.
        this.interactor = interactor;
        this.mode = mode;
        this.configuration = signConfiguration;
    }

    @Override
    public boolean handleBackPress() {
        // Only the sign-up form takes part in back handling. Returning false lets the caller
        // handle the press itself.
        if (mode == MODE_SIGN_UP ) {
            if (signUpView != null) {
                return signUpView.handleBackPress();
            }
        }
        return false;
    }

    @Override
    public void setListener(SignContract.View.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FrameLayout frameLayout = findViewById(R.id.standalone_frame);

        // Each attach builds a new child through the configuration, so the child never outlives a
        // detach and reattach.
        if (mode == MODE_SIGN_IN) {
            signInView = configuration.createSignInView(context);
            signInView.setListener(this);
            frameLayout.addView((View) signInView);
        } else if (mode == MODE_SIGN_UP) {
            signUpView = configuration.createSignUpView(context);
            signUpView.setListener(this);
            frameLayout.addView((View) signUpView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FrameLayout frameLayout = findViewById(R.id.standalone_frame);
        // Removes the child added on attach, so the next attach does not stack a second form in
        // the frame.
        frameLayout.removeAllViewsInLayout();
    }

    @Override
    public void openUrl(Uri url) {
        // Requires the listener set through setListener to be a SignActivity. Any other listener
        // makes this cast throw ClassCastException.
        Context activity = (SignActivity) listener;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(url);
        activity.startActivity(intent);
    }

    @Override
    public void showLogOutReason(LogOutManager.Reason reason) {
        SignViewUtils.showLogOutDialog(context, reason, (Function0) new DispatchedAction(this, 4));
    }

    @Override
    public void finishWithSuccess() {
        // Has the same SignActivity requirement as openUrl. RESULT_OK is set before finish, so the
        // caller receives it.
        Activity activity = (SignActivity) listener;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showEmailError(String emailError) {
        // Errors go only to the form that matches the current mode, and they are dropped while
        // that form does not yet exist.
        if (mode == MODE_SIGN_IN) {
            if (signInView != null) {
                signInView.setEmailError(emailError);
            }
        } else if (mode == MODE_SIGN_UP) {
            if (signUpView != null) {
                signUpView.setEmailError(emailError);
            }
        }
    }

    @Override
    public void showPasswordError(String passwordError) {
        if (mode == MODE_SIGN_IN) {
            if (signInView != null) {
                signInView.setPasswordError(passwordError);
            }
        } else if (mode == MODE_SIGN_UP) {
            if (signUpView != null) {
                signUpView.setPasswordError(passwordError);
            }
        }
    }

    @Override
    public void showError(FormattedError error) {
        SignViewUtils.showErrorDialog(context, error, (Function1) new DispatchedFunction(this, 6));
    }

    @Override
    public void handleRequestUserError(RequestError error) {
        // The error runnable is built and run at once on the calling thread; it requires the
        // interactor to be a SignInteractorV2Impl.
        new SignErrorRunnable((SignInteractorV2Impl) interactor, error).run();
    }

    @Override
    public void clearCurrentTabErrors() {
        if (mode == MODE_SIGN_IN) {
            if (signInView != null) {
                signInView.clearErrors();
            }
        } else if (mode == MODE_SIGN_UP) {
            if (signUpView != null) {
                signUpView.clearErrors();
            }
        }
    }

    @Override
    public void submitCurrentTab() {
        if (mode == MODE_SIGN_IN) {
            if (signInView != null) {
                signInView.submit();
            }
        } else if (mode == MODE_SIGN_UP) {
            if (signUpView != null) {
                signUpView.submit();
            }
        }
    }

    @Override
    public void resetSignUpForm() {
        if (signUpView != null) {
            signUpView.resetForm();
        }
    }

    @Override
    public void refreshSignUp() {
        if (signUpView != null) {
            signUpView.refresh();
        }
    }

    @Override
    public void onForgotPasswordClicked() {
        SignInteractorV2Impl signInteractor = (SignInteractorV2Impl) interactor;
        // The URL is opened through the interactor's view rather than this object, and it is
        // resolved with the interactor's context. Nothing happens while the interactor holds no
        // view.
        SignContract.View view = signInteractor.getView();
        if (view != null) {
            view.openUrl(Uri.parse(signInteractor.getContext().getString(R.string.KIT__FORGOTTEN_PWD_URL)));
        }
    }

    @Override
    public void onEmailSubmitted(String text) {
        ((SignInteractorV2Impl) interactor).isValidEmail(text);
    }

    @Override
    public void onEmailChanged(String s) {
        // In sign-in mode the changed text goes to validatePasswordPresent; in sign-up mode, and
        // in any other mode, it goes to checkPasswordStrength.
        if(mode == MODE_SIGN_IN) {
            ((SignInteractorV2Impl) interactor).validatePasswordPresent(s);
        }else {
            ((SignInteractorV2Impl) interactor).checkPasswordStrength(s);
        }
    }

    @Override
    public void onPasswordChanged(String text) {
        ((SignInteractorV2Impl) interactor).showConsents(text);
    }

    @Override
    public void onSignIn(String email, String password) {
        ((SignInteractorV2Impl) interactor).confirmPassword(email, password, true);
    }

    @Override
    public void onSignUp(String email, String password, String passwordConfirmation, List<Consent> consents,
                         Locale mRegistrationLocale, final String acceptLanguage) {
        ((SignInteractorV2Impl) interactor).submitSignUp(email, password, passwordConfirmation, consents, mRegistrationLocale, acceptLanguage);
    }

    /**
     * A no-op lambda is passed as the callback, so this view runs nothing when the interactor
     * invokes it.
     */
    @Override
    public void onSignIn2(String email, String password) {
        ((SignInteractorV2Impl) interactor).signUp(email, password, () -> { });
    }

    @Override
    public void showConsents(ArrayList<Consent> consents) {
        // Consents arriving before the sign-up form exists, or in sign-in mode, are not stored and
        // never shown.
        if (signUpView != null) {
            signUpView.setConsents(consents);
        }
    }
}
