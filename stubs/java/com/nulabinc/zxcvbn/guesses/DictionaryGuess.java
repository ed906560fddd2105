// Stand-in for the zxcvbn password-strength library (com.nulabinc.zxcvbn), which Maven Central
// does not serve. Written from the app's callers; only the members they use.
package com.nulabinc.zxcvbn.guesses;

import java.util.Map;
import java.util.regex.Pattern;

/** Case shapes of a dictionary word and the extra guesses its case and substitutions cost. */
public final class DictionaryGuess {
    public static final Pattern START_UPPER = Pattern.compile("^[A-Z][^A-Z]+$");
    public static final Pattern END_UPPER = Pattern.compile("^[^A-Z]+[A-Z]$");
    public static final Pattern ALL_UPPER = Pattern.compile("^[^a-z]+$");
    public static final Pattern ALL_LOWER = Pattern.compile("^[^A-Z]+$");

    private DictionaryGuess() {}

    /** Guesses for rank, case, substitutions and reversal together. */
    public static double guesses(int rank, CharSequence token, Map<Character, Character> subs, boolean reversed) {
        return rank * uppercaseVariations(token) * l33tVariations(token, subs) * (reversed ? 2 : 1);
    }

    static double uppercaseVariations(CharSequence token) {
        String word = token.toString();
        if (ALL_LOWER.matcher(word).find() || word.toLowerCase().equals(word)) return 1;
        if (START_UPPER.matcher(word).find() || END_UPPER.matcher(word).find() || ALL_UPPER.matcher(word).find()) return 2;
        int upper = 0, lower = 0;
        for (int k = 0; k < word.length(); k++) {
            char c = word.charAt(k);
            if (Character.isUpperCase(c)) upper++; else if (Character.isLowerCase(c)) lower++;
        }
        return mixes(upper, lower);
    }

    /** subs maps each substitute character in the token to the letter it stands for. */
    static double l33tVariations(CharSequence token, Map<Character, Character> subs) {
        if (subs == null || subs.isEmpty()) return 1;
        double variations = 1;
        String word = token.toString().toLowerCase();
        for (Map.Entry<Character, Character> e : subs.entrySet()) {
            int subbed = 0, plain = 0;
            for (int k = 0; k < word.length(); k++) {
                char c = word.charAt(k);
                if (c == e.getKey()) subbed++; else if (c == e.getValue()) plain++;
            }
            variations *= (subbed == 0 || plain == 0) ? 2 : mixes(subbed, plain);
        }
        return variations;
    }

    // Ways to pick 1..min(a, b) of a + b positions.
    private static double mixes(int a, int b) {
        double sum = 0;
        for (int k = 1; k <= Math.min(a, b); k++) sum += binomial(a + b, k);
        return Math.max(sum, 1);
    }

    public static double binomial(int n, int k) {
        if (k < 0 || k > n) return 0;
        double r = 1;
        for (int d = 1; d <= k; d++) r = r * (n - k + d) / d;
        return r;
    }
}
