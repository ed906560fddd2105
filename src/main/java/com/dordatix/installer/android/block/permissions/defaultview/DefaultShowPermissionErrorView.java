/*
 * Vertical layout for the permission refused screen. The constructor inflates its layout into
 * itself, finds three text views that the controller fills, and wires the open settings button.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.invitation.ClickListener;

import com.dordatix.zallevex.R;

public class DefaultShowPermissionErrorView extends LinearLayout {

    /**
     * Public so that DefaultShowPermissionErrorController can set the title, message and setting
     * text directly; all three are looked up once in the constructor.
     */
    public final TextView titleView;
    public final TextView messageView;
    public final TextView settingView;

    /**
     * Set by the controller through setListener and null until then.
     */
    public DefaultShowPermissionErrorView.Listener listener;

    public DefaultShowPermissionErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultShowPermissionErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this as root, so the ids looked up below belong to children of this view.
        LayoutInflater.from(context).inflate(R.layout.lia_view_show_permission_error, this);
        setOrientation(VERTICAL);

        // Views
        titleView = findViewById(R.id.permission_error_title);
        messageView = findViewById(R.id.permission_error_message);
        settingView = findViewById(R.id.permission_error_setting);

        // Buttons
        findViewById(R.id.open_settings_button).setOnClickListener(new ClickListener(this, 17));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

}
