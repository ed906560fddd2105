package com.dordatix.netcom.frames.ie;

/**
 * Network settings stored on the device, as read from its network information element.
 */
public class Wifi {

    private String ssid;
    private String password;
    private int secProtocol;
    private int secKeyType;
    private String ip;
    private String mask;
    private String gw;
    private String dns1;
    private String dns2;

    public Wifi(String ssid, String password, int secProtocol, int secKeyType,
                String ip, String mask, String gw, String dns1, String dns2) {
        this.ssid = ssid;
        this.password = password;
        this.secProtocol = secProtocol;
        this.secKeyType = secKeyType;
        this.ip = ip;
        this.mask = mask;
        this.gw = gw;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getSecProtocol() {
        return secProtocol;
    }

    public int getSecKeyType() {
        return secKeyType;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGw() {
        return gw;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }
}
