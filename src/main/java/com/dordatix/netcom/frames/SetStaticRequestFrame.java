package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class SetStaticRequestFrame extends SimpleRequestFrame<SetStaticResponseFrame>
{
    private String ip;
    private String mask;
    private String gw;
    private String dns1;
    private String dns2;

    public SetStaticRequestFrame(String ip, String mask, String gw, String dns1, String dns2,
                                 NetcomRequestFrame.Listener<SetStaticResponseFrame> listener)
    {
        super(SetStaticResponseFrame.class, listener);
        this.ip = ip;
        this.mask = mask;
        this.gw = gw;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    @Override
    public byte[] getBytes()
    {
        // The native method takes ip, mask, gw, dns1 and dns2 by position, so the order matters;
        // no format check happens on the Java side.
        return prepareFrame(ip, mask, gw, dns1, dns2);
    }

    private native byte[] prepareFrame(String IP, String mask, String gw, String DNS1, String DNS2);
}
