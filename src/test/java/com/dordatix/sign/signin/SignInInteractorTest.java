package com.dordatix.sign.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.CloudSession;
import com.dordatix.sign.LogOutManagerImpl;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.EnumSet;

import stubs.cloud.CloudApiServer;

/**
 * The sign-in screen: the form of SignInActivity drives the sign-in interactor (built and handed
 * to the screen as the Dagger component does) against the cloud API stand-in. The right password opens
 * the callback screen with "success"; a wrong one shows the bad-login message, an unreachable backend
 * the connection-issue one, and neither opens anything; an empty field sends nothing; the forgotten
 * password link opens the reset page; the reason of a forced logout is shown once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInInteractorTest {

    private CloudApiServer api;
    private CloudSession session;
    private SignInActivity activity;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        session = new CloudSession(RuntimeEnvironment.getApplication());
        SignInDefaultInteractorImpl interactor = new SignInDefaultInteractorImpl(session.context,
                new SignInManagerImpl(session.authManager, EnumSet.of(AuthScope.WriteZalleVex, AuthScope.ReadZalleVex)),
                new LogOutManagerImpl(session.storage));
        Intent intent = new Intent(session.context, SignInActivity.class).putExtra("callback", HCDashActivity.class);
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class, intent);
        activity = screen.get();
        // The interactor is handed in as the component's injector hands it.
        activity.injected = true;
        activity.interactor = interactor;
        screen.setup();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private void submit(String email, String password) {
        activity.signInView.emailInput.setText(email);
        activity.signInView.passwordInput.setText(password);
        activity.signInView.signInButton.button.performClick();
    }

    @Test
    public void theRightPasswordOpensTheCallbackScreen() throws Exception {
        submit(CloudSession.MAIL, CloudSession.PASSWORD);
        CloudSession.await("no screen opened after sign-in", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HCDashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("success", false));
        assertTrue(session.authManager.isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheBadLoginMessage() throws Exception {
        submit(CloudSession.MAIL, "wrong");
        CloudSession.await("no error shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.__BAD_LOGIN_OR_PWD), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(session.authManager.isLoggedIn());
    }

    @Test
    public void withoutTheBackendTheConnectionIssueIsShown() throws Exception {
        api.stop();
        submit(CloudSession.MAIL, CloudSession.PASSWORD);
        CloudSession.await("no error shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.__CONNECTION_ISSUE_NO_DATA),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        api = CloudApiServer.start();
    }

    @Test
    public void theReasonOfAForcedLogoutIsShownOnceAndForgottenWhenDismissed() {
        session.storage.getSharedStorage().putString("logout_reason_title", "Signed out", "defaultStorageConfiguration");
        session.storage.getSharedStorage().putString("logout_reason_message", "Your session ended", "defaultStorageConfiguration");
        activity.interactor.showLogoutReason();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your session ended", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session.storage.getSharedStorage().getString("logout_reason_title"));
        ShadowAlertDialog.reset();
        activity.interactor.showLogoutReason();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theForgottenPasswordLinkOpensTheResetPage() {
        activity.findViewById(R.id.sign_in_view_forgot_password_button).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.forgotten_pwd_url), page.getDataString());
    }

    @Test
    public void anEmptyPasswordSendsNothing() throws Exception {
        submit(CloudSession.MAIL, "");
        Thread.sleep(200);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(session.authManager.isLoggedIn());
    }
}
