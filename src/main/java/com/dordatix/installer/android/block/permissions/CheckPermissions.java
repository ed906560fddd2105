/*
 * Switch block that checks a list of PermissionRequest objects against the current activity, in
 * order. It stops at the first request whose permissions are not all granted, publishes that
 * request as missingAndroidPermission and selects SOME_PERMISSION_NOT_GRANTED. If no request is
 * missing anything, it selects ALL_PERMISSIONS_GRANTED. AskPermission reads the published request
 * as the set of permissions to ask for.
 */
package com.dordatix.installer.android.block.permissions;

import android.app.Activity;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

public class CheckPermissions extends BaseSwitchBlock {
    public final List<PermissionRequest> permissionRequests;

    /**
     * Wraps a single request in an immutable one-element list.
     */
    public CheckPermissions(PermissionRequest permissionRequest) {
        addOutput(InstallerParameters.activity);
        addInput(InstallerParameters.missingAndroidPermission);
        this.permissionRequests = ImmutableList.of(permissionRequest);
    }

    /**
     * The given list is stored as is, not copied. An empty list always leads to
     * ALL_PERMISSIONS_GRANTED.
     */
    public CheckPermissions(List<PermissionRequest> list) {
        addOutput(InstallerParameters.activity);
        addInput(InstallerParameters.missingAndroidPermission);
        this.permissionRequests = list;
    }

    @Override
    public final void evaluate(BlockContext blockContext) {
        Activity activity = getParameter(InstallerParameters.activity);
        // Records whether the loop stopped early, so that exactly one branch is selected.
        boolean notGranted = false;
        for (PermissionRequest permissionRequest : this.permissionRequests) {
            if (!permissionRequest.permissionAllGranted(activity)) {
                notGranted = true;
                setParameter(InstallerParameters.missingAndroidPermission, permissionRequest);
                selectBranch(Case.SOME_PERMISSION_NOT_GRANTED);
                break;
            }
        }
        if (!notGranted) {
            selectBranch(Case.ALL_PERMISSIONS_GRANTED);
        }
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    public enum Case {
        ALL_PERMISSIONS_GRANTED,
        SOME_PERMISSION_NOT_GRANTED
    }
}
