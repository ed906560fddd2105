/*
 * View contract that install blocks drive: it shows a step, progress, an error or the finished
 * state, and reports the user's choice to a PelbeRioListener.
 */
package com.dordatix.installer.block.product_install;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.block.product_install.error.PelbeRioError;

public interface PelbeRioBlockView extends BlockView {
    void showStep(PelbeRioStep step);

    void showFinished();

    void showError(PelbeRioError error);

    void setProgress(int progress);

    void hideProgress();

    void setListener(PelbeRioListener listener);
}
