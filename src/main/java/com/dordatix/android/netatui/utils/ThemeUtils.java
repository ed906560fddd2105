package com.dordatix.android.netatui.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import androidx.appcompat.app.AppCompatDelegate;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.zallevex.R;

/**
 * Day/night theme of the app: the mode the user picked is saved by ordinal in the ThemePref
 * preferences, applied at start and changed through a single-choice dialog.
 */
public final class ThemeUtils {

    public static final String PREFERENCES_NAME = "com.dordatix.android.netatui.utils.ThemePref";
    public static final String KEY_NIGHT_MODE = "com.dordatix.android.netatui.utils.NightMode";

    private static ThemeUtils instance;

    public final Context context;

    private ThemeUtils(Context context) {
        this.context = context;
    }

    /**
     * Single instance, bound to the application context of the first caller.
     */
    public static synchronized ThemeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Applies the saved mode as the default night mode of every AppCompat delegate.
     */
    public void applyTheme() {
        getSavedNightMode(context).applyToDelegates();
    }

    /**
     * Saved mode; FOLLOW_SYSTEM when nothing (or an unknown ordinal) is saved.
     */
    public static NightMode getSavedNightMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        int ordinal = prefs.getInt(KEY_NIGHT_MODE, NightMode.FOLLOW_SYSTEM.ordinal());
        NightMode[] modes = NightMode.values();
        if (ordinal < 0 || ordinal >= modes.length) {
            return NightMode.FOLLOW_SYSTEM;
        }
        return modes[ordinal];
    }

    /**
     * Saves the mode and applies it at once.
     */
    public static void saveNightMode(Context context, NightMode mode) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_NIGHT_MODE, mode.ordinal())
                .apply();
        mode.applyToDelegates();
    }

    /**
     * Shows the theme picker: one row per mode, in the enum's order, the saved one checked.
     */
    public static void selectNightMode(final Context context) {
        NightMode[] modes = NightMode.values();
        CharSequence[] labels = new CharSequence[modes.length];
        for (int i = 0; i < modes.length; i++) {
            labels[i] = context.getString(modes[i].labelResId);
        }
        NetatAlertDialog.Builder builder = new NetatAlertDialog.Builder(context);
        builder.setTitle(R.string.NUI__THEME_PICKER_TITLE);
        builder.items = labels;
        builder.checkedItem = getSavedNightMode(context).ordinal();
        builder.itemListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveNightMode(context, NightMode.values()[which]);
                dialog.dismiss();
            }
        };
        builder.showDialog();
    }

    /**
     * Entry of the menus: opens the theme picker over the activity.
     */
    public static void openThemeSelection(Activity activity) {
        selectNightMode(activity);
    }

    /**
     * Each mode carries an AppCompatDelegate night-mode constant and a label string, and logs the
     * same FEATURE_DARK_MODE event with its own status and source.
     */
    public enum NightMode {
        FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.NUI__THEME_PICKER_FOLLOW_SYSTEM) {
            @Override
            public final void logThemeChoice(Application application) {
                // The system is currently in night mode
                if ((application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    // Masking uiMode with UI_MODE_NIGHT_MASK and comparing to UI_MODE_NIGHT_YES
                    // reports what the system shows, not what the user picked.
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
        LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.NUI__THEME_PICKER_LIGHT) {
            @Override
            public final void logThemeChoice(Application application) {
                Event event = new Event("FEATURE_DARK_MODE", 1);
                event.parameters.putString("status", "light");
                event.parameters.putString("from", "app");
                Netatlytics.logEvent(event);
            }
        },
        DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.NUI__THEME_PICKER_DARK) {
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
        private NightMode(int themeValue, int labelResId) {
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
}
