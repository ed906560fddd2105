package com.dordatix.base.kit.password.zxcvbn

/**
 * Strength of a password: a score from 0 (weakest) to 4, the hints to show, and which of the
 * password rules it meets (in the order of [ConditionType]).
 */
data class PasswordCheckResult(
    val score: Int,
    val warnings: Set<String>,
    val requirements: Map<ConditionType, Boolean>,
) {
    enum class ConditionType {
        PWD_LENGTH_OK,
        PWD_CONTAINS_LOWER_CHAR,
        PWD_CONTAINS_UPPER_CHAR,
        PWD_CONTAINS_DIGIT,
        PWD_CONTAINS_SPECIAL_CHAR,
    }
}
