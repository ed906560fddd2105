package com.dordatix.runtimeconfig.ui.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.dordatix.runtimeconfig.BooleanConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.ui.RuntimeConfigImpl;
import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A switch row of the runtime config screen writes the value back only when the user flipped it,
 * not when the screen set it while binding.
 */
@RunWith(RobolectricTestRunner.class)
public class BooleanConfigViewTest {

    @Test
    public void onlyTheUsersChangeIsWrittenBack() {
        // The screen's rows are themed by the app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RuntimeConfig config = new RuntimeConfigImpl(context);
        BooleanConfigValue logs = new BooleanConfigValue("test.logs", "Test", "Verbose logs", false, false);
        BooleanConfigView view = new BooleanConfigView(context);
        view.runtimeConfig(config);
        view.bindItem(logs);

        BooleanConfigView.handleSwitchChanged(view, true, false);
        assertEquals(Boolean.FALSE, config.getValue(logs));

        BooleanConfigView.handleSwitchChanged(view, true, true);
        assertEquals(Boolean.TRUE, config.getValue(logs));
    }
}
