/*
 * Inflates the DHCP explanation layout into this frame and reuses the embedded ShowWacErrorView to
 * show the DHCP enabling explanation text.
 */
package com.dordatix.installer.wac.block.dhcp;

import app.callbacks.MultiCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dordatix.zallevex.R;
import com.dordatix.installer.wac.block.error.ShowWacErrorView;

public class DHCPExplanationView extends FrameLayout {

    public Listener listener;

    public interface Listener {
    }

    public DHCPExplanationView(
        Context context, AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

    public DHCPExplanationView(
        Context context, AttributeSet attrs, int i
    ) {
        super(context, attrs, i);
        LayoutInflater.from(context).inflate(R.layout.view_dhcp_explanation, this);
        // The cast assumes the layout's error view id names a ShowWacErrorView; any other type
        // throws ClassCastException here.
        var view = (ShowWacErrorView) this.findViewById(R.id.view_dhcp_explanation_error_view);
        view.setDescription(
            context.getString(R.string.LIA__DHCP_ENABLING_EXPLANATION)
        );
        // The inner error view's button events go to a callback bound to this view, not to the
        // listener set later through setListener.
        view.setListener(new MultiCallback(this, 2));
    }

    public void setListener(
        Listener callback
    ) {
        listener = callback;
    }
}
