/*
 * View side of the permission explanation block: takes the callbacks for user choices and the
 * request to explain.
 */
package com.dordatix.installer.android.block.permissions;

import com.dordatix.installer.base.ui.BlockView;

public interface ExplainPermissionBlockView extends BlockView {

    void setListener2(ExplainPermissionListener explainPermissionListener);

    void showRequest(PermissionRequest request);

}
