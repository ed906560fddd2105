@file:JvmName("Spake2PlusSecureContextKt")

package com.dordatix.netcom.secure.auth.spake2plus

/**
 * Label used to create SPAKE2+ secure context
 */
val pakeVersionLabel = "Netcom Secure PAKE V1".toByteArray()

/**
 * Label used to derive appropriate read key
 */
val readLabel = "Netcom-Secure-Read".toByteArray()

/**
 * Label used to derive appropriate write key
 */
val writeLabel = "Netcom-Secure-Write".toByteArray()
