/*
 * Runs zxcvbn on a password and turns each match into localised warnings and suggestions from
 * Android string resources. check measures the password once and walks the match sequence in
 * order. For each match it picks text by the pattern ordinal and by fields such as dictionaryName,
 * rank, turns and baseToken. Whether the password is a single match changes several dictionary
 * warnings. The result holds one entry per match plus the library's score.
 */
package com.dordatix.sign.password.creation.zxcvbn;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.nulabinc.zxcvbn.Strength;
import com.nulabinc.zxcvbn.Zxcvbn;
import com.nulabinc.zxcvbn.guesses.DictionaryGuess;
import com.nulabinc.zxcvbn.matchers.Match;

import java.util.ArrayList;

public class PasswordStrengthCheckerImpl implements PasswordStrengthChecker {

    public final Context context;
    public final Zxcvbn zxcvbn;

    public PasswordStrengthCheckerImpl(Context context, Zxcvbn zxcvbn) {
        this.zxcvbn = zxcvbn;
        this.context = context;
    }

    @Override // com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthChecker
    public final PasswordCheckResult check(String str) {
        ArrayList feedbacks = new ArrayList();
        Strength strength = this.zxcvbn.measure(str);
        // True when the sequence holds exactly one match, so several dictionary warnings treat the
        // word as the whole password.
        boolean isSingleMatch = strength.getSequence().size() == 1;
        for (Match match : strength.getSequence()) {
            Context context = this.context;
            LocalisedPasswordFeedback localisedPasswordFeedback = null;
            // Ordinals not listed here leave the entry null.
            switch (match.pattern.ordinal()) {
                case 0:
                    // Ordinal 0 gets no warning, only the bruteforce suggestion.
                    localisedPasswordFeedback = new LocalisedPasswordFeedback("", context.getString(R.string.__ZXCVBN_SUGG_BRUTEFORCE));
                    break;
                case 1:
                    String dictionaryName = match.dictionaryName;
                    String token = match.token.toString();
                    String warning;
                    switch (dictionaryName) {
                        case "male_names":
                        case "surnames":
                            // A name gets the lone-match warning when it stands alone, and the
                            // second variant otherwise.
                            warning = isSingleMatch ? context.getString(R.string.__ZXCVBN_WARN_NAMES_SURNAMES) : context.getString(R.string.__ZXCVBN_WARN_NAMES_SURNAMES_2);
                            break;
                        case "passwords":
                            // The rank warnings apply only to a listed password standing alone,
                            // not one found reversed or with l33t substitutions.
                            if (isSingleMatch && !match.l33t && !match.reversed) {
                                // Rank picks the warning: rank 7 gives TOP_10, rank 50 gives
                                // TOP_100 and rank 500 gives COMMON_PWD.
                                warning = match.rank <= 10 ? context.getString(R.string.__ZXCVBN_WARN_TOP_10) : match.rank <= 100 ? context.getString(R.string.__ZXCVBN_WARN_TOP_100) : context.getString(R.string.__ZXCVBN_WARN_COMMON_PWD);
                            } else {
                                // Otherwise the warning depends on guesses: guessesLog10 3.5 gets
                                // COMMON_PWD_2, while 4.2 gets no warning.
                                warning = match.guessesLog10 <= 4.0d ? context.getString(R.string.__ZXCVBN_WARN_COMMON_PWD_2) : "";
                            }
                            break;
                        case "english_wikipedia":
                            warning = isSingleMatch ? context.getString(R.string.__ZXCVBN_WARN_WORD) : "";
                            break;
                        case "female_names":
                            warning = isSingleMatch ? context.getString(R.string.__ZXCVBN_WARN_NAMES_SURNAMES) : context.getString(R.string.__ZXCVBN_WARN_NAMES_SURNAMES_2);
                            break;
                        default:
                            warning = "";
                            break;
                    }
                    ArrayList suggestions = new ArrayList();
                    // START_UPPER is checked first, so a token it matches never also gets the
                    // all-uppercase suggestion.
                    if (DictionaryGuess.START_UPPER.matcher(token).find()) {
                        suggestions.add(context.getString(R.string.__ZXCVBN_SUGG_CAPITALIZATION));
                    } else if (DictionaryGuess.ALL_UPPER.matcher(token).find() && !token.toLowerCase().equals(token)) {
                        suggestions.add(context.getString(R.string.__ZXCVBN_SUGG_UPPERCASE_LOWERCASE));
                    }
                    // Reversed words shorter than four characters get no reversal suggestion.
                    if (match.reversed && match.token.length() >= 4) {
                        suggestions.add(context.getString(R.string.__ZXCVBN_SUGG_REVERSED_WORDS));
                    }
                    if (match.l33t) {
                        suggestions.add(context.getString(R.string.__ZXCVBN_SUGG_SUBSTITUTIONS));
                    }
                    // A dictionary match with neither a warning nor a suggestion leaves the entry
                    // null.
                    if (!warning.isEmpty() || !suggestions.isEmpty()) {
                        localisedPasswordFeedback = new LocalisedPasswordFeedback(warning, suggestions);
                        break;
                    }
                    break;
                case 2:
                    // A pattern with one turn gets the straight-rows warning, and any other turn
                    // count gets the short-keyboard warning.
                    localisedPasswordFeedback = new LocalisedPasswordFeedback(match.turns == 1 ? context.getString(R.string.__ZXCVBN_WARN_STRAIGHT_ROWS) : context.getString(R.string.__ZXCVBN_WARN_SHORT_KEYBOARD), context.getString(R.string.__ZXCVBN_SUGG_LONGER_KEYBOARD));
                    break;
                case 3:
                    // A one-character base token gets the AAA warning, and longer bases get the
                    // ABC warning.
                    localisedPasswordFeedback = new LocalisedPasswordFeedback(match.baseToken.length() == 1 ? context.getString(R.string.__ZXCVBN_WARN_REPEATS_AAA) : context.getString(R.string.__ZXCVBN_WARN_REPEATS_ABC), context.getString(R.string.__ZXCVBN_SUGG_REPEATED_WORDS));
                    break;
                case 4:
                    localisedPasswordFeedback = new LocalisedPasswordFeedback(context.getString(R.string.__ZXCVBN_WARN_SEQUENCES), context.getString(R.string.__ZXCVBN_SUGG_SEQUENCES));
                    break;
                case 5:
                    // Only recent_year regex matches give feedback; any other regex name leaves
                    // the entry null.
                    if (match.regexName.equals("recent_year")) {
                        ArrayList yearSuggestions = new ArrayList();
                        yearSuggestions.add(context.getString(R.string.__ZXCVBN_SUGG_RECENT_YEARS));
                        yearSuggestions.add(context.getString(R.string.__ZXCVBN_SUGG_DATES_AND_YEARS));
                        localisedPasswordFeedback = new LocalisedPasswordFeedback(context.getString(R.string.__ZXCVBN_WARN_RECENT_YEARS), yearSuggestions);
                        break;
                    } else {
                        break;
                    }
                case 6:
                    localisedPasswordFeedback = new LocalisedPasswordFeedback(context.getString(R.string.__ZXCVBN_WARN_DATES), context.getString(R.string.__ZXCVBN_SUGG_DATES_AND_YEARS));
                    break;
            }
            // Null entries are added too, so the list has one item per match and readers must
            // allow for null.
            feedbacks.add(localisedPasswordFeedback);
        }
        return new PasswordCheckResult(strength.getScore(), feedbacks);
    }
}
