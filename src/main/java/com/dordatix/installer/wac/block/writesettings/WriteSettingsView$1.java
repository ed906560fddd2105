package com.dordatix.installer.wac.block.writesettings;

import android.view.View;

class WriteSettingsView$1 implements View.OnClickListener {
    public final WriteSettingsView view;

    public WriteSettingsView$1(WriteSettingsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View ignored) {
        // Clicks that happen before a listener is assigned are dropped.
        if (this.view.listener != null) {
            this.view.listener.onUpdateClicked();
        }
    }
}
