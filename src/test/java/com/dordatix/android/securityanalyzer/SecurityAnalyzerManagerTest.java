package com.dordatix.android.securityanalyzer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Security analyser scan: a weakness of the phone is reported, an acknowledged one is left out of
 * later reports, and it is reported again once it went away and came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityAnalyzerManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SecurityAnalyzerManager manager = new SecurityAnalyzerManager(app);
    private final List<VulnerabilitiesReport> reports = new ArrayList<>();

    private List<Vulnerability> scanUsbDebugging(int adbEnabled) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, adbEnabled);
        manager.scan(reports::add, Vulnerability.USB_DEBUGGING_ENABLED);
        return reports.get(reports.size() - 1).vulnerabilities;
    }

    @Test
    public void anAcknowledgedWeaknessComesBackOnlyAfterItWentAway() {
        List<Vulnerability> usbDebugging = Collections.singletonList(Vulnerability.USB_DEBUGGING_ENABLED);

        assertEquals(usbDebugging, scanUsbDebugging(1));

        manager.acknowledge(reports.get(0));
        assertEquals(Collections.emptyList(), scanUsbDebugging(1));

        assertEquals(Collections.emptyList(), scanUsbDebugging(0));
        assertEquals(usbDebugging, scanUsbDebugging(1));
    }
}
