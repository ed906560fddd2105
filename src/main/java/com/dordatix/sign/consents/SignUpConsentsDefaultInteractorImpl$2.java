package com.dordatix.sign.consents;

import com.dordatix.sign.signin.SignInManager;

/**
 * Forwards each sign-in outcome to the activity on the main thread. An outcome is dropped when no
 * view is attached at the time it arrives.
 */
class SignUpSignInManagerListener implements SignInManager.Listener {

    public final SignUpConsentsDefaultInteractorImpl interactor;

    public SignUpSignInManagerListener(SignUpConsentsDefaultInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onServiceUnavailable() {
        if (interactor.view != null) {
            interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showServiceUnavailable());
        }
    }

    @Override
    public void onTooManyRequests() {
        if (interactor.view != null) {
            interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showTooManyRequests());
        }
    }

    @Override
    public void onError(String message) {
        if (interactor.view != null) {
            interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showSignInError(message));
        }
    }

    @Override
    public void onSuccess() {
        if (interactor.view != null) {
            interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).onSignInSuccess());
        }
    }
}
