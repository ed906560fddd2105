package com.dordatix.sign.consents;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;

// Class implementing the MgtResponse of the sign up
class SignUpConsentsMgtResponse implements MgtClient.MgtResponse<Void> {

    public final SignUpConsentsDefaultInteractorImpl interactor;
    public final String email;
    public final String password;

    public SignUpConsentsMgtResponse(SignUpConsentsDefaultInteractorImpl interactor, String email, String password) {
        this.interactor = interactor;
        this.email = email;
        this.password = password;
    }

    /**
     * Signs in with the credentials captured when the request was sent, not with the interactor's
     * current fields. The analytics event is tracked before sign-in starts.
     */
    @Override
    public void onSuccess(Void response) {

        Event event = new Event("USER_ACTION", 1);
        event.params.putString("from", "login");
        event.params.putString("action_name", "sign_up");
        Netatlytics.track(event);

        // Signin the user
        interactor.signInManager.signIn(interactor.context, email, password, new SignUpSignInManagerListener(interactor));
    }

    @Override
    public boolean onError(RequestError requestError, boolean taskSuccessful) {
        // Returns true once the error has been posted to an attached view. With no view,
        // taskSuccessful is passed back unchanged.
        boolean ret = taskSuccessful;
        // Show the error on the view
        if (interactor.view != null) {
            // Posted through the main-thread handler so the activity updates its views on the UI
            // thread.
            interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showRequestError(requestError));
            ret = true;
        }
        return ret;
    }
}
