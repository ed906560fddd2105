package com.dordatix.android.netatui.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme row of app management and the theme picker rest on the night mode saved by ordinal
 * in the ThemePref preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void nothingSavedFollowsSystem() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(ThemeUtils.NightMode.FOLLOW_SYSTEM, ThemeUtils.getSavedNightMode(context));
    }

    @Test
    public void pickedModeIsSavedAndApplied() {
        Context context = RuntimeEnvironment.getApplication();

        ThemeUtils.saveNightMode(context, ThemeUtils.NightMode.DARK);

        assertEquals(ThemeUtils.NightMode.DARK, ThemeUtils.getSavedNightMode(context));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void unknownSavedOrdinalFallsBackToFollowSystem() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(ThemeUtils.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(ThemeUtils.KEY_NIGHT_MODE, 7)
                .commit();

        assertEquals(ThemeUtils.NightMode.FOLLOW_SYSTEM, ThemeUtils.getSavedNightMode(context));
    }
}
