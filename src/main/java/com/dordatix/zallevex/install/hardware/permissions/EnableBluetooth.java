/*
 * If-block that resolves true at once when the default Bluetooth adapter exists and is on.
 * Otherwise it adds a one-shot listener to the shared OnActivityListener list and launches the
 * system enable-Bluetooth request with startActivity, which returns no result, so the answer is
 * taken by rechecking the adapter when the window regains focus.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

public class EnableBluetooth extends BaseIfBlock
{
    public static final int DEFAULT_FLAG = 0;

    public EnableBluetooth()
    {
        addInput(InstallerParameters.activity);

        addInput(InstallerParameters.onActivityListeners);
    }

    @Override
    public final void evaluate(final BlockContext context)
    {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, which counts as not
        // enabled.
        boolean isAlreadyEnabled = adapter != null && adapter.isEnabled();

        if (isAlreadyEnabled)
        {
            resolve(true);
        }
        else
        {
            final List<OnActivityListener> listeners = getParameter(InstallerParameters.onActivityListeners);

            // The result is read once the system dialog closes and the window gets focus back
            listeners.add(new OnActivityListener()
            {
                @Override
                public void onResume()
                {
                    // Not needed
                }

                @Override
                public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
                {
                    // Not needed
                }

                @Override
                public void onWindowFocusChanged(final boolean hasFocus)
                {
                    // Focus is lost when the system dialog opens; only the regain is acted on.
                    if (hasFocus)
                    {
                        // Removing itself first makes the check run once, even if focus changes
                        // again later.
                        listeners.remove(this);
                        // A block canceled while the dialog was shown is not resolved.
                        if (!canceled)
                        {
                            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

                            boolean isEnabled = adapter != null && adapter.isEnabled();
                            resolve(isEnabled);
                        }
                    }
                }
            });
            final Activity activity = getParameter(InstallerParameters.activity);
            final Intent bluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivity(bluetooth);
        }
    }
}
