/*
 * Pairs a strength score with the feedback entries built for the same password.
 */
package com.dordatix.sign.password.creation.zxcvbn;

import java.util.List;

public class PasswordCheckResult {

    public final List<LocalisedPasswordFeedback> feedbacks;
    public final int score;

    public PasswordCheckResult(int i, List list) {
        this.feedbacks = list;
        this.score = i;
    }
}
