/*
 * Exception carrying a message and an integer code; the keychain key helpers throw it with codes 1
 * and 2.
 */
package com.dordatix.basekeystore.keychain

class CryptoException(message: String, val code: Int) : Exception(message)
