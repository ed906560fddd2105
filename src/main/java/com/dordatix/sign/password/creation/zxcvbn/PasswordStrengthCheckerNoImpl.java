/*
 * Skips measuring: every password gets score 100, above zxcvbn's 0 to 4 range, and no feedback.
 */
package com.dordatix.sign.password.creation.zxcvbn;

import java.util.Collections;

public class PasswordStrengthCheckerNoImpl implements PasswordStrengthChecker {
    @Override // com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthChecker
    public final PasswordCheckResult check(String str) {
        return new PasswordCheckResult(100, Collections.emptyList());
    }
}
