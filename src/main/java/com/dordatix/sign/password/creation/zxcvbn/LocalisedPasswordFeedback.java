/*
 * Holds one warning and its suggestion strings for one part of a checked password.
 */
package com.dordatix.sign.password.creation.zxcvbn;

import java.util.ArrayList;
import java.util.List;

public class LocalisedPasswordFeedback {

    public List<String> suggestions;
    public String warning;

    public LocalisedPasswordFeedback(String str, ArrayList arrayList) {
        this.warning = str;
        this.suggestions = arrayList;
    }

    /**
     * Wraps the single suggestion in a new mutable list.
     */
    public LocalisedPasswordFeedback(String str, String str2) {
        this.warning = str;
        this.suggestions = new ArrayList<>();
        this.suggestions.add(str2);
    }
}
