/*
 * Builds the objects used by sign-in and sign-up. The managers it creates are passed into the
 * interactors: provideSignInManager feeds the sign-in and consents interactors, and
 * provideLogOutManager feeds the sign-in interactor. Each method returns a new instance on every
 * call. Only the password-creation interactor is chosen by platform level.
 */
package com.dordatix.sign.dagger;

import android.content.Context;
import android.os.Build;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.sign.LogOutManagerImpl;
import com.dordatix.sign.consents.SignUpConsentsContract;
import com.dordatix.sign.consents.SignUpConsentsDefaultInteractorImpl;
import com.dordatix.sign.email.SignUpEmailContract;
import com.dordatix.sign.email.SignUpEmailDefaultInteractorImpl;
import com.dordatix.sign.password.creation.SignUpPasswordCreationContract;
import com.dordatix.sign.password.creation.SignUpPasswordCreationDefaultInteractorImpl;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthCheckerImpl;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthCheckerNoImpl;
import com.dordatix.sign.signin.SignInContract;
import com.dordatix.sign.signin.SignInDefaultInteractorImpl;
import com.dordatix.sign.signin.SignInManager;
import com.dordatix.sign.signin.SignInManagerImpl;
import com.nulabinc.zxcvbn.Zxcvbn;

import java.util.EnumSet;

/**
 * Provides the sign-in and sign-up interactors and what they need; the SignModule_Provide*Factory
 * classes call these methods.
 */
public class SignModule {

    public LogOutManagerImpl provideLogOutManager(StorageManager storageManager) {
        return new LogOutManagerImpl(storageManager);
    }

    /**
     * The given scope set is handed to SignInManagerImpl along with the auth manager.
     */
    public SignInManager provideSignInManager(AuthManager authManager, EnumSet<AuthScope> authScopes) {
        return new SignInManagerImpl(authManager, authScopes);
    }

    public SignInContract.Interactor provideSignInInteractor(Context context, SignInManager signInManager, LogOutManagerImpl logOutManager) {
        return new SignInDefaultInteractorImpl(context, signInManager, logOutManager);
    }

    public SignUpEmailContract.Interactor provideSignUpEmailInteractor(Context context) {
        // The context parameter is not passed on. The email interactor needs no dependencies.
        return new SignUpEmailDefaultInteractorImpl();
    }

    /**
     * Only newer platforms get the zxcvbn based strength checker.
     */
    public SignUpPasswordCreationContract.Interactor provideSignUpPasswordCreationInteractor(Context context, Zxcvbn zxcvbn) {
        // LOLLIPOP is API 21, and the comparison is strict. So API 22 and above get the zxcvbn
        // checker, while API 21 and below get PasswordStrengthCheckerNoImpl.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return new SignUpPasswordCreationDefaultInteractorImpl(new PasswordStrengthCheckerImpl(context, zxcvbn));
        }
        return new SignUpPasswordCreationDefaultInteractorImpl(new PasswordStrengthCheckerNoImpl());
    }

    /**
     * The consents interactor shares the SignInManager given here, so a new account is signed in
     * through the same manager.
     */
    public SignUpConsentsContract.Interactor provideSignUpConsentsInteractor(Context context, MgtClient mgtClient, SignInManager signInManager) {
        return new SignUpConsentsDefaultInteractorImpl(context, mgtClient, signInManager);
    }

    public Zxcvbn provideZxcvbn() {
        return new Zxcvbn();
    }
}
