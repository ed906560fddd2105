package com.dordatix.basekeystore.keychain

/**
 * Keys are strings in a mutable list; new keychains start empty.
 */
data class Keychain(val version: Int, val keys: ArrayList<String>)
