/*
 * Builds the Wi-Fi join request from a network name, password, security mode, key type and
 * power-save flag, all fixed at construction. The four constructors all end in the last one; two
 * of them first turn a generic wifiSecurity code into a security mode through SecurityMode, and
 * the ones without a key type pass 0. Each getBytes call hands the stored values to native
 * prepareFrame, and the reply is typed as WifiJoinResponseFrame.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class WifiJoinRequestFrame extends SimpleRequestFrame<WifiJoinResponseFrame>
{
    private final String ssid;
    private final String wifiPwd;
    private final int secMode;
    private final int secKeyType;
    private final boolean usePowerSaveMode;

    /**
     * The overloads differ only in argument order: a boolean before the int means the int is a
     * wifiSecurity code to translate, while an int before the boolean means it is already a
     * security mode.
     */
    public WifiJoinRequestFrame(String ssid, String wifiPwd, boolean usePowerSaveMode, int wifiSecurity,
                                NetcomRequestFrame.Listener<WifiJoinResponseFrame> listener)
    {
        this(ssid, wifiPwd, SecurityMode.getSecModeByWifiSecurity(wifiSecurity), 0, usePowerSaveMode, listener);
    }

    public WifiJoinRequestFrame(String ssid, String wifiPwd, boolean usePowerSaveMode, int wifiSecurity, int secKeyType,
                                NetcomRequestFrame.Listener<WifiJoinResponseFrame> listener)
    {
        this(ssid, wifiPwd, SecurityMode.getSecModeByWifiSecurity(wifiSecurity), secKeyType, usePowerSaveMode, listener);
    }

    public WifiJoinRequestFrame(String ssid, String wifiPwd, int secMode, boolean usePowerSaveMode,
                                NetcomRequestFrame.Listener<WifiJoinResponseFrame> listener)
    {
        this(ssid, wifiPwd, secMode, 0, usePowerSaveMode, listener);
    }

    public WifiJoinRequestFrame(String ssid, String wifiPwd, int secMode, int secKeyType, boolean usePowerSaveMode,
                                NetcomRequestFrame.Listener<WifiJoinResponseFrame> listener)
    {
        super(WifiJoinResponseFrame.class, listener);
        this.ssid = ssid;
        this.wifiPwd = wifiPwd;
        this.secMode = secMode;
        this.secKeyType = secKeyType;
        this.usePowerSaveMode = usePowerSaveMode;
    }

    private native byte[] prepareFrame(String ssid, String wifiPwd, int secMode, int secKeyType, boolean usePowerSaveMode);

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(ssid, wifiPwd, secMode, secKeyType, usePowerSaveMode);
    }

    /**
     * Maps wifiSecurity codes to auth mode values: 0 gives 0, 1 gives 32 and 3 gives 128, while
     * every other code, including 2 and negatives, falls to the default of 64; for example, 2
     * yields 64.
     */
    public static class SecurityMode
    {
        private static final int WIFI_AUTH_OPEN = 0;
        private static final int WIFI_AUTH_WPA_ANY = 64;
        private static final int WIFI_AUTH_WPA2_ANY = 128;
        private static final int WIFI_AUTH_WEP_ANY = 32;
        private static final int WIFI_AUTH_WPA = WIFI_AUTH_WPA_ANY;
        private static final int WIFI_AUTH_WPA2 = WIFI_AUTH_WPA2_ANY;
        private static final int WIFI_AUTH_WEP = WIFI_AUTH_WEP_ANY;

        private SecurityMode()
        {
        }

        public static int getSecModeByWifiSecurity(int wifiSecurity)
        {
            switch (wifiSecurity)
            {
                case 0:
                    return WIFI_AUTH_OPEN;
                case 1:
                    return WIFI_AUTH_WEP;
                case 3:
                    return WIFI_AUTH_WPA2;
                default:
                    return WIFI_AUTH_WPA;
            }
        }
    }
}
