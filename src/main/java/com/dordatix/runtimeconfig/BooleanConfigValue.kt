package com.dordatix.runtimeconfig

/**
 * An on/off setting, shown as a switch.
 */
class BooleanConfigValue @JvmOverloads constructor(
        key: String,
        category: String,
        summary: String,
        defaultValue: Boolean,
        cleanUserCredentialsOnChange: Boolean = false)
    : RuntimeConfigValue<Boolean>(key, category, summary, defaultValue, cleanUserCredentialsOnChange)
