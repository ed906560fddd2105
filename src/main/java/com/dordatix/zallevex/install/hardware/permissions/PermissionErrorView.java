/*
 * Vertical LinearLayout that inflates block_permission_error into itself and wires its next button
 * to a ViewClickListener with index 2. Its Listener declares no methods; PermissionErrorController
 * assigns the listener field.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

class PermissionErrorView extends LinearLayout
{
    public interface Listener
    {
    }

    public Listener listener;

    public PermissionErrorView(final Context context)
    {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.block_permission_error, this);

        setOrientation(LinearLayout.VERTICAL);

        findViewById(R.id.permission_error_next_button).setOnClickListener(new ViewClickListener(this, 2));
    }
}
