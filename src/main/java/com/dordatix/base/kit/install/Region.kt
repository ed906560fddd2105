package com.dordatix.base.kit.install

import android.content.Context
import java.util.Locale

/**
 * The market whose product catalogue is shown, named by its country (or area) code.
 */
enum class Region(val code: String) {
    EUROPE("EU"),
    USA("US"),
    FRANCE("FR"),
    ITALY("IT"),
    CANADA("CA");

    companion object {
        /** Name of the region in the phone's language. */
        @JvmStatic
        fun getDisplayName(context: Context, region: Region): String =
            Locale("", region.code).getDisplayCountry(currentLocale(context))

        /** Same as [getDisplayName]. */
        @JvmStatic
        fun getName(context: Context, region: Region): String = getDisplayName(context, region)

        private fun currentLocale(context: Context): Locale {
            val locales = context.resources.configuration.locales
            return if (locales.isEmpty) Locale.getDefault() else locales[0]
        }
    }
}
