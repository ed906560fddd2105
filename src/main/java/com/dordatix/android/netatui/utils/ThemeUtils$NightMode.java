package com.dordatix.android.netatui.utils;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.zallevex.R;


/**
 * Each mode carries an AppCompatDelegate night-mode constant (-1 follow system, 1 light, 2 dark)
 * and a label string, and logs the same FEATURE_DARK_MODE event with its own status and source.
 */
public enum ThemeUtils$NightMode {
    FOLLOW_SYSTEM(-1, R.string.NUI__THEME_PICKER_FOLLOW_SYSTEM) {
        @Override
        public final void logThemeChoice(Application application) {
            // The system is currently in night mode
            if ((application.getResources().getConfiguration().uiMode & 48) == 32) {
                // Masking uiMode with UI_MODE_NIGHT_MASK (48) and comparing to UI_MODE_NIGHT_YES
                // (32) reports what the system shows, not what the user picked.
                Event event = new Event("FEATURE_DARK_MODE", 1);
                event.parameters.putString("status", "dark");
                event.parameters.putString("from", "system");
                Netatlytics.logEvent(event);
            } else {
                Event event = new Event("FEATURE_DARK_MODE", 1);
                event.parameters.putString("status", "light");
                event.parameters.putString("from", "system");
                Netatlytics.logEvent(event);
            }
        }
    },
    LIGHT(1, R.string.NUI__THEME_PICKER_LIGHT) {
        @Override
        public final void logThemeChoice(Application application) {
            Event event = new Event("FEATURE_DARK_MODE", 1);
            event.parameters.putString("status", "light");
            event.parameters.putString("from", "app");
            Netatlytics.logEvent(event);
        }
    },
    DARK(2, R.string.NUI__THEME_PICKER_DARK) {
        @Override
        public final void logThemeChoice(Application application) {
            Event event = new Event("FEATURE_DARK_MODE", 1);
            event.parameters.putString("status", "dark");
            event.parameters.putString("from", "app");
            Netatlytics.logEvent(event);
        }
    };
    
    public final int labelResId;
    public final int themeValue;

    /**
     * Arguments come in the order themeValue then labelResId, the reverse of the field
     * declarations.
     */
    private ThemeUtils$NightMode(int themeValue, int labelResId) {
        this.themeValue = themeValue;
        this.labelResId = labelResId;
    }

    // Sets this mode as the default night mode and re-applies it to the active delegates
    public final void applyToDelegates() {
        int mode = this.themeValue;
        boolean isKnownMode = true;
        // Only the values AppCompatDelegate accepts (-1, 0, 1, 2, 3) are applied; anything else
        // leaves the default untouched.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            isKnownMode = false;
        }
        if (isKnownMode) {
            // Picking the mode already in effect changes nothing, so open activities are not asked
            // to re-apply day/night for nothing; otherwise every live delegate re-applies it.
            AppCompatDelegate.setDefaultNightMode(mode);
        } else {
            // Unknown mode: the current default is left unchanged
            int currentMode = AppCompatDelegate.getDefaultNightMode();
        }
    }

    public abstract void logThemeChoice(Application p0);
}
