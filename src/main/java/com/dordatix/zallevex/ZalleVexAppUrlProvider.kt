/*
 * Picks the four app URLs once, at construction, from string resources chosen by the ordinal of
 * the configured environment.
 */
package com.dordatix.zallevex

import android.content.Context

import com.dordatix.zallevex.utils.RuntimeConfigurationContainer
import com.dordatix.runtimeconfig.RuntimeConfig

import kotlin.NoWhenBranchMatchedException

/**
 * As a data class, its equality, hashCode and copy use only appContext and runtimeConfig, not the
 * URL properties declared in the body.
 */
data class ZalleVexAppUrlProvider(val appContext: Context, val runtimeConfig: RuntimeConfig) {

    val baseUrl: String
    val myAccountUrl: String
    val settingsUrl: String
    val legacySettingsUrl: String

    init {
        // first environment uses the regular URLs, second one the integration URLs
        when (runtimeConfig[RuntimeConfigurationContainer.ENVIRONMENT].ordinal) {
            0 -> {
                baseUrl = appContext.getString(R.string.base_url)
                myAccountUrl = appContext.getString(R.string.my_account_url)
                settingsUrl = appContext.getString(R.string.settings_url)
                legacySettingsUrl = appContext.getString(R.string.legacy_settings_url)
            }
            1 -> {
                baseUrl = appContext.getString(R.string.inte_base_url)
                myAccountUrl = appContext.getString(R.string.inte_my_account_url)
                settingsUrl = appContext.getString(R.string.inte_settings_url)
                legacySettingsUrl = appContext.getString(R.string.inte_legacy_settings_url)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
