package com.dordatix.android.netatui.ui.settings;

import android.widget.CompoundButton;

class SettingsSwitchView$2 implements CompoundButton.OnCheckedChangeListener {

    public final SettingsSwitchView view;

    public SettingsSwitchView$2(SettingsSwitchView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the switch listener is notified; the inherited row listener is never called from
        // here.
        SettingsSwitchView.Listener listener = this.view.listener2;
        if (listener != null) {
            SettingsSwitchView settingsSwitchView = this.view;
            // fromUser is read before the reset below, so a programmatic change is reported as
            // false exactly once.
            listener.onSwitchChanged(isChecked, settingsSwitchView.fromUser);
        }
        // Later changes count as user changes until setChecked says otherwise.
        this.view.fromUser = true;
    }
}
