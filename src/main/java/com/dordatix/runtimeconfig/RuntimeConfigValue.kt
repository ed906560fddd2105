/*
 * Describes one runtime setting: key identifies it in the stored map, while category, summary,
 * default and the clean-credentials flag are fields marked transient.
 */
package com.dordatix.runtimeconfig

import java.util.Objects

abstract class RuntimeConfigValue<T>(
        val key: String,
        @field:Transient val category: String,
        @field:Transient val summary: String,
        @field:Transient val defaultValue: T,
        @field:Transient val cleanUserCredentialsOnChange: Boolean)
{

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass instead of using is means a subclass such as EnumConfigValue never
        // equals a base instance, which keeps equals symmetric.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as RuntimeConfigValue<*>
        return cleanUserCredentialsOnChange == that.cleanUserCredentialsOnChange &&
                key == that.key &&
                category == that.category &&
                summary == that.summary &&
                defaultValue == that.defaultValue
    }

    override fun hashCode(): Int {
        return Objects.hash(key, category, summary, defaultValue, cleanUserCredentialsOnChange)
    }
}
