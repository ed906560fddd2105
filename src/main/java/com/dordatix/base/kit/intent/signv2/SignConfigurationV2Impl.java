/*
 * Holds the shared dependencies of the sign flow and builds the V2 sign-in view, the V2 sign-up
 * view and the interactor from them. The dependencies are stored once in the constructor and
 * handed unchanged to each new SignInteractorV2Impl, so every interactor made here shares the same
 * managers and clients. Views are built with the context given on each call, not the stored one.
 */
package com.dordatix.base.kit.intent.signv2;

import android.content.Context;

import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.base.kit.password.zxcvbn.PasswordStrengthChecker;
import com.dordatix.mgt.MgtClient;

import java.util.EnumSet;
import java.util.List;

public class SignConfigurationV2Impl implements SignConfiguration {
    final public AuthManager authManager;
    final public MgtClient mgtClient;
    final public EnumSet<AuthScope> authScopes;
    final public App app;
    final public LogOutManager logOutManager;
    final public PasswordStrengthChecker passwordStrengthChecker;
    final public FormattedErrorManager formattedErrorManager;
    /**
     * The stored context is used only to build interactors.
     */
    final public Context context;

    public SignConfigurationV2Impl(final Context context, final AuthManager authManager, final MgtClient mgtClient,
            final EnumSet<AuthScope> authScopes, final App app, final LogOutManager logOutManager,
            final PasswordStrengthChecker passwordStrengthChecker, final FormattedErrorManager formattedErrorManager) {
        this.context = context;
        this.authManager = authManager;
        this.mgtClient = mgtClient;
        this.authScopes = authScopes;
        this.app = app;
        this.logOutManager = logOutManager;
        this.passwordStrengthChecker = passwordStrengthChecker;
        this.formattedErrorManager = formattedErrorManager;
    }

    @Override
    public SignInViewV2Impl createSignInView(final Context context) {
        // Null attributes send the view through its two-argument constructor, which applies
        // DEFAULT_MODE as the style attribute.
        return new SignInViewV2Impl(context, null);
    }


    @Override
    public SignUpViewV2Impl createSignUpView(final Context context) {
        final SignUpViewV2Impl view = new SignUpViewV2Impl(context);
        // The view is initialized and given its excluded countries before the caller receives it
        // to attach.
        view.init(context);
        view.setExcludedCountries(getExcludedCountries());
        return view;
    }

    public List<String> getExcludedCountries() {
        throw null;
    }

    @Override
    public SignInteractorV2Impl createInteractor() {
        return new SignInteractorV2Impl(context, authManager, mgtClient, authScopes, app, logOutManager,
                passwordStrengthChecker, formattedErrorManager);
    }

}
