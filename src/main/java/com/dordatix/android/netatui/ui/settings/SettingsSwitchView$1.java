package com.dordatix.android.netatui.ui.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

class SettingsSwitchView$1 implements View.OnClickListener {

    public final SettingsSwitchView view;

    public SettingsSwitchView$1(SettingsSwitchView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        SwitchCompat switchCompat = this.view.switchView;
        // This goes through setChecked, so the change listener reports it with fromUser still
        // true.
        switchCompat.setChecked(!switchCompat.isChecked());
    }
}
