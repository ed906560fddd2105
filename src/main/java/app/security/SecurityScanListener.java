/*
 * Serves an app-management interactor as both a settings-switch listener and a security-scan
 * listener. Switch changes made by the user set the trusted-device state. A finished scan stores
 * its report in the alert view of the security analyzer row and updates that view's title and
 * content.
 */
package app.security;

import android.content.res.Resources;
import android.view.View;

import com.dordatix.android.netatui.ui.settings.SettingsSwitchView;
import com.dordatix.android.securityanalyzer.SecurityAnalyzerManager;
import com.dordatix.android.securityanalyzer.VulnerabilitiesReport;
import com.dordatix.android.securityanalyzer.foreground.VulnerabilityAlertView;
import com.dordatix.base.kit.ui.management.app.AppManagementInteractor;
import com.dordatix.zallevex.R;

import java.util.List;

public final class SecurityScanListener implements SecurityAnalyzerManager.ScanListener, SettingsSwitchView.Listener {
    public final AppManagementInteractor interactor;

    public SecurityScanListener(AppManagementInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onSwitchChanged(boolean checked, boolean fromUser) {
        // Changes with fromUser false, such as the switch being set from code, do not write the
        // trusted state.
        if (fromUser) {
            this.interactor.trustedDeviceManager.setTrusted(checked);
        }
    }

    @Override
    public void onScanFinished(VulnerabilitiesReport vulnerabilitiesReport) {
        VulnerabilityAlertView alertView = this.interactor.securityAnalyzerRow.alertView;
        // With no alert view, the report is dropped rather than kept for later.
        if (alertView != null) {
            alertView.report = vulnerabilitiesReport;
            Resources resources = alertView.getContext().getResources();
            List vulnerabilities = vulnerabilitiesReport.vulnerabilities;
            // The title's plural form follows the count: in English, 1 selects the "one" form and
            // 3 the "other" form.
            alertView.setTitle(resources.getQuantityString(R.plurals.__SA_SECTION_TITLE, vulnerabilities.size()));
            if (!vulnerabilities.isEmpty()) {
                // Reapplies the view's current state only after the new report has been stored
                // above, so that order must stay.
                alertView.applyState(alertView.currentState);
            } else {
                // Nothing to list: hide the content
                alertView.contentView.setVisibility(View.GONE);
            }
        }
    }
}
