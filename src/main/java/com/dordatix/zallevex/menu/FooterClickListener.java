/*
 * Handles taps on the menu footer. It walks from the footer view to its adapter, then through the
 * adapter's listener to the menu view's listener, and starts LicenseActivity using that listener
 * as the Context. Each link is null-checked, so a tap does nothing until the adapter has set the
 * footer's adapterRef and both listeners exist.
 */
package com.dordatix.zallevex.menu;

import com.dordatix.base.kit.ui.management.app.LicenseActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordatix.zallevex.HCDashActivity;

public final class FooterClickListener implements View.OnClickListener {

    public final MenuFooterView view;

    public FooterClickListener(MenuFooterView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.adapterRef != null) {
            MenuAdapter.Listener adapterListener = view.adapterRef.adapter.listener;
            if (adapterListener != null) {
                // Open the licenses screen from the dashboard hosting the menu
                MenuView.Listener viewListener = ((MenuViewListenerBridge) adapterListener).menuView.listener;
                if (viewListener != null) {
                    // Both casts throw ClassCastException unless the adapter listener is a
                    // MenuViewListenerBridge and the menu view listener is an HCDashActivity; the
                    // activity then serves as the Context for the Intent.
                    Context context = (HCDashActivity) viewListener;
                    context.startActivity(new Intent(context, LicenseActivity.class));
                }
            }
        }
    }
}
