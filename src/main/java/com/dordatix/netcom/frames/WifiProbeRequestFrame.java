/*
 * Builds a Wi-Fi probe request for one named network; native prepareFrame turns the stored ssid
 * into bytes on each getBytes call.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.MultiRequestFrame;
import com.dordatix.netcom.NetcomRequestFrame;

public class WifiProbeRequestFrame extends MultiRequestFrame<WifiProbeResponseFrame>
{
    private String ssid;

    public WifiProbeRequestFrame(String ssid, NetcomRequestFrame.Listener<WifiProbeResponseFrame> listener)
    {
        super(WifiProbeResponseFrame.class, listener);
        this.ssid = ssid;
    }

    private native byte[] prepareFrame(String ssid);

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(ssid);
    }
}
