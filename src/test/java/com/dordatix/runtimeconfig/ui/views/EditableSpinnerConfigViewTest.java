package com.dordatix.runtimeconfig.ui.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordatix.runtimeconfig.EditableSpinnerConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.ui.RuntimeConfigImpl;
import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A spinner row of the runtime config screen shows the value stored for its item, and stores the
 * free value typed into it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditableSpinnerConfigViewTest {

    @Test
    public void theStoredValueIsShown() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RuntimeConfig config = new RuntimeConfigImpl(context);
        EditableSpinnerConfigValue.SpinnerValue prod = new EditableSpinnerConfigValue.SpinnerValue();
        prod.setLabel("prod");
        EditableSpinnerConfigValue.SpinnerValue inte = new EditableSpinnerConfigValue.SpinnerValue();
        inte.setLabel("inte");
        EditableSpinnerConfigValue server = new EditableSpinnerConfigValue("test.server", "Test", "Server", prod);
        config.setValue(server, inte);
        EditableSpinnerConfigView view = new EditableSpinnerConfigView(context);
        view.runtimeConfig(config);

        view.bindItem(server);

        assertEquals(inte, ((Spinner) view.findViewById(R.id.cfg_value)).getSelectedItem());
    }

    @Test
    public void theTypedValueIsStored() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RuntimeConfig config = new RuntimeConfigImpl(context);
        EditableSpinnerConfigValue server = new EditableSpinnerConfigValue("test.server", "Test", "Server",
                new EditableSpinnerConfigValue.SpinnerValue());
        EditableSpinnerConfigView view = new EditableSpinnerConfigView(context);
        view.runtimeConfig(config);
        view.bindItem(server);

        ((TextView) view.findViewById(R.id.cfg_custom_value_edit)).setText("https://local");

        EditableSpinnerConfigValue.SpinnerValue stored = config.getValue(server);
        assertEquals("https://local", stored.getValue());
    }
}
