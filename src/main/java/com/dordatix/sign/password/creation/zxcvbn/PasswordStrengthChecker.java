/*
 * Rates one password, returning its score and per-part feedback.
 */
package com.dordatix.sign.password.creation.zxcvbn;

public interface PasswordStrengthChecker {

    PasswordCheckResult check(String str);
}
