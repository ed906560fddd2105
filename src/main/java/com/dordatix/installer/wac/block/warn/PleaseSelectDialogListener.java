package com.dordatix.installer.wac.block.warn;

/**
 * Actions of the "please select" warning dialog, forwarded to its block.
 */
public interface PleaseSelectDialogListener {

    /**
     * The user confirmed the dialog.
     */
    void onDone();

    /**
     * The user dismissed the dialog.
     */
    void onDismiss();
}
