/*
 * A settings row whose trailing area holds a SwitchCompat. Tapping anywhere on the row flips the
 * switch, and each check change goes to a SettingsSwitchView.Listener together with whether the
 * user caused it. setChecked marks the next change as programmatic through the shared fromUser
 * flag, which SwitchChangeListener reports and then resets to true.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.dordatix.logger.Logger;

/**
 * This row is essentially a variant of {@link SettingsRowView}, using a switch as a trailing view.
 */
public class SettingsSwitchView extends SettingsRowView {

    public interface Listener extends SettingsRowView.Listener {
        void onSwitchChanged(boolean checked, boolean fromUser);
    }

    public final SwitchCompat switchView;

    public SettingsSwitchView.Listener switchListener;

    /**
     * True except between a setChecked call that changes the state and the check callback that
     * call triggers.
     */
    public boolean fromUser = true;

    public SettingsSwitchView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsSwitchView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchView = new SwitchCompat(context, null);
        valueLayout.addView(switchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A row click flips the switch, which then fires SwitchChangeListener as a user change.
        setOnClickListener(new RowClickListener(this));

        switchView.setOnCheckedChangeListener(new SwitchChangeListener(this));
    }

    @Override
    public final void setValueIcon(Drawable dr) {
        Logger.log("Cannot display icons on check view");
    }

    public void setChecked(boolean checked) {
        // The flag is cleared only when the state will change. Setting the same state fires no
        // check callback, so the flag would stay false and the next user tap would be misreported.
        if (checked != switchView.isChecked()) {
            fromUser = false;
        }
        switchView.setChecked(checked);
        // Skips the thumb animation so a programmatic change shows at once.
        switchView.jumpDrawablesToCurrentState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    /**
     * This overload stores the switch listener in switchListener, separate from the base class
     * listener field.
     */
    public void setListener(SettingsSwitchView.Listener listener) {
        this.switchListener = listener;
    }

    private static class RowClickListener implements View.OnClickListener {

        public final SettingsSwitchView view;

        public RowClickListener(SettingsSwitchView view) {
            this.view = view;
        }

        @Override
        public final void onClick(View row) {
            SwitchCompat switchCompat = this.view.switchView;
            switchCompat.setChecked(!switchCompat.isChecked());
        }
    }

    private static class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

        public final SettingsSwitchView view;

        public SwitchChangeListener(SettingsSwitchView view) {
            this.view = view;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SettingsSwitchView.Listener listener = this.view.switchListener;
            if (listener != null) {
                listener.onSwitchChanged(isChecked, this.view.fromUser);
            }
            // Later changes count as user changes until setChecked says otherwise.
            this.view.fromUser = true;
        }
    }
}
