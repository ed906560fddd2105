/*
 * Opens the private preferences file that holds tutorial dismissal flags and captures the default
 * locale, which callers use to format the flag keys.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

class TutorialPersistor {

    public final SharedPreferences preferences;
    public final Locale locale;

    public TutorialPersistor(Context context) {
        preferences = context.getSharedPreferences("shared_pref_0", Context.MODE_PRIVATE);
        locale = Locale.getDefault();
    }
}
