/*
 * Android view side of the DHCP explanation block: it builds a DHCPExplanationView wired to this
 * controller's listener and keeps the DHCPExplanation block handed to it.
 */
package com.dordatix.installer.wac.block.dhcp;

import app.callbacks.MultiCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.installer.android.conductor.BlockController;

public class DHCPExplanationController extends BlockController implements DHCPExplanationContract.View {

    public final MultiCallback listener = new MultiCallback(this, 1);
    public DHCPExplanation explanation;

    @Override 
    public final boolean isVisible() {
        return false;
    }

    @Override 
    public final View createView(
        LayoutInflater layoutInflater,
        ViewGroup viewGroup
    ) {
        // A fresh view is built on each call, with no attribute set and the inflater's context,
        // and the same listener object is attached every time.
        var v = new DHCPExplanationView(layoutInflater.getContext(), null);
        v.setListener(listener);
        return v;
    }

    @Override 
    public final void setExplanation(
        DHCPExplanation explanation
    ) {
        // Only stored here; DHCPExplanation passes itself in from its execute.
        this.explanation = explanation;
    }
}
