package com.dordatix.zallevex.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.base.kit.intent.sign.ConsentView;
import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;
import com.dordatix.zallevex.install.hardware.HardwareInstallActivity;
import com.dordatix.zallevex.install.hardware.HardwareInstallJobTest;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.StartToWelcomeTest;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * Sign-in and sign-up as a new user does them: the launcher opens the welcome screen,
 * whose buttons open the sign screen; the fields are typed in and the screen's button pressed, against
 * the app's own component and the cloud stand-in, and the signed-in user reaches the dashboard (after
 * the first-run tutorial it opens over itself). Also, the token refresh:
 * a request the cloud refuses for an expired token (the rewind's measures) is sent again with a
 * refreshed token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        api.upload(api.addStation(api.addAccount(CloudSession.MAIL, CloudSession.PASSWORD), "70:ee:50:00:00:25", "Kitchen"), System.currentTimeMillis() / 1000 - 300, 20f, 600, 50, 35);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Opens the launcher, which routes to the welcome screen (no one is signed in). */
    static WelcomeActivity welcome() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        StartToWelcomeTest.installManifestProviders(app);
        HCDashActivity dash = Robolectric.buildActivity(HCDashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        CloudSession.await("the launcher opened nothing", () -> shadowOf(dash).peekNextStartedActivity() != null);
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    }

    /** Presses a button of the welcome screen and opens the sign screen it starts. */
    static SignActivity press(WelcomeActivity welcome, int button) {
        welcome.findViewById(button).performClick();
        Intent sign = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        return Robolectric.buildActivity(SignActivity.class, sign).setup().get();
    }

    /**
     * The sign screen ended with its result: the welcome screen receives it and opens the dashboard
     * screen, returned as started.
     */
    static ActivityController<HCDashActivity> dashboardAfter(WelcomeActivity welcome, SignActivity sign) throws Exception {
        CloudSession.await("the sign screen did not finish", sign::isFinishing);
        Intent forResult = shadowOf(welcome).getNextStartedActivityForResult().intent;
        shadowOf(welcome).receiveResult(forResult, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the welcome screen opened nothing", next);
        assertEquals(HCDashActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HCDashActivity.class, next).setup();
    }

    /**
     * Signs the account in from the welcome screen and returns the dashboard it reaches, once shown
     * after the first-run tutorial.
     */
    public static HCDashActivity signInFromWelcome() throws Exception {
        WelcomeActivity welcome = welcome();
        SignActivity sign = press(welcome, R.id.welcome_login_button);
        SignInViewV2Impl form = (SignInViewV2Impl) sign.signView.signInView;
        form.emailEdit.setText(CloudSession.MAIL);
        form.passwordEdit.setText(CloudSession.PASSWORD);
        form.signInButton.button.performClick();
        return DashboardJobTest.afterTheTutorial(dashboardAfter(welcome, sign));
    }

    /** The message of the error dialog the sign screen shows. */
    static String shownError() throws InterruptedException {
        CloudSession.await("no error shown", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.nui_dialog_message_textview);
        return message.getText().toString();
    }

    @Test
    public void signInRefusesAWrongPasswordThenReachesTheDashboard() throws Exception {
        WelcomeActivity welcome = welcome();
        SignActivity sign = press(welcome, R.id.welcome_login_button);
        SignInViewV2Impl form = (SignInViewV2Impl) sign.signView.signInView;
        form.emailEdit.setText(CloudSession.MAIL);
        form.passwordEdit.setText("wrong");
        // The sign-in button reads its word.
        assertEquals(sign.getString(R.string.__LOGIN_SIGN_IN_BTN), form.signInButton.button.getText().toString());
        form.signInButton.button.performClick();
        assertEquals(sign.getString(R.string.KIT__BAD_LOGIN_OR_PWD), shownError());
        assertFalse(sign.isFinishing());

        // The keyboard's action key on the password field submits the form.
        form.passwordEdit.setText(CloudSession.PASSWORD);
        form.passwordEdit.onEditorAction(form.passwordEdit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // A first sign-in: the dashboard opens the first-run tutorial over itself, and shows after it.
        HCDashActivity dash = DashboardJobTest.afterTheTutorial(dashboardAfter(welcome, sign));
        assertEquals("Kitchen", dash.dashboard.getRoom(0).name);
    }

    @Test
    public void theForgotPasswordLinkShowsItsWordAndOpensTheForgottenPasswordPage() throws Exception {
        SignActivity sign = press(welcome(), R.id.welcome_login_button);
        TextView link = sign.findViewById(R.id.sign_in_view_forgot_password_button);
        assertTrue(link.isShown());
        assertEquals(sign.getString(R.string.sign_in_forgot_password), link.getText().toString());
        link.performClick();
        Intent page = shadowOf(sign).getNextStartedActivity();
        assertNotNull("the link opened nothing", page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(sign.getString(R.string.KIT__FORGOTTEN_PWD_URL), page.getDataString());
    }

    @Test
    public void signUpStopsABadEmailAWeakPasswordAndAnEmailWithAnAccountThenMakesTheAccountAndReachesTheDashboard() throws Exception {
        WelcomeActivity welcome = welcome();
        SignActivity sign = press(welcome, R.id.welcome_signup_button);
        SignUpViewV2Impl form = (SignUpViewV2Impl) sign.signView.signUpView;

        form.emailText.setText("not-an-address");
        form.emailNextButton.performClick();
        assertEquals("a bad e-mail went on", 0, form.viewFlipper.getDisplayedChild());
        form.emailText.setText(CloudSession.MAIL);
        form.emailNextButton.performClick();
        assertEquals(1, form.viewFlipper.getDisplayedChild());

        form.passwordText.setText("password");
        form.passwordNextButton.performClick();
        assertEquals("a weak password went on", 1, form.viewFlipper.getDisplayedChild());
        form.passwordText.setText("Str0ng#Passw0rd!");
        form.passwordNextButton.performClick();
        assertEquals(2, form.viewFlipper.getDisplayedChild());

        // The terms are the one required consent; the button stays off until they are accepted.
        assertFalse(form.signUpButton.isEnabled());
        for (int i = 0; i < form.consentsView.getChildCount(); i++) {
            ConsentView row = (ConsentView) form.consentsView.getChildAt(i);
            if (row.consent.isRequired()) {
                row.checkBox.performClick();
            }
        }
        assertTrue(form.signUpButton.isEnabled());
        form.signUpButton.button.performClick();

        // The e-mail already has an account: the cloud's reason shows in the sign screen's error
        // dialog and the loading state ends. Back on the e-mail page, another e-mail goes on through
        // the kept password and terms.
        assertEquals("Email already exists", shownError());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, sign.signView.loadingView.getVisibility());
        assertFalse(sign.isFinishing());
        HardwareInstallJobTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sign.getString(R.string.KIT__CLOSE)).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        sign.onBackPressed();
        sign.onBackPressed();
        assertEquals(0, form.viewFlipper.getDisplayedChild());
        form.emailText.setText("new@example.com");
        form.emailNextButton.performClick();
        form.passwordNextButton.performClick();
        assertEquals(2, form.viewFlipper.getDisplayedChild());
        form.signUpButton.button.performClick();

        HCDashActivity dash = dashboardAfter(welcome, sign).get();
        // The consents page started on the phone's country (en-US), which the account is made with.
        assertEquals("US", api.account("new@example.com").country());
        // The new account has no station yet: the dashboard's routing opens the station install.
        CloudSession.await("the routing opened nothing", () -> shadowOf(dash).peekNextStartedActivity() != null);
        assertEquals(HardwareInstallActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTokenTheCloudFindsExpiredIsRefreshedAndTheRequestRetriedWithTheNewOne() throws Exception {
        HCDashActivity dash = signInFromWelcome();
        ZalleVexApplication app = (ZalleVexApplication) dash.getApplication();
        String first = CloudSession.accessToken(app);

        // The token's lifetime passes at the cloud while the phone's clock still holds it fresh; the
        // rewind button then asks the cloud for the station's measures with it. The cloud refuses it,
        // and the request goes again with a token refreshed for it.
        api.advanceClock(3 * 3600 + 60);
        dash.toolbar.rewindAction.performClick();
        CloudSession.await("the token was not refreshed", () -> !first.equals(CloudSession.accessToken(app)));
    }
}
