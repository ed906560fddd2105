/*
 * Holds the services, named rows and row set behind the app management screen, and chooses the
 * rows once at construction. The activity reads them on each resume and sets activity and
 * preferenceChangeListener around its pause and resume.
 */
package com.dordatix.base.kit.ui.management.app

import android.content.Context
import android.content.SharedPreferences
import com.google.common.collect.ImmutableSet
import com.dordatix.android.securityanalyzer.SecurityAnalyzerManager
import com.dordatix.base.kit.Kit
import com.dordatix.base.kit.ui.management.app.row.DarkThemeRow
import com.dordatix.base.kit.ui.management.app.row.RuntimeConfigRow
import com.dordatix.base.kit.ui.management.app.row.SecurityAnalyzerRow
import com.dordatix.base.kit.ui.management.app.row.TrustedDeviceStatusRow
import com.dordatix.base.model.module.Characteristic
import com.dordatix.base.model.module.ModuleType
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManager
import app.security.NightModeListener
import app.security.SecurityScanListener

class AppManagementInteractor(
        val context: Context,
        val securityAnalyzerManager: SecurityAnalyzerManager,
        @JvmField val trustedDeviceManager: TrustedDeviceManager,
        val kits: List<Kit<*>>,
        moreRows: ImmutableSet<AppManagementRow>
) {

    /**
     * Set only while the activity is resumed and null otherwise.
     */
    var activity: AppManagementActivity? = null

    val rows = mutableSetOf<AppManagementRow>()

    val runtimeConfigRow: RuntimeConfigRow = RuntimeConfigRow()
    val darkThemeRow: DarkThemeRow = DarkThemeRow()
    @JvmField val securityAnalyzerRow: SecurityAnalyzerRow = SecurityAnalyzerRow()
    /**
     * Its listener wraps this interactor, like the scan listener the activity creates.
     */
    val trustedDeviceStatusRow: TrustedDeviceStatusRow = TrustedDeviceStatusRow(SecurityScanListener(this))

    val preferences: SharedPreferences = context.getSharedPreferences("com.dordatix.android.netatui.utils.ThemePref", Context.MODE_PRIVATE)
    /**
     * The activity assigns this on each resume before registering it.
     */
    lateinit var preferenceChangeListener: NightModeListener

    init {

        rows.add(darkThemeRow)
        rows.add(securityAnalyzerRow)

        // The trusted device row is only shown when a kit provides a module with a keychain
        if (kits.flatMap { it.products }.any { (it as ModuleType).characteristics.contains(Characteristic.Keychain) })
            rows.add(trustedDeviceStatusRow)

        // Injected rows come after the built-in ones, so a section name new to them is listed
        // after the built-in sections.
        rows.addAll(moreRows)
    }
}
