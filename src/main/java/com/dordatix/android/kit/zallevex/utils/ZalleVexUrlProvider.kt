package com.dordatix.android.kit.zallevex.utils

/**
 * Interface to implement in order to provide ZalleVex urls
 */
interface ZalleVexUrlProvider {
    /**
     * Url to the ZalleVex support
     */
    val supportUrl: String

    /**
     * Url to the ZalleVex settings
     */
    val settingsUrl: String
}
