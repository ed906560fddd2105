package com.dordatix.sign.consents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.CloudSession;
import com.dordatix.sign.Consent;
import com.dordatix.sign.email.SignUpActivity;
import com.dordatix.sign.email.SignUpEmailDefaultInteractorImpl;
import com.dordatix.sign.password.creation.SignUpPasswordCreationActivity;
import com.dordatix.sign.password.creation.SignUpPasswordCreationDefaultInteractorImpl;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthCheckerImpl;
import com.dordatix.sign.signin.SignInManagerImpl;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.nulabinc.zxcvbn.Zxcvbn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.EnumSet;
import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * Sign-up: the e-mail step opens the password step only for a well-formed address, the password
 * step goes on only with a strong password and hands e-mail and password to the consents step, and the
 * consents step (its interactor built and handed to the screen as the Dagger component does) creates the
 * account through /mgt/adduser only once the terms are accepted, then signs the new account in. An
 * e-mail already used is shown and signs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpJobTest {

    private CloudApiServer api;
    private CloudSession session;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        session = new CloudSession(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theEmailAndPasswordStepsLeadToTheConsents() {
        Intent start = new Intent(session.context, SignUpActivity.class).putExtra("callback", HCDashActivity.class);
        ActivityController<SignUpActivity> emailController = Robolectric.buildActivity(SignUpActivity.class, start);
        SignUpActivity emailStep = emailController.get();
        emailStep.injected = true;
        emailStep.interactor = new SignUpEmailDefaultInteractorImpl();
        emailController.setup();

        emailStep.emailView.listener.onNextClicked("not-an-address");
        assertNull(shadowOf(emailStep).getNextStartedActivity());
        emailStep.emailView.listener.onNextClicked("new@example.com");
        Intent passwordIntent = shadowOf(emailStep).getNextStartedActivity();
        assertEquals(SignUpPasswordCreationActivity.class.getName(), passwordIntent.getComponent().getClassName());

        SignUpPasswordCreationActivity passwordStep = passwordStep(passwordIntent);
        passwordStep.passwordView.passwordEditText.setText("password");
        passwordStep.passwordView.onNextClicked(passwordStep.passwordView);
        assertNull("a weak password went on", shadowOf(passwordStep).getNextStartedActivity());
        passwordStep.passwordView.passwordEditText.setText("Str0ng#Passw0rd!");
        passwordStep.passwordView.onNextClicked(passwordStep.passwordView);
        Intent consentsIntent = shadowOf(passwordStep).getNextStartedActivity();
        assertEquals(SignUpConsentsActivity.class.getName(), consentsIntent.getComponent().getClassName());
        assertEquals("new@example.com", consentsIntent.getStringExtra("email"));
        assertEquals("Str0ng#Passw0rd!", consentsIntent.getStringExtra("password"));
    }

    @Test
    public void aCommonPasswordMeetingEveryRuleIsWarnedAboutInRed() {
        Intent intent = new Intent(session.context, SignUpPasswordCreationActivity.class)
                .putExtra("email", "new@example.com").putExtra("callback", HCDashActivity.class);
        SignUpPasswordCreationActivity passwordStep = passwordStep(intent);
        passwordStep.passwordView.passwordEditText.setText("P@ssw0rd");
        TextView warning = passwordStep.passwordView.indicationViews[0];
        assertFalse(warning.getText().toString().isEmpty());
        assertEquals(session.context.getColor(R.color.red_alert), warning.getCurrentTextColor());
    }

    private SignUpPasswordCreationActivity passwordStep(Intent intent) {
        ActivityController<SignUpPasswordCreationActivity> controller = Robolectric.buildActivity(SignUpPasswordCreationActivity.class, intent);
        SignUpPasswordCreationActivity passwordStep = controller.get();
        passwordStep.injected = true;
        passwordStep.interactor = new SignUpPasswordCreationDefaultInteractorImpl(new PasswordStrengthCheckerImpl(session.context, new Zxcvbn()));
        controller.setup();
        return passwordStep;
    }

    private SignUpConsentsActivity consentsStep(String email, String password) {
        Intent intent = new Intent(session.context, SignUpConsentsActivity.class)
                .putExtra("email", email).putExtra("password", password).putExtra("callback", HCDashActivity.class);
        ActivityController<SignUpConsentsActivity> controller = Robolectric.buildActivity(SignUpConsentsActivity.class, intent);
        SignUpConsentsActivity activity = controller.get();
        activity.injected = true;
        activity.interactor = new SignUpConsentsDefaultInteractorImpl(session.context, session.mgt,
                new SignInManagerImpl(session.authManager, EnumSet.of(AuthScope.WriteZalleVex, AuthScope.ReadZalleVex)));
        controller.setup();
        return activity;
    }

    @Test
    public void theAccountIsMadeOnlyOnceTheTermsAreAcceptedAndIsThenSignedIn() throws Exception {
        SignUpConsentsActivity activity = consentsStep("new@example.com", "Str0ng#Passw0rd!");
        // The page starts on the phone's country (en-US): the US consents, marketing hidden.
        assertEquals("United States", activity.consentsView.countrySelectionView.countryPicker.getSelectedCountryName());
        List<Consent> consents = activity.consentsView.consents;
        assertEquals(3, consents.size());
        assertTrue(consents.get(0).hidden);

        activity.consentsView.signUpButton.button.performClick();
        Thread.sleep(200);
        assertNull(api.account("new@example.com"));

        for (Consent consent : consents) {
            if (consent.isRequired()) {
                consent.checked = true;
            }
        }
        activity.consentsView.signUpButton.button.performClick();
        CloudSession.await("the new account was not signed in", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("US", api.account("new@example.com").country());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HCDashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("success", false));
        assertTrue(session.authManager.isLoggedIn());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void aPhoneSetToFranceStartsOnFranceWithTheMarketingConsentShown() {
        SignUpConsentsActivity activity = consentsStep("new@example.com", "Str0ng#Passw0rd!");
        assertEquals("FR", activity.consentsView.countrySelectionView.getSelectedCountryNameCode());
        assertFalse(activity.consentsView.consents.get(0).hidden);
    }

    @Test
    public void anEmailAlreadyUsedIsShownAndSignsNobodyIn() throws Exception {
        api.addAccount("taken@example.com", "Other-42");
        SignUpConsentsActivity activity = consentsStep("taken@example.com", "Str0ng#Passw0rd!");
        for (Consent consent : activity.consentsView.consents) {
            consent.checked = true;
        }
        activity.consentsView.signUpButton.button.performClick();
        CloudSession.await("the refusal was not shown", () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Email already exists"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, session.authManager.isLoggedIn());
    }
}
