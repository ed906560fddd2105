/*
 * Lays out an explanation text and an update button and a settings button vertically and centred,
 * using the lia_write_settings_view layout. Each button's click handler reads the view's listener
 * field at click time. A listener assigned after construction still gets clicks, and clicks made
 * while it is null are ignored.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;

class WriteSettingsView extends LinearLayout {
    /**
     * Exposed so a controller can set the explanation text directly.
     */
    public final TextView explanationView;

    /**
     * Can be changed at any time, and the click handlers read its current value on each click.
     */
    public Listener listener;

    public WriteSettingsView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme style is applied.
        this(context, attrs, 0);
    }

    public WriteSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater inflater = LayoutInflater.from(context);
        //noinspection ConstantConditions
        inflater.inflate(R.layout.lia_write_settings_view, this);

        // The layout must hold a TextView with this id, or the cast fails during construction.
        explanationView = (TextView) findViewById(R.id.write_settings_view_explanation);

        // The handlers hold this view rather than a listener, so a listener swapped in later is
        // still used.
        findViewById(R.id.write_settings_view_update).setOnClickListener(new UpdateClickListener(this));
        findViewById(R.id.write_settings_view_settings).setOnClickListener(new SettingsClickListener(this));
    }

    /**
     * Gets one callback per button press, with the update and settings buttons mapped to their own
     * methods.
     */
    public interface Listener {
        void onUpdateClicked();

        void onSettingsClicked();
    }

    private static class UpdateClickListener implements View.OnClickListener {
        public final WriteSettingsView view;

        public UpdateClickListener(WriteSettingsView view) {
            this.view = view;
        }

        @Override
        public void onClick(View ignored) {
            // The null check drops presses that come before a listener is assigned.
            if (this.view.listener != null) {
                this.view.listener.onUpdateClicked();
            }
        }
    }

    private static class SettingsClickListener implements View.OnClickListener {
        public final WriteSettingsView view;

        public SettingsClickListener(WriteSettingsView view) {
            this.view = view;
        }

        @Override
        public void onClick(View ignored) {
            if (this.view.listener != null) {
                this.view.listener.onSettingsClicked();
            }
        }
    }
}
