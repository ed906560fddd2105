package com.dordatix.installer.android.block.permissions;

import android.app.Activity;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.logger.Logger;

import java.util.List;

/**
 * Block shown after a permission was refused. It finishes by itself once the permission is found
 * granted when the activity resumes.
 */
public class ShowPermissionError extends InteractorBlock<ShowPermissionErrorBlockView> {

    public Activity activity;
    public List<OnActivityListener> activityListeners;
    public OnActivityListener activityListener;
    public PermissionRequest permissionRequest;

    public ShowPermissionError() {
        addOutput(InstallerParameters.activity);
        addOutput(InstallerParameters.onActivityListeners);
        addOutput(InstallerParameters.missingAndroidPermission);
    }

    @Override
    public final Class<ShowPermissionErrorBlockView> getBlockViewClass() {
        return ShowPermissionErrorBlockView.class;
    }

    @Override
    public final void execute() {
        super.execute();
        // All three inputs are required. The listener list is shared with the activity, which is
        // why it is locked when an entry is removed.
        activity = getRequiredParameter(InstallerParameters.activity);
        activityListeners = getRequiredParameter(InstallerParameters.onActivityListeners);

        permissionRequest = getRequiredParameter(InstallerParameters.missingAndroidPermission);
        Logger.warn("Not given permission: %s", permissionRequest);
        blockView.setErrorListener(new ShowPermissionErrorListener() {

            @Override
            public void onDismiss() {
                navigateBack();
            }
        });
        blockView.showRequest(permissionRequest);
        activityListener = new OnActivityListener() {
            @Override
            public void onResume() {
                // Checked on every resume, so granting the permission in system settings completes
                // the block. A canceled block never completes here.
                if (!canceled && permissionRequest.permissionAllGranted(activity)) {
                    // Removal runs later on the dispatch queue while holding the list's lock.
                    // done is called without waiting for it.
                    Dispatch.queue.execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (activityListeners) {
                                activityListeners.remove(activityListener);
                            }
                        }
                    });
                    ShowPermissionError.this.done();
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }
        };
        // Registered after the view is set up. It then receives every activity resume until it
        // removes itself.
        activityListeners.add(activityListener);
    }

}
