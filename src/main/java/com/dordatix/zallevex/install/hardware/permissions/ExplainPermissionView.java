/*
 * Vertical LinearLayout that inflates block_permission_explain into itself and wires its next
 * button to a ViewClickListener with index 1. The Listener interface declares no methods;
 * ExplainPermissionController sets the listener field after construction.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

class ExplainPermissionView extends LinearLayout
{
    public interface Listener
    {
    }

    public Listener listener;

    public ExplainPermissionView(final Context context)
    {
        super(context, null, 0);

        // Inflate the content
        LayoutInflater.from(context).inflate(R.layout.block_permission_explain, this);

        // Configure the layout
        setOrientation(LinearLayout.VERTICAL);

        findViewById(R.id.permission_explain_next_button).setOnClickListener(new ViewClickListener(this, 1));
    }
}
