package com.dordatix.base.kit.intent.signv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.ErrorMessageHelper;
import com.dordatix.base.kit.error.FormattedErrorFactory;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.intent.sign.Consent;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.base.kit.intent.sign.SignContract;
import com.dordatix.base.kit.password.zxcvbn.PasswordStrengthCheckerImpl;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.mgt.impl.MgtClientImpl;
import com.dordatix.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.runtimeconfig.ui.RuntimeConfigImpl;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;
import com.dordatix.zallevex.ZallevexApp;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfigurationCompat;
import com.nulabinc.zxcvbn.Zxcvbn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import stubs.cloud.CloudApiServer;

/**
 * Jobs 7 and 6 through the kit sign screen (the one the welcome screen opens): its interactor, built as
 * SignConfigurationV2Impl builds it on the account-management client of the kit, creates the account
 * at /mgt/adduser only for a valid e-mail, a strong confirmed password and accepted terms, then signs
 * the new account in; an e-mail already used reaches the screen as the request error; signing an
 * existing account in refuses a wrong password with an error on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitSignScreenJobTest {

    /** The sign screen: what the interactor shows on it. */
    private static final class Screen implements SignContract.View {
        ArrayList<Consent> consents;
        volatile boolean refreshed;
        volatile String emailError;
        volatile Boolean loading;
        volatile FormattedError error;

        @Override public void initialize(SignConfiguration configuration, SignContract.Interactor interactor, int mode) { }
        @Override public void setListener(Listener listener) { }
        @Override public void showLoading(boolean show) {
            loading = show;
        }
        @Override public void showEmailError(String error) {
            emailError = error;
        }
        @Override public void showPasswordError(String error) { }
        @Override public void showConfirmationPasswordError(String error) { }
        @Override public void setConsentSelection(int percentage, boolean[] conditions, Set<String> indications) { }
        @Override public void showConsents(ArrayList<Consent> consents) {
            this.consents = consents;
        }
        @Override public void showError(FormattedError error) {
            this.error = error;
        }
        @Override public void showLogOutReason(LogOutManager.Reason reason) { }
        @Override public void openUrl(Uri url) { }
        @Override public void finishWithSuccess() { }
        @Override public void clearCurrentTabErrors() { }
        @Override public void submitCurrentTab() { }
        @Override public void resetSignUpForm() { }
        @Override public void refreshSignUp() {
            refreshed = true;
        }
        @Override public boolean handleBackPress() {
            return false;
        }
    }

    private static final String PASSWORD = "Str0ng#Passw0rd!";

    private CloudApiServer api;
    private CloudSession session;
    private final Screen screen = new Screen();
    private SignInteractorV2Impl interactor;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        session = new CloudSession(RuntimeEnvironment.getApplication());
        AuthManagerCompat auth = new AuthManagerCompat(session.authManager);
        MgtUrlBuilderImpl urls = new MgtUrlBuilderImpl();
        urls.uri = Uri.parse(session.context.getString(R.string.base_url)).buildUpon().appendPath("mgt").build();
        MgtClientImpl mgt = new MgtClientImpl(new HttpClientCompat(session.http));
        mgt.urlBuilder = urls;
        mgt.auth = new ZalleVexAuthConfigurationCompat(session.configuration);
        mgt.appParameters = new ApplicationParametersCompat(session.parameters);
        interactor = new SignConfigurationV2Impl(session.context, auth, mgt, EnumSet.of(AuthScope.ReadStation),
                new ZallevexApp(session.context, new ZalleVexAppUrlProvider(session.context, new RuntimeConfigImpl(session.context))),
                new LogOutManager(session.context, auth, null),
                new PasswordStrengthCheckerImpl(new Zxcvbn(), session.context),
                new FormattedErrorManager(new FormattedErrorFactory(session.context, new ErrorMessageHelper(session.context)), new HashMap<>()))
                .createInteractor();
        interactor.setView(screen);
        interactor.showConsents("FR");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private void acceptTerms() {
        for (Consent consent : screen.consents) {
            if (consent.isRequired()) {
                consent.checked = true;
            }
        }
    }

    @Test
    public void theAccountIsMadeOnceEverythingHoldsAndIsThenSignedIn() throws Exception {
        interactor.submitSignUp("new@example.com", PASSWORD, PASSWORD, screen.consents, Locale.FRANCE, "FR");
        assertTrue("unaccepted terms did not stop the sign-up", screen.refreshed);
        interactor.submitSignUp("new@example.com", "password", "password", screen.consents, Locale.FRANCE, "FR");
        acceptTerms();
        interactor.submitSignUp("new@example.com", PASSWORD, "Str0ng#Passw0rd", screen.consents, Locale.FRANCE, "FR");
        Thread.sleep(200);
        assertNull(api.account("new@example.com"));

        interactor.submitSignUp("new@example.com", PASSWORD, PASSWORD, screen.consents, Locale.FRANCE, "FR");
        CloudSession.await("the new account was not signed in", () -> session.authManager.isLoggedIn());
        assertNotNull(api.account("new@example.com"));
        CloudSession.await("the screen still shows the progress", () -> Boolean.FALSE.equals(screen.loading));
    }

    @Test
    public void anEmailAlreadyUsedReachesTheScreen() throws Exception {
        api.addAccount("taken@example.com", "Other-42");
        acceptTerms();
        interactor.submitSignUp("taken@example.com", PASSWORD, PASSWORD, screen.consents, Locale.FRANCE, "FR");
        CloudSession.await("the refusal was not shown", () -> screen.emailError != null);
        assertFalse(session.authManager.isLoggedIn());
        assertEquals(Boolean.FALSE, screen.loading);
    }

    @Test
    public void signingInAnAccountRefusesAWrongPasswordAndLetsTheRightOneIn() throws Exception {
        api.addAccount("user@example.com", "Secret-42");
        final boolean[] signedIn = new boolean[1];
        interactor.signUp("user@example.com", "wrong", () -> signedIn[0] = true);
        CloudSession.await("the refusal was not shown", () -> screen.error != null);
        assertFalse(signedIn[0]);
        assertFalse(session.authManager.isLoggedIn());

        interactor.signUp("user@example.com", "Secret-42", () -> signedIn[0] = true);
        CloudSession.await("the account was not signed in", () -> signedIn[0]);
        assertTrue(session.authManager.isLoggedIn());
    }
}
