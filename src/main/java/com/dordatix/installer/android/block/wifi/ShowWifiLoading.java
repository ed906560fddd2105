package com.dordatix.installer.android.block.wifi;

import androidx.annotation.NonNull;

import com.dordatix.installer.base.blocks.InteractorBlock;

/**
 * Shows the Wi-Fi list screen in its loading state (no list yet) while the next blocks scan for
 * or join a network, then goes on at once.
 */
public class ShowWifiLoading extends InteractorBlock<WifiBlockView> {

    @NonNull
    @Override
    public final Class<WifiBlockView> getBlockViewClass() {
        return WifiBlockView.class;
    }

    @Override
    public final void execute() {
        super.execute();
        // A null list is the loading state of the view.
        getView().showWifiList(null);
        done();
    }
}
