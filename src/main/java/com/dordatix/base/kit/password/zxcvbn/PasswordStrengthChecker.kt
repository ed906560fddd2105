package com.dordatix.base.kit.password.zxcvbn

/**
 * An interface with a method to check the strength of a password.
 */
interface PasswordStrengthChecker {

    /**
     * Returns a [PasswordCheckResult].
     */
    fun check(password: String): PasswordCheckResult

}
