/*
 * One settings row with a switch, a description and an icon, inflated into a padded constraint
 * layout. Switch changes go to a checked-change listener built on this row, and setEnabled greys
 * out both the switch and the description.
 */
package com.dordatix.installer.request.android.block.home.homename.view.telemetric;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.zallevex.R;

public class SettingsSwitchOneLineView extends ConstraintLayout {

  public Listener listener;
  public SwitchCompat switchView;
  public TextView descriptionView;

  public interface Listener {
    void onCheckedChanged(boolean checked);
  }

  public SettingsSwitchOneLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SettingsSwitchOneLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.inst_block_telelemetry_settings, this);

    // The same dimension pads all four sides.
    int defaultPadding = getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
    setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);

    switchView = (SwitchCompat) findViewById(R.id.settings_row_switch);
    descriptionView = (TextView) findViewById(R.id.settings_switch_description_textview);
    // Lets links inside the description text respond to taps.
    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

    ImageView iconView = (ImageView) findViewById(R.id.settings_switch_icon);

    switchView.setOnCheckedChangeListener(new SettingsSwitchOneLineCheckedListener(this));
  }

  public void setChecked(boolean checked) {
    // A state that actually changes is reported to the switch's checked-change listener, so
    // setting it from code reaches that listener too.
    switchView.setChecked(checked);
  }

  public void setDescription(CharSequence description) {
    descriptionView.setText(description);
    descriptionView.setVisibility(VISIBLE);
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    switchView.setEnabled(enabled);
    // Disabled rows show the description at 30% opacity; enabled rows show it at full opacity.
    descriptionView.setAlpha(enabled ? 1 : 0.3f);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }
}
