/*
 * Rates a password by combining zxcvbn's analysis with local format rules. check measures the
 * password once, turns each matched zxcvbn pattern into a localized hint, removes duplicate hints,
 * evaluates five length and character-class conditions, and caps zxcvbn's score with a format
 * score. The result bundles the capped score, the hint set and the condition map.
 */
package com.dordatix.base.kit.password.zxcvbn

import android.content.Context

import com.dordatix.zallevex.R
import com.nulabinc.zxcvbn.Pattern
import com.nulabinc.zxcvbn.Zxcvbn
import com.nulabinc.zxcvbn.guesses.DictionaryGuess

import kotlin.math.min

class PasswordStrengthCheckerImpl(private val zxcvbn: Zxcvbn, private val context: Context) :
    PasswordStrengthChecker {

    override fun check(password: String): PasswordCheckResult {
        val zxcvbnStrength = zxcvbn.measure(password)

        val zxcvbnSuggestions = zxcvbnStrength.sequence
        // True when zxcvbn matched the whole password as a single sequence element; only then does
        // a common-word match give the word warning.
        val oneWord = zxcvbnSuggestions.size == 1
        // mapNotNull drops matches that have no hint, and toSet merges duplicates when several
        // matches map to the same string.
        val humanizedFeedback = zxcvbnSuggestions.mapNotNull {
            when (it.pattern) {
                Pattern.DICTIONARY -> {
                    when {
                        // Checks run in order, so a token starting with an upper-case letter
                        // reports capitalization even if it is also reversed or l33t.
                        DictionaryGuess.START_UPPER.matcher(it.token).find() ->
                            context.getString(R.string.KIT__ZXCVBN_SUGG_CAPITALIZATION)

                        // Reversed tokens shorter than four characters fall through to the l33t
                        // and dictionary-name checks.
                        it.reversed && it.token.length >= 4 ->
                            context.getString(R.string.KIT__ZXCVBN_SUGG_REVERSED_WORDS)

                        it.l33t ->
                            context.getString(R.string.KIT__ZXCVBN_SUGG_SUBSTITUTIONS)

                        else -> when (it.dictionaryName) {
                            "passwords" ->
                                context.getString(R.string.KIT__ZXCVBN_SUGG_FEW_WORDS)
                            "male_names", "surnames", "female_names" ->
                                context.getString(R.string.KIT__ZXCVBN_WARN_NAMES_SURNAMES)
                            "english_wikipedia" ->
                                if (oneWord)
                                    context.getString(R.string.KIT__ZXCVBN_WARN_WORD)
                                else null
                            else ->
                                null
                        }
                    }
                }

                Pattern.REPEAT ->
                    context.getString(R.string.KIT__ZXCVBN_SUGG_REPEATED_WORDS)

                Pattern.SEQUENCE ->
                    context.getString(R.string.KIT__ZXCVBN_SUGG_SEQUENCES)

                // Only the recent_year regex yields a warning; other regex matches give no hint.
                Pattern.REGEX -> when (it.regexName) {
                    "recent_year" ->
                        context.getString(R.string.KIT__ZXCVBN_WARN_RECENT_YEARS)
                    else -> null
                }

                Pattern.DATE ->
                    context.getString(R.string.KIT__ZXCVBN_SUGG_DATES_AND_YEARS)

                Pattern.BRUTEFORCE ->
                    context.getString(R.string.KIT__ZXCVBN_SUGG_BRUTEFORCE)

                Pattern.SPATIAL ->
                    context.getString(R.string.KIT__ZXCVBN_SUGG_LONGER_KEYBOARD)
            }
        }.toSet()


        // Each check uses matches, which needs the whole string to match, hence the surrounding .*
        // patterns.
        val conditions = mapOf(
            PasswordCheckResult.ConditionType.PWD_LENGTH_OK
                    to password.matches(Regex(""".{8,}""")),
            PasswordCheckResult.ConditionType.PWD_CONTAINS_LOWER_CHAR
                    to password.matches(Regex(""".*[a-z].*""")),
            PasswordCheckResult.ConditionType.PWD_CONTAINS_UPPER_CHAR
                    to password.matches(Regex(""".*[A-Z].*""")),
            PasswordCheckResult.ConditionType.PWD_CONTAINS_DIGIT
                    to password.matches(Regex(""".*\d.*""")),
            PasswordCheckResult.ConditionType.PWD_CONTAINS_SPECIAL_CHAR
                    to password.matches(Regex(""".*[#${'$'}%@^&*()+=\-_\[\]'"\\;,./{}|:<>?!~`].*"""))
        )

        // Score from the password format alone: empty 0, short 1, long enough 2, all rules met 4
        val formatScore = when {
            password.isEmpty() -> 0
            // Needs a digit, an upper-case letter, a lower-case letter, a special character and 8
            // to 64 characters; for example, a 9-character password with all four classes scores
            // 4, while a 70-character one falls to 2.
            password.matches(Regex("""^((?=.*\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[#${'$'}%@^&*()+=\-_\[\]'"\\;,./{}|:<>?!~`])).{8,64}${'$'}""")) -> 4
            password.matches(Regex(""".{8,}""")) -> 2
            else -> 1
        }

        // The format score only caps zxcvbn: zxcvbn 3 with format 2 gives 2, and zxcvbn 1 with
        // format 4 stays 1.
        val score = min(
            formatScore,
            zxcvbnStrength.score
        )

        return PasswordCheckResult(score, humanizedFeedback, conditions)
    }

}
