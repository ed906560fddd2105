// Stand-in for the zxcvbn password-strength library (com.nulabinc.zxcvbn), which Maven Central
// does not serve. Written from the app's callers; only the members they use.
package com.nulabinc.zxcvbn.matchers;

import com.nulabinc.zxcvbn.Pattern;

/** One part of a password, found by one kind of pattern, with the guesses it would take. */
public class Match {
    public final Pattern pattern;
    /** First and last index of the part in the password. */
    public final int i;
    public final int j;
    public final CharSequence token;
    // dictionary
    public final String dictionaryName;
    public final int rank;
    public final boolean reversed;
    public final boolean l33t;
    // spatial
    public final int turns;
    // repeat
    public final String baseToken;
    public final int repeatCount;
    // regex
    public final String regexName;
    public final double guesses;
    public final double guessesLog10;

    Match(Builder b) {
        pattern = b.pattern; i = b.i; j = b.j; token = b.token;
        dictionaryName = b.dictionaryName; rank = b.rank; reversed = b.reversed; l33t = b.l33t;
        turns = b.turns; baseToken = b.baseToken; repeatCount = b.repeatCount; regexName = b.regexName;
        guesses = b.guesses; guessesLog10 = Math.log10(b.guesses);
    }

    @Override
    public String toString() {
        return pattern + "[" + i + ".." + j + "]" + token + " guesses=" + guesses;
    }

    public static final class Builder {
        final Pattern pattern; final int i; final int j; final CharSequence token;
        String dictionaryName; int rank; boolean reversed; boolean l33t;
        int turns; String baseToken; int repeatCount; String regexName;
        double guesses = 1;

        public Builder(Pattern pattern, int i, int j, CharSequence token) {
            this.pattern = pattern; this.i = i; this.j = j; this.token = token;
        }
        public Builder dictionary(String name, int rank, boolean reversed, boolean l33t) {
            this.dictionaryName = name; this.rank = rank; this.reversed = reversed; this.l33t = l33t; return this;
        }
        public Builder turns(int turns) { this.turns = turns; return this; }
        public Builder repeat(String baseToken, int repeatCount) { this.baseToken = baseToken; this.repeatCount = repeatCount; return this; }
        public Builder regexName(String regexName) { this.regexName = regexName; return this; }
        public Builder guesses(double guesses) { this.guesses = guesses; return this; }
        public Match build() { return new Match(this); }
    }
}
