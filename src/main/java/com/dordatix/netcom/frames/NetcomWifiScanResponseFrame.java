package com.dordatix.netcom.frames;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.MultiResponseFrame;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetcomWifiScanResponseFrame extends MultiResponseFrame
{
    /**
     * Fatal error.
     */
    private static final int LWIPMGT_ERR_FATAL = -1;
    /**
     * Hardware subsystem error.
     */
    private static final int LWIPMGT_ERR_HW = -4;
    /**
     * Out of memory error.
     */
    private static final int LWIPMGT_ERR_MEMORY = -3;



    /**
     * One entry per fillResponse call, in arrival order; repeated networks are kept as they come.
     */
    private final List<WifiScanResponse> networks;
    /**
     * Stays 0 until onScanFinish runs, so before then getErrorCode gives OK and hadErrors gives
     * false even though the scan is unfinished.
     */
    private int ackValue;
    /**
     * Set only by onScanFinish; network replies alone never complete the response.
     */
    private boolean isAllResponseReceived;

    public NetcomWifiScanResponseFrame()
    {
        networks = new ArrayList<>();
        ackValue = 0;
        isAllResponseReceived = false;
    }

    private String getUtfString(byte[] bytes)
    {
        try
        {
            // Every Java platform must support UTF-8, so the catch branch and its null return are
            // not expected in practice.
            return new String(bytes, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.m(e);
        }
        return null;
    }

    public void fillResponse(short sessionId, short requestId, byte[] ssid, byte[] bssid, int ssidLength,
                             int channelNumber, int rssiSignalValue, int securityMode, int keyType)
    {
        // ssidLength is stored as given, apart from the decoded string, whose length in characters
        // can differ from the byte count.
        networks.add(new WifiScanResponse(getUtfString(ssid), getUtfString(bssid), ssidLength, channelNumber,
                                          rssiSignalValue, securityMode, keyType));
        super.fillResponse(sessionId, requestId);
    }

    /**
     * Maps the status: -1 gives ERR_FATAL, -4 ERR_HW, -3 ERR_MEMORY and 0 OK; any other value,
     * such as -2 or 5, gives ERR_UNKNOWN.
     */
    public Error getErrorCode()
    {
        switch (ackValue)
        {
            case LWIPMGT_ERR_FATAL:
                return Error.ERR_FATAL;
            case LWIPMGT_ERR_HW:
                return Error.ERR_HW;
            case LWIPMGT_ERR_MEMORY:
                return Error.ERR_MEMORY;
            case 0:
                return Error.OK;
            default:
                return Error.ERR_UNKNOWN;
        }
    }

    public List<WifiScanResponse> getScanResponse()
    {
        // Copying first keeps networks added later out of a list already returned.
        return Collections.unmodifiableList(new ArrayList<>(networks));
    }

    public int getValue()
    {
        return ackValue;
    }

    public boolean hadErrors()
    {
        return (ackValue != 0);
    }

    @Override
    public boolean isAllResponseReceived()
    {
        return isAllResponseReceived;
    }

    public void onScanFinish(int ackValue)
    {
        this.ackValue = ackValue;
        isAllResponseReceived = true;
    }

    @Override
    public native boolean parseFrame(byte[] bytes);

    public enum Error
    {
        OK,
        ERR_FATAL,
        ERR_HW,
        ERR_MEMORY,
        ERR_UNKNOWN
    }


    /**
     * Immutable record of one scanned network; the int fields hold the raw values as received.
     */
    public static class WifiScanResponse
    {
        private final String ssid;
        private final String bssid;
        private final int ssidLength;
        private final int channelNumber;
        private final int rssiSignalValue;
        private final int securityMode;
        private final int keyType;

        public WifiScanResponse(String ssid, String bssid, int ssidLength, int channelNumber, int rssiSignalValue,
                                int securityMode, int keyType)
        {
            this.ssid = ssid;
            this.bssid = bssid;
            this.ssidLength = ssidLength;
            this.channelNumber = channelNumber;
            this.rssiSignalValue = rssiSignalValue;
            this.securityMode = securityMode;
            this.keyType = keyType;
        }

        public String getBSSID()
        {
            return bssid;
        }

        public int getChannelNumber()
        {
            return channelNumber;
        }

        public int getKeyType()
        {
            return keyType;
        }

        public int getRssiSignalValue()
        {
            return rssiSignalValue;
        }

        public String getSSID()
        {
            return ssid;
        }

        public int getSecurityMode()
        {
            return securityMode;
        }

        public int getSsidLength()
        {
            return ssidLength;
        }
    }
}
