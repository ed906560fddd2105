package com.dordatix.base.kit.ui.management.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView;
import com.dordatix.android.netatui.utils.ThemeUtils;
import com.dordatix.runtimeconfig.ui.ConfigActivity;
import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app management screen, injected by the app's component: in developer mode it lists
 * the personalisation, security and advanced sections with their rows; the developer row opens the
 * runtime config screen, and a night mode saved elsewhere shows on the theme row at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagementJobTest {

    @Test
    public void theRowsShowTheirSectionsOpenTheirScreensAndFollowTheSavedTheme() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppManagementActivity.class)
                .putExtra("DEVELOPER_MODE", true);
        ActivityController<AppManagementActivity> controller = Robolectric.buildActivity(AppManagementActivity.class, intent).setup();
        AppManagementActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout rows = activity.view.getRowLayout();
        List<String> headers = new ArrayList<>();
        SettingsRowView themeRow = null;
        SettingsRowView developerRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child instanceof SettingsSectionHeaderView) {
                headers.add(((SettingsSectionHeaderView) child).getText().toString());
            } else if (child instanceof SettingsRowView) {
                String title = ((SettingsRowView) child).getTitle();
                if (activity.getString(R.string.NUI__THEME_PICKER_TITLE).equals(title)) {
                    themeRow = (SettingsRowView) child;
                } else if (activity.getString(R.string.developer_settings).equals(title)) {
                    developerRow = (SettingsRowView) child;
                }
            }
        }
        List<String> expected = new ArrayList<>();
        expected.add(activity.getString(R.string.KIT__PERSONALIZATION));
        expected.add(activity.getString(R.string.KIT__PRODUCT_CATEGORY_SECURITY));
        expected.add(activity.getString(R.string.KIT__COM_ADVANCED));
        assertEquals(expected, headers);
        assertNotNull("no theme row", themeRow);
        assertNotNull("no developer row", developerRow);
        assertEquals(activity.getString(R.string.NUI__THEME_PICKER_FOLLOW_SYSTEM), themeRow.getValue());

        developerRow.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ConfigActivity.class.getName(), started.getComponent().getClassName());

        // The theme picked elsewhere (saved by ordinal) reaches the row through the screen's listener.
        activity.getSharedPreferences(ThemeUtils.PREFERENCES_NAME, 0).edit()
                .putInt(ThemeUtils.KEY_NIGHT_MODE, ThemeUtils.NightMode.DARK.ordinal()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.NUI__THEME_PICKER_DARK), themeRow.getValue());

        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
