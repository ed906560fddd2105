/*
 * Branch block that decides whether the flow must handle Bluetooth still being off after asking
 * the system to enable it. If the adapter is null or disabled, it adds a one-shot listener to the
 * shared activity listener list and launches the system enable request. The branch is picked
 * later, when the window regains focus: true if Bluetooth is still unavailable, false if it is now
 * on. When Bluetooth is already enabled, false is selected at once.
 */
package com.dordatix.installer.android.block.bluetooth.turnon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.BluetoothUtils;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

/**
 * Show the native dialog to turn on bluetooth
 */
public class ShowEnableBluetoothNativeDialog extends BaseIfBlock {

    @Override
    public final void evaluate(final BlockContext ctx) {
        final Activity activity = getRequiredParameter(InstallerParameters.activity);
        final BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(activity);
        // A null adapter is handled the same way as a disabled one, so both lead to the enable
        // request.
        if (adapter == null || !adapter.isEnabled()) {
            final List<OnActivityListener> listeners = getRequiredParameter(InstallerParameters.onActivityListeners);
            listeners.add(new OnActivityListener() {
                @Override
                public void onResume() {

                }

                @Override
                public void onWindowFocusChanged(final boolean hasFocus) {
                    if (hasFocus) {
                        // The listener removes itself on the first focus gain, so later focus
                        // changes cannot select a branch a second time.
                        listeners.remove(this);
                        // The adapter is fetched again because its state may have changed while
                        // the dialog was shown.
                        final BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(activity);
                        if (adapter == null || !adapter.isEnabled()) {
                            selectBranch(true);
                        } else {
                            selectBranch(false);
                        }
                    }
                }

                @Override
                public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

                }
            });
            activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1010);
            // The branch is chosen once the window regains focus after the native dialog.
        } else {
            selectBranch(false);
        }
    }
}
