package com.dordatix.zallevex.install.hardware.product_install.loading;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Loading step of the product install screen.
 */
public interface ShowPelbeRioLoadingContract {

    interface View extends BlockView {

        /**
         * Shows the spinner in place of any earlier error or progress.
         */
        void showLoading();
    }
}
