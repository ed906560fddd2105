/*
 * A runtime config value whose choices are a fixed array of RuntimeConfigEnum items, with equality
 * and hash extended to cover that array.
 */
package com.dordatix.runtimeconfig

import java.util.Arrays

class EnumConfigValue<E : RuntimeConfigEnum> @JvmOverloads constructor(
        key: String,
        category: String,
        summary: String,
        val values: Array<E>,
        defaultValue: E,
        cleanUserCredentialsOnChange: Boolean = false)
    : RuntimeConfigValue<E>(key, category, summary, defaultValue, cleanUserCredentialsOnChange)
{

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as EnumConfigValue<*>
        // Arrays.equals compares elements in order, so the same choices in another order are
        // unequal; plain == would only compare array references.
        return Arrays.equals(values, that.values)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + Arrays.hashCode(values)
        return result
    }
}
