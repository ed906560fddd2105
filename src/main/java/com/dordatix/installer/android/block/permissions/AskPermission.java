/*
 * Workflow block that asks the user for the permissions held in the missingAndroidPermission
 * parameter and branches on the answer. evaluate adds an anonymous OnActivityListener to the
 * shared onActivityListeners list, then sends the system request with request code 333. The answer
 * arrives later through onRequestPermissionsResult, which removes the listener via the Dispatch
 * queue and selects PERMISSION_GRANTED or PERMISSION_NOT_GRANTED. The branch is therefore chosen
 * asynchronously, after evaluate has returned.
 */
package com.dordatix.installer.android.block.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

public class AskPermission extends BaseSwitchBlock {
    /**
     * Listener created by the latest evaluate, kept so the callback can remove it from
     * activityListeners.
     */
    public OnActivityListener activityListener;
    public List<OnActivityListener> activityListeners;
    public PermissionRequest permissionRequest;

    public AskPermission() {
        addInput(InstallerParameters.activity);
        addInput(InstallerParameters.onActivityListeners);
        addInput(InstallerParameters.missingAndroidPermission);
        addOutput(InstallerParameters.missingAndroidPermission);
    }

    @Override
    public final void evaluate(BlockContext blockContext) {
        this.permissionRequest = getParameter(InstallerParameters.missingAndroidPermission);
        this.permissionRequest.getPermissions().toString();
        final PermissionRequest request = this.permissionRequest;
        // The activity and the listener list are read directly from the context's parameter map
        // rather than through getParameter.
        final Activity activity = (Activity) ((BaseContext) blockContext).parameters.values.get(InstallerParameters.activity);
        this.activityListeners = (List) ((BaseContext) blockContext).parameters.values.get(InstallerParameters.onActivityListeners);
        List<OnActivityListener> list = this.activityListeners;
        final OnActivityListener listener = new OnActivityListener() {
            @Override
            public void onResume() {
            }

            @Override
            public void onWindowFocusChanged(boolean z) {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Results with another request code, or arriving after the block was canceled, are
                // ignored and select no branch.
                if (!AskPermission.this.canceled && requestCode == 333) {
                    // The listener removes itself so that later permission results no longer reach
                    // this block. The removal runs later on the Dispatch queue and locks the list
                    // while removing.
                    Dispatch.queue.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (AskPermission.this.activityListeners) {
                                AskPermission.this.activityListeners.remove(AskPermission.this.activityListener);
                            }
                        }
                    });
                    // Example: requested permissions A and B come back with results GRANTED and
                    // DENIED. Index 0 is skipped and index 1 selects PERMISSION_NOT_GRANTED.
                    // Denials of permissions that are not in the request are skipped.
                    int i = 0;
                    while (i < permissions.length) {
                        int grantResult = grantResults[i];
                        PermissionRequest permissionRequest = AskPermission.this.permissionRequest;
                        // A denial only counts for a permission in this request, and the first one
                        // publishes the request and selects PERMISSION_NOT_GRANTED.
                        if (grantResult == PackageManager.PERMISSION_GRANTED || permissionRequest == null || !permissionRequest.getPermissions().contains(permissions[i])) {
                            i++;
                        } else {
                            AskPermission.this.setParameter(InstallerParameters.missingAndroidPermission, permissionRequest);
                            AskPermission.this.selectBranch(Case.PERMISSION_NOT_GRANTED);
                            return;
                        }
                    }
                    // Reached when every returned permission was either granted or outside the
                    // request, including when the results array is empty.
                    AskPermission.this.selectBranch(Case.PERMISSION_GRANTED);
                }
            }
        };
        this.activityListener = listener;
        // The listener is registered before the request is sent, so it is already in the list when
        // the result is delivered.
        list.add(listener);
        // The code 333 must match the request code checked in the callback.
        ActivityCompat.requestPermissions(activity, request.getPermissions().toArray(new String[0]), 333);
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    public enum Case {
        PERMISSION_GRANTED,
        PERMISSION_NOT_GRANTED
    }
}
