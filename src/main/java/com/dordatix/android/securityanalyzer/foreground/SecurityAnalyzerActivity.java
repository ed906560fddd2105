package com.dordatix.android.securityanalyzer.foreground;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.click.ActionClickListener;

import com.dordatix.android.securityanalyzer.SecurityAnalyzerManager;
import com.dordatix.android.securityanalyzer.VulnerabilitiesReport;
import com.dordatix.android.securityanalyzer.Vulnerability;
import com.dordatix.zallevex.R;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows the vulnerabilities of a report (extra EXTRA_REPORT). Its button acknowledges the report,
 * so they are not reported again, and closes the screen; with EXTRA_SHOW_HELP_LINK, a footer links
 * to the help centre.
 */
@AndroidEntryPoint
public class SecurityAnalyzerActivity extends Hilt_SecurityAnalyzerActivity {

    public static final String EXTRA_REPORT = "EXTRA_REPORT";
    public static final String EXTRA_SHOW_HELP_LINK = "EXTRA_SHOW_HELP_LINK";

    @Inject
    public SecurityAnalyzerManager securityAnalyzerManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VulnerabilitiesReport report = getIntent().getParcelableExtra(EXTRA_REPORT);
        if (report == null) {
            finish();
            return;
        }
        int padding = getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(getResources().getQuantityString(R.plurals.__SA_SECTION_TITLE, report.vulnerabilities.size()));
        content.addView(title);
        for (Vulnerability vulnerability : report.vulnerabilities) {
            TextView row = new TextView(this);
            row.setText(vulnerability.name());
            content.addView(row);
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_HELP_LINK, false)) {
            FooterView footer = new FooterView(this, null);
            footer.setHelpLink(getString(R.string.help_center_url), getString(R.string.help_center_url));
            content.addView(footer);
        }
        Button ok = new Button(this);
        ok.setText(R.string.KIT__OK);
        ok.setOnClickListener(new ActionClickListener(4, this, report));
        content.addView(ok);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }
}
