package com.dordatix.runtimeconfig

/**
 * A number setting, edited as text.
 */
class LongConfigValue @JvmOverloads constructor(
        key: String,
        category: String,
        summary: String,
        defaultValue: Long,
        cleanUserCredentialsOnChange: Boolean = false)
    : RuntimeConfigValue<Long>(key, category, summary, defaultValue, cleanUserCredentialsOnChange)
