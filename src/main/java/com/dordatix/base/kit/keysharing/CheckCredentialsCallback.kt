package com.dordatix.base.kit.keysharing

/**
 * The credential check of the key sharing screen, under the name the shared callbacks use.
 */
typealias CheckCredentialsCallback = CheckCredentialsListener
