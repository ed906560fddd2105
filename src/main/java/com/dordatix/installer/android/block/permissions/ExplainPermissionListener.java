/*
 * Callbacks a permission explanation view uses to report whether the user proceeds or cancels.
 */
package com.dordatix.installer.android.block.permissions;

public interface ExplainPermissionListener {

    void onProceed();

    void onCancel();

}
