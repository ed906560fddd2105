// Stand-in for the zxcvbn password-strength library (com.nulabinc.zxcvbn), which Maven Central
// does not serve. Written from the app's callers; only the members they use.
package com.nulabinc.zxcvbn;

/** Kind of a matched password part. The app switches on the ordinal, so the order is fixed. */
public enum Pattern {
    BRUTEFORCE, DICTIONARY, SPATIAL, REPEAT, SEQUENCE, REGEX, DATE
}
