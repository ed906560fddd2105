package com.dordatix.runtimeconfig

import java.io.Serializable

/**
 * A choice among entries, or a free value typed by the user (stored as an entry labelled "Other").
 */
class EditableSpinnerConfigValue @JvmOverloads constructor(
        key: String,
        category: String,
        summary: String,
        defaultValue: SpinnerValue,
        cleanUserCredentialsOnChange: Boolean = false)
    : RuntimeConfigValue<EditableSpinnerConfigValue.SpinnerValue>(key, category, summary, defaultValue, cleanUserCredentialsOnChange)
{
    /** One entry; stored with the other runtime values, hence serializable. */
    class SpinnerValue : Serializable {
        var label: String? = null
        var value: String? = null

        override fun toString(): String = label ?: value ?: ""

        override fun equals(other: Any?): Boolean =
                other is SpinnerValue && other.label == label && other.value == value

        override fun hashCode(): Int = (label?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)
    }
}
