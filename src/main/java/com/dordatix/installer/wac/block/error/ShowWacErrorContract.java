package com.dordatix.installer.wac.block.error;

import app.callbacks.MultiCallback;
import app.click.ActionClickListener;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.wacmanager.WacError;

public interface ShowWacErrorContract {
    /**
     * Screen contract for ShowWacError: one method per error screen, each given the WacError whose
     * details it prints.
     */
    public interface View extends BlockView {

        void setCallback(
            MultiCallback callback
        );

        void showAccessPointUnreachable(
            WacError wacError
        );

        void showConfigureFailed(
            WacError wacError
        );

        void showDomesticNetworkFailed(
            WacError wacError
        );

        void showProductApFailed(
            WacError wacError
        );

        void showProductNotFound(
            WacError wacError
        );

        void showProductNotOnNetwork(
            WacError wacError
        );

        /**
         * The only screen that takes an action listener, which is bound to its link button.
         */
        void showWifiDisabled(
            WacError wacError,
            ActionClickListener callback
        );
    }
}
