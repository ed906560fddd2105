/*
 * Holds a keychain's version number together with a mutable list of keys.
 */
package com.dordatix.basekeystore.keychain

import com.dordatix.keystore.Key

data class Keychain(val version: Int, val keys: ArrayList<Key>)
