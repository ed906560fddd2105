/*
 * Supplies the App base class with its base URL, app name, notification view config and header
 * pairs, copying the URL and the name once at construction.
 */
package com.dordatix.zallevex

import android.content.Context
import android.util.Pair

import com.dordatix.base.kit.App
import com.dordatix.base.model.AppData
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig

class ZallevexApp(context: Context, urlProvider: ZalleVexAppUrlProvider) : App<AppData>() {

    private val baseUrl = urlProvider.baseUrl

    private val appName: String = context.getString(R.string.app_name)

    /**
     * Builds a new config object on each call.
     */
    override fun getNotificationViewConfig(): ZalleVexNotificationViewConfig =
        ZalleVexNotificationViewConfig()

    override fun getBaseUrl() = baseUrl

    override fun getAppName() = appName

    /**
     * Registers no actions on the dispatcher.
     */
    override fun registerActions(dataDispatcher: BaseDataDispatcher) {

    }

    /**
     * Each Pair holds a domain suffix and a name, and a new list of three pairs is built on each
     * call.
     */
    override fun getHeaders() = listOf(
        Pair(".vendor.example", "netatmocomaccess_token"),
        Pair(".vendor.example", "betanetatmocomaccess_token"),
        Pair(".inte.vendor.example", "intenetatmocomaccess_token")
    )
}
