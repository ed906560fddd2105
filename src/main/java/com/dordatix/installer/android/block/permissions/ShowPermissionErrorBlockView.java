/*
 * View side of the permission error block: takes the dismiss callback and the refused request to
 * describe.
 */
package com.dordatix.installer.android.block.permissions;

import com.dordatix.installer.base.ui.BlockView;

public interface ShowPermissionErrorBlockView extends BlockView {

    void setErrorListener(ShowPermissionErrorListener showPermissionErrorListener);

    void showRequest(PermissionRequest request);

}
