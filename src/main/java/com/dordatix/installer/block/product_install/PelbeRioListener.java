/*
 * Callbacks a PelbeRioBlockView uses to report that the user continued or cancelled.
 */
package com.dordatix.installer.block.product_install;

public interface PelbeRioListener {
    void onContinue();

    void onCancel();
}
