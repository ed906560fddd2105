package com.dordatix.crypto.random

import java.security.SecureRandom

/**
 * One SecureRandom for the app, made on first use.
 */
object SecureRandomProvider {

    @JvmField
    val secureRandom: Lazy<SecureRandom> = lazy { SecureRandom() }
}
