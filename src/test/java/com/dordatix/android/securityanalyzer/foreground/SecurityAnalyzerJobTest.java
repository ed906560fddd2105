package com.dordatix.android.securityanalyzer.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordatix.android.securityanalyzer.VulnerabilitiesReport;
import com.dordatix.android.securityanalyzer.Vulnerability;
import com.dordatix.base.kit.ui.management.app.AppManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Security analyser scan and report, through the app management screen: with USB debugging
 * on, the screen's scan shows the alert row with the report; a click opens the report screen, whose
 * OK button acknowledges it and closes; on the next resume the alert row is hidden again.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityAnalyzerJobTest {

    private static VulnerabilityAlertView alertRow(AppManagementActivity activity) {
        LinearLayout rows = activity.view.getRowLayout();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof VulnerabilityAlertView) {
                return (VulnerabilityAlertView) rows.getChildAt(i);
            }
        }
        return null;
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void usbDebuggingIsReportedOpensTheReportAndIsHiddenOnceAcknowledged() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        ActivityController<AppManagementActivity> controller = Robolectric.buildActivity(AppManagementActivity.class).setup();
        AppManagementActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        VulnerabilityAlertView alert = alertRow(activity);
        assertNotNull("no alert row", alert);
        assertEquals(View.VISIBLE, alert.getVisibility());

        alert.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the report screen did not start", started);
        assertEquals(SecurityAnalyzerActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra(SecurityAnalyzerActivity.EXTRA_SHOW_HELP_LINK, true));
        VulnerabilitiesReport report = started.getParcelableExtra(SecurityAnalyzerActivity.EXTRA_REPORT);
        assertEquals(Collections.singletonList(Vulnerability.USB_DEBUGGING_ENABLED), report.vulnerabilities);

        SecurityAnalyzerActivity reportScreen = Robolectric.buildActivity(SecurityAnalyzerActivity.class, started).setup().get();
        Button ok = findButton(reportScreen.getWindow().getDecorView());
        assertNotNull("no OK button", ok);
        ok.performClick();
        assertTrue(reportScreen.isFinishing());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        alert = alertRow(activity);
        assertNotNull("no alert row after resume", alert);
        assertEquals(View.GONE, alert.getVisibility());
    }
}
