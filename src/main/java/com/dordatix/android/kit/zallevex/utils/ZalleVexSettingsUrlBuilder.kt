package com.dordatix.android.kit.zallevex.utils

/**
 * Builder of ZalleVex settings urls, based on a [ZalleVexUrlProvider]
 */
class ZalleVexSettingsUrlBuilder internal constructor(@JvmField val urlProvider: ZalleVexUrlProvider) {
}
