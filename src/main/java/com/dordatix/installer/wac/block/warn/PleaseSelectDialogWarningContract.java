package com.dordatix.installer.wac.block.warn;

import com.dordatix.installer.base.ui.BlockView;

public interface PleaseSelectDialogWarningContract {
    /**
     * Interface for the "Warning" display.
     */
    public interface View extends BlockView {

        /**
         * set the please-select-listener
         *
         * @param listener see {@link PleaseSelectDialogListener}
         */
        public abstract void setDialogListener(PleaseSelectDialogListener listener);
    }
}
