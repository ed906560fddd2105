/*
 * Type bound for EnumConfigValue choices; each supplies a description string.
 */
package com.dordatix.runtimeconfig

interface RuntimeConfigEnum {

    val description: String
}
