package com.dordatix.basekeystore.keychain

import com.dordatix.keystore.Key

/**
 * Whether both are the same key, whatever cuts each holds now: keys are told apart by their UUID
 * cut.
 */
infix fun Key.equalsIgnoreCuts(other: Key): Boolean = uuid == other.uuid
