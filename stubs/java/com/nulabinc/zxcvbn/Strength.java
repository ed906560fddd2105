// Stand-in for the zxcvbn password-strength library (com.nulabinc.zxcvbn), which Maven Central
// does not serve. Written from the app's callers; only the members they use.
package com.nulabinc.zxcvbn;

import com.nulabinc.zxcvbn.matchers.Match;

import java.util.List;

/** Result of {@link Zxcvbn#measure}: the guess estimate, its 0..4 score and the matched parts. */
public class Strength {
    private final double guesses;
    private final int score;
    private final List<Match> sequence;

    Strength(double guesses, List<Match> sequence) {
        this.guesses = guesses;
        this.sequence = sequence;
        // Score bands by order of magnitude of the guesses needed.
        if (guesses < 1e3 + 5) score = 0;
        else if (guesses < 1e6 + 5) score = 1;
        else if (guesses < 1e8 + 5) score = 2;
        else if (guesses < 1e10 + 5) score = 3;
        else score = 4;
    }

    public double getGuesses() { return guesses; }

    public int getScore() { return score; }

    /** The parts, left to right, that cover the whole password. */
    public List<Match> getSequence() { return sequence; }
}
