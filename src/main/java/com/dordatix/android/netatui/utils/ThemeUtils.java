package com.dordatix.android.netatui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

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
    public static ThemeUtils$NightMode getSavedNightMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        int ordinal = prefs.getInt(KEY_NIGHT_MODE, ThemeUtils$NightMode.FOLLOW_SYSTEM.ordinal());
        ThemeUtils$NightMode[] modes = ThemeUtils$NightMode.values();
        if (ordinal < 0 || ordinal >= modes.length) {
            return ThemeUtils$NightMode.FOLLOW_SYSTEM;
        }
        return modes[ordinal];
    }

    /**
     * Saves the mode and applies it at once.
     */
    public static void saveNightMode(Context context, ThemeUtils$NightMode mode) {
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
        ThemeUtils$NightMode[] modes = ThemeUtils$NightMode.values();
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
                saveNightMode(context, ThemeUtils$NightMode.values()[which]);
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
}
