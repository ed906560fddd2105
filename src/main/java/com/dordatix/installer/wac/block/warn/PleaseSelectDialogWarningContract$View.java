package com.dordatix.installer.wac.block.warn;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Interface for the "Warning" display.
 */
public interface PleaseSelectDialogWarningContract$View extends BlockView {

    /**
     * set the please-select-listener
     *
     * @param listener see {@link PleaseSelectDialogListener}
     */
    public abstract void setDialogListener(PleaseSelectDialogListener listener);
}
