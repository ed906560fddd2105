package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCapabilitiesResponseFrame extends SimpleResponseFrame
{

    /**
     * Grows with each fillResponse call and is never cleared, so a second call appends to the
     * first.
     */
    private final List<NetcomCapability> capabilities;

    public GetCapabilitiesResponseFrame()
    {
        capabilities = new ArrayList<>();
    }

    public void fillResponse(short sessionId, short requestId, int[] capabilitiesArrays)
    {
        for (int capabilityValue : capabilitiesArrays)
        {
            NetcomCapability capability = NetcomCapability.fromValue(capabilityValue);
            // Codes for which fromValue returns null are dropped, so the list can be shorter than
            // the array.
            if (capability != null)
            {
                this.capabilities.add(capability);
            }
        }
        super.fillResponse(sessionId, requestId);
    }

    @Override
    public native boolean parseFrame(byte[] bytes);

    public List<NetcomCapability> getCapabilities()
    {
        // Copying before wrapping keeps later additions out of a list already handed out.
        return Collections.unmodifiableList(new ArrayList<>(capabilities));
    }
}
