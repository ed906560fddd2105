package com.dordatix.legals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import android.app.AlertDialog;

import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.CloudSession;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudApiServer;

/**
 * The legal terms screen, opened as the routing step opens it: as it is created, its interactor
 * (built as the Dagger component builds it, on the auth.AuthManager form of the shared auth manager)
 * loads the terms page with the user's access token in the configured cookie; without a session the
 * error is shown, and leaving the screen with no page to go back to gives the logout result (42). The
 * accepted consent reaches the backend through LegalsApi (registeruserconsent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalsJobTest {

    private CloudApiServer api;
    private CloudSession session;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        session = new CloudSession(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * The screen as RoutingRunnable opens it for the production environment; its interactor is built and
     * handed in as the component does, and the screen starts loading the terms page as it is created.
     */
    private LegalsWebViewActivity open() {
        Intent intent = new Intent(session.context, LegalsWebViewActivity.class).putExtra("EXTRA_LEGAL_CONFIG",
                new LegalsConfig.Builder()
                        .setAppType("app_zallevex")
                        .setTitle(session.context.getString(R.string.consent_access_token))
                        .setUserAgent(session.context.getString(R.string.consent_access_token_domain))
                        .setLegalsUrl(session.context.getString(R.string.consent_url)).build());
        ActivityController<LegalsWebViewActivity> controller = Robolectric.buildActivity(LegalsWebViewActivity.class, intent);
        LegalsWebViewActivity activity = controller.get();
        activity.injected = true;
        activity.interactor = LegalsWebViewModule_ProvideWebViewInteractorFactory
                .provideWebViewInteractor(new LegalsWebViewModule(), new AuthManagerCompat(session.authManager), session.context);
        return controller.setup().get();
    }

    @Test
    public void theTermsPageOpensWithTheAccessTokenCookie() throws Exception {
        session.signIn(AuthScope.ReadZalleVex);
        LegalsWebViewActivity activity = open();
        CloudSession.await("the terms page was not loaded", () -> shadowOf(activity.webView).getLastLoadedUrl() != null);

        assertEquals(session.context.getString(R.string.consent_url) + "?app_type=app_zallevex",
                shadowOf(activity.webView).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(activity.cookieUrl);
        assertNotNull(cookie);
        assertTrue(cookie, cookie.contains(activity.cookieName + "=" + session.authManager.getAccessToken()));
    }

    @Test
    public void withoutASessionTheErrorShowsAndLeavingAsksForTheLogout() throws Exception {
        LegalsWebViewActivity activity = open();
        CloudSession.await("no error shown", () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message.getText().toString().startsWith(activity.getString(R.string.LEG__ERROR)));

        activity.goBackOrLogout();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingTheConsentClearsItAtTheBackend() throws Exception {
        CloudApiServer.Account account = api.account(CloudSession.MAIL);
        api.setPendingConsent(account, true);
        session.signIn(AuthScope.ReadZalleVex);
        new LegalsApi(new LegalsUrlBuilder(session.context), session.authManager, session.http, session.mapper, session.parameters)
                .acceptConsent();
        CloudSession.await("the consent did not reach the backend", () -> !api.hasPendingConsent(account));
        assertFalse(api.hasPendingConsent(account));
    }
}
