@file:JvmName("FramePartCiphering")

package com.dordatix.keystore

import com.dordatix.framing.FramePart

/**
 * The encrypted flag of a key store part: the part's flag bit, set on cuts that are kept encrypted
 * while keys are shared (see [KeyStoreManager.filterKeys] and [UpdateAction]).
 */
val FramePart.isEncrypted: Boolean
    get() = isMarshalled

/**
 * The same type and bytes with the encrypted flag cleared, as [KeyStoreManager.filterKeys] hands
 * out cleartext copies of a key's cuts.
 */
fun FramePart.toCiphered(): FramePart = FramePart(type, false, data)
