/*
 * Collects the multi-part reply to a Wi-Fi probe: each fillResponse call appends one scanned
 * network, and onScanFinish records the final ack code and marks the reply complete. Until
 * onScanFinish runs, isAllResponseReceived is false and getErrorCode reports OK, because ackValue
 * starts at 0. getScanResponse hands out a read-only copy of the networks gathered so far.
 */
package com.dordatix.netcom.frames;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.MultiResponseFrame;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiProbeResponseFrame extends MultiResponseFrame
{
    private final static int LWIPMGT_ERR_FATAL = -1;
    private final static int LWIPMGT_ERR_HW = -4;
    private final static int LWIPMGT_ERR_MEMORY = -3;

    private final List<NetcomWifiScanResponseFrame.WifiScanResponse> networks = new ArrayList<>();
    private int ackValue = 0;
    private boolean isAllResponseReceived = false;

    /**
     * Returns null instead of throwing when decoding fails, so a WifiScanResponse may hold a null
     * bssid or ssid.
     */
    private String getUtfString(byte[] array)
    {
        try
        {
            return new String(array, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.m(e);
        }
        return null;
    }

    public void fillResponse(short seqNum, short cmd, byte[] bssid, byte[] ssid, int security, int rssi, int channel, int cipher, int temperature)
    {
        networks.add(new NetcomWifiScanResponseFrame.WifiScanResponse(getUtfString(bssid), getUtfString(ssid), security, rssi, channel, cipher, temperature));
        super.fillResponse(seqNum, cmd);
    }

    /**
     * Translates the stored ack code: 0, -1, -3 and -4 map to their named values, and any other
     * value, such as 5, yields ERR_UNKNOWN.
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

    public List<NetcomWifiScanResponseFrame.WifiScanResponse> getScanResponse()
    {
        // Copies before wrapping, so later fillResponse calls don't show up in a list already
        // returned.
        return Collections.unmodifiableList(new ArrayList<>(networks));
    }

    @Override
    public boolean isAllResponseReceived()
    {
        return isAllResponseReceived;
    }

    /**
     * Marks the scan as finished with the given ack value.
     */
    public void onScanFinish(int ackValue)
    {
        this.ackValue = ackValue;
        this.isAllResponseReceived = true;
    }

    /**
     * Unmarshals the byte array into a plain object;
     *
     * @param frameData
     * @return true if network frame represents a success
     */
    @Override
    public native boolean parseFrame(byte[] frameData);

    public enum Error
    {
        OK, ERR_FATAL, ERR_HW, ERR_MEMORY, ERR_UNKNOWN
    }
}
