/*
 * Callback a permission error view uses to report that the user dismissed the error.
 */
package com.dordatix.installer.android.block.permissions;

public interface ShowPermissionErrorListener {

    void onDismiss();

}
