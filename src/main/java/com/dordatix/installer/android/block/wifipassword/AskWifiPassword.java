/*
 * Asks for the Wi-Fi password. execute titles the screen, passes the selected network's SSID,
 * prefills any stored password that is not blank and hands the view a listener. A non-blank entry
 * is stored as the wifiPassword parameter and ends the block with done(); cancel navigates back.
 * View updates made from execute go through runOnMainThread.
 */
package com.dordatix.installer.android.block.wifipassword;

import android.text.TextUtils;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.parameters.BlockParameters;

public class AskWifiPassword  extends InteractorBlock<AskWifiPasswordBlockView>
{
    public AskWifiPassword()
    {
        this.addInput(SharedParameters.wifiPassword);
    }


    @Override
    public final Class<AskWifiPasswordBlockView> getBlockViewClass()
    {
        return AskWifiPasswordBlockView.class;
    }

    @Override
    public final void execute()
    {
        super.execute();

        this.getBlockViewManager().setTitle("Wi-fi password");

        // If no network was selected, the view is never given an SSID.
        Wifi wifi = (Wifi) ((BlockParameters) this.context.getParameters()).values.get(SharedParameters.selectedWifi);
        if(null != wifi)
        {
            final String ssid = wifi.getSsid();
            this.blockViewManager.runOnMainThread(() -> blockView.setSsid(ssid));
        }

        final String wifiPassword = (String) ((BlockParameters) this.context.getParameters()).values.get(SharedParameters.wifiPassword);
        if (!TextUtils.isEmpty(wifiPassword))
        {
            // Only prefill a password that is not blank
            for (char c : wifiPassword.toCharArray())
            {
                // The first non-whitespace character triggers a single prefill of the unchanged
                // string: " a " is filled as is, while "  " is not filled.
                if (!Character.isWhitespace(c))
                {
                    this.blockViewManager.runOnMainThread(() -> this.blockView.fillPassword(wifiPassword));
                    break;
                }
            }
        }


        blockView.setPasswordListener(new AskWifiPasswordListener()
        {
            @Override
            public void onPasswordEntered(String password)
            {
                // Blank or whitespace-only entries are ignored and the screen stays open.
                if (!TextUtils.isEmpty(password))
                {
                    for (char c : password.toCharArray())
                    {
                        if (!Character.isWhitespace(c))
                        {
                            AskWifiPassword.this.setParameter(SharedParameters.wifiPassword, password);
                            AskWifiPassword.this.done();
                            // Returning stops the scan, so the parameter is set and done() runs
                            // only once per entry.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onCancel()
            {
                AskWifiPassword.this.navigateBack();
            }
        });
    }
}
