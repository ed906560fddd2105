/*
 * Runs the app management screen, whose toolbar up arrow acts as back and whose body lists the
 * settings rows held by the injected interactor. Each resume hands the activity to the interactor,
 * rebuilds the rows grouped into sections and refreshes the theme, security and trusted-device
 * rows. It also registers a preference listener there. Each pause detaches the activity and
 * unregisters that listener, so the interactor points at the activity only while it is resumed.
 */
package com.dordatix.base.kit.ui.management.app

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView
import com.dordatix.android.netatui.utils.ThemeUtils
import com.dordatix.android.securityanalyzer.Vulnerability
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceStatus
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.security.NightModeListener
import app.security.SecurityScanListener

@AndroidEntryPoint
class AppManagementActivity : Hilt_AppManagementActivity() {

    lateinit var view: AppManagementView

    @Inject
    lateinit var interactor: AppManagementInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kui_activity_app_mamanegement)
        setSupportActionBar(findViewById(R.id.app_management_toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        view = findViewById(R.id.app_management_view)
        // The developer flag adds the runtime config row to the set, and adding the same instance
        // again leaves the set unchanged.
        if (intent.getBooleanExtra(EXTRA_DEVELOPER_MODE, false)) {
            interactor.rows.add(interactor.runtimeConfigRow)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    override fun onPause() {
        super.onPause()
        with(interactor) {
            activity = null
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        with(interactor) {
            activity = this@AppManagementActivity
            // groupBy keeps the order in which each section name first appears in the
            // insertion-ordered set, so the dark theme row's section comes first.
            val sectionsRows = rows.groupBy { it.getSectionName(context) }
            activity?.apply {
                val hasLicense = context.resources.assets.list("")?.contains("licenses.html") ?: false
                with(view) {
                    // Clearing first keeps repeated resumes from stacking a second copy of every
                    // row.
                    rowLayout.removeAllViews()
                    sectionsRows.forEach { (header, rows) ->
                        rowLayout.addView(
                            SettingsSectionHeaderView(context, null).apply { text = header }
                        )
                        rows.forEach { row ->
                            rowLayout.addView(row.createView(context),
                                    LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                        }
                    }
                    // Only when the asset root lists licenses.html, a blank view one default
                    // padding tall sits above the information row.
                    if (hasLicense) {
                        rowLayout.addView(
                            View(context),
                                LinearLayout.LayoutParams(
                                    MATCH_PARENT,
                                    context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
                                )
                        )
                        rowLayout.addView(informationRow,
                                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    }
                }
            }
            darkThemeRow.showThemeValue(ThemeUtils.getSavedNightMode(context))
            // The scan covers every Vulnerability value and reports to a listener wrapped around
            // the interactor.
            securityAnalyzerManager.scan(SecurityScanListener(this), *Vulnerability.values())
            val trusted = trustedDeviceManager.getStatus() is TrustedDeviceStatus.Trusted
            trustedDeviceStatusRow.switchView?.setChecked(trusted)
            // A fresh listener is made on each resume and kept in the field, which gives
            // SharedPreferences (it holds listeners weakly) a strong reference and lets onPause
            // unregister the same instance.
            preferenceChangeListener = NightModeListener(this)
            preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
    }

    companion object {

        private const val EXTRA_DEVELOPER_MODE = "DEVELOPER_MODE"
    }
}
