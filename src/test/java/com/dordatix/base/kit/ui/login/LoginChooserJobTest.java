package com.dordatix.base.kit.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.dordatix.sign.email.SignUpActivity;
import com.dordatix.sign.signin.SignInActivity;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import kotlin.jvm.functions.Function0;

/**
 * The kit login chooser (Compose), opened in the app with its title and icon: its sign-in
 * line opens the sign-in screen for a result and a signed-in result closes the chooser as no
 * discovery; its sign-up button opens the account creation; the discovery button, shown only when
 * asked for, closes the chooser as a discovery.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserJobTest {

    private ActivityController<LoginActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop();
        }
    }

    private LoginActivity start(boolean discovery) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("arg_title", R.string.KIT__COM_SETTINGS)
                .putExtra("arg_icon", R.drawable.nui_ic_back)
                .putExtra("arg_discovery_access_enabled", discovery);
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup().visible();
        frames();
        return controller.get();
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View composeRoot(View view) {
        if (view instanceof RootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holdsText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) {
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (holdsText(child, text)) {
                return true;
            }
        }
        return false;
    }

    /** The innermost clickable node holding the text. */
    private static SemanticsNode clickableWith(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickableWith(child, text);
            if (found != null) {
                return found;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && holdsText(node, text)) {
            return node;
        }
        return null;
    }

    /** Whether the screen shows a clickable node holding the text. */
    private static SemanticsNode find(Activity activity, String text) {
        View root = composeRoot(activity.getWindow().getDecorView());
        assertNotNull("the screen holds no compose content", root);
        return clickableWith(((RootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }

    @SuppressWarnings("unchecked")
    private static void click(Activity activity, String text) {
        SemanticsNode node = find(activity, text);
        assertNotNull("nothing to click holds " + text, node);
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        frames();
    }

    @Test
    public void signingInThroughTheChooserClosesItAsNoDiscovery() {
        LoginActivity activity = start(false);
        assertEquals("the discovery button shows though not asked for", null,
                find(activity, activity.getString(R.string.KUI__DISCOVER_PRODUCT)));

        click(activity, activity.getString(R.string.KUI__ALREADY_AN_ACCOUNT));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the sign-in screen was not opened", signIn);
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(SignIn.REQUEST_SIGN_IN, signIn.requestCode);
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertTrue("a signed-in result did not close the chooser", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("IS_DISCOVERY", true));
    }

    @Test
    public void signUpOpensTheAccountCreationAndDiscoveryClosesAsDiscovery() {
        LoginActivity activity = start(true);

        click(activity, activity.getString(R.string.KUI__SUBSCRIPTION));
        ShadowActivity.IntentForResult signUp = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the account creation was not opened", signUp);
        assertEquals(SignUpActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(SignUp.REQUEST_SIGN_UP, signUp.requestCode);
        // A cancelled account creation keeps the chooser open.
        shadowOf(activity).receiveResult(signUp.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        click(activity, activity.getString(R.string.KUI__DISCOVER_PRODUCT));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IS_DISCOVERY", false));
    }
}
