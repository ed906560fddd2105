package com.dordatix.installer.request.android.block.home.homename.view.telemetric;

import android.widget.CompoundButton;

/**
 * Hands every checked change of the row's switch to the row's listener, when one is set.
 */
public final class SettingsSwitchOneLineCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final SettingsSwitchOneLineView view;

  public SettingsSwitchOneLineCheckedListener(SettingsSwitchOneLineView view) {
    this.view = view;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SettingsSwitchOneLineView.Listener listener = view.listener;
    if (listener != null) {
      listener.onCheckedChanged(isChecked);
    }
  }
}
