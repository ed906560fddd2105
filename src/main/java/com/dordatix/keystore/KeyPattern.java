package com.dordatix.keystore;

import java.util.ArrayList;

/**
 * Groups cut patterns under one key type; addPattern appends them in call order and keeps
 * duplicates.
 */
public class KeyPattern {

    public final int type;
    public final ArrayList<CutPattern> patterns;

    public KeyPattern(int type) {
        this.type = type;
        this.patterns = new ArrayList<>();
    }

    public void addPattern(CutPattern pattern) {
        patterns.add(pattern);
    }
}
