package com.dordatix.android.securityanalyzer;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the phone for the given vulnerabilities. A vulnerability the user acknowledged (from the
 * report screen) is left out of later reports until it goes away and comes back.
 */
public class SecurityAnalyzerManager {

    /**
     * Receives the report of a scan, on the calling thread.
     */
    public interface ScanListener {
        void onScanFinished(VulnerabilitiesReport vulnerabilitiesReport);
    }

    private static final String PREFERENCES = "security_analyzer";
    private static final String KEY_ACKNOWLEDGED = "acknowledged";

    private final Context context;
    private final SharedPreferences preferences;

    public SecurityAnalyzerManager(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void scan(ScanListener listener, Vulnerability... vulnerabilities) {
        Set<String> acknowledged = preferences.getStringSet(KEY_ACKNOWLEDGED, new HashSet<String>());
        Set<String> stillPresent = new HashSet<>();
        List<Vulnerability> found = new ArrayList<>();
        for (Vulnerability vulnerability : vulnerabilities) {
            if (isPresent(vulnerability)) {
                stillPresent.add(vulnerability.name());
                if (!acknowledged.contains(vulnerability.name())) {
                    found.add(vulnerability);
                }
            }
        }
        // A fixed vulnerability loses its acknowledgement, so it is reported again if it returns.
        Set<String> kept = new HashSet<>(acknowledged);
        for (Vulnerability vulnerability : vulnerabilities) {
            if (!stillPresent.contains(vulnerability.name())) {
                kept.remove(vulnerability.name());
            }
        }
        if (!kept.equals(acknowledged)) {
            preferences.edit().putStringSet(KEY_ACKNOWLEDGED, kept).apply();
        }
        listener.onScanFinished(new VulnerabilitiesReport(found));
    }

    public void acknowledge(VulnerabilitiesReport report) {
        Set<String> acknowledged = new HashSet<>(preferences.getStringSet(KEY_ACKNOWLEDGED, new HashSet<String>()));
        for (Vulnerability vulnerability : report.vulnerabilities) {
            acknowledged.add(vulnerability.name());
        }
        preferences.edit().putStringSet(KEY_ACKNOWLEDGED, acknowledged).apply();
    }

    private boolean isPresent(Vulnerability vulnerability) {
        switch (vulnerability) {
            case DEVICE_NOT_SECURED: {
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                return keyguardManager != null && !keyguardManager.isDeviceSecure();
            }
            case USB_DEBUGGING_ENABLED:
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
            default:
                return false;
        }
    }
}
