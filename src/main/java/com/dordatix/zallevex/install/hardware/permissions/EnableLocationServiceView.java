/*
 * Vertical LinearLayout that inflates block_enable_location_service into itself and wires the
 * enable button to a ViewClickListener with index 0. Its Listener interface declares no methods;
 * the controller assigns the listener field.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

class EnableLocationServiceView extends LinearLayout
{

    public interface Listener
    {
    }

    public Listener listener;

    public EnableLocationServiceView(final Context context)
    {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.block_enable_location_service, this);

        setOrientation(LinearLayout.VERTICAL);

        findViewById(R.id.enable_location_service_enable).setOnClickListener(new ViewClickListener(this, 0));
    }
}
