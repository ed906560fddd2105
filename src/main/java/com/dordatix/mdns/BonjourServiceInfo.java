/*
 * Mutable description of one Bonjour service. The name, type and domain are fixed at construction;
 * host, port, addresses and TXT data are filled in later during resolution.
 */
package com.dordatix.mdns;

import java.net.Inet4Address;
import java.net.Inet6Address;

public class BonjourServiceInfo {
    public final String serviceName;
    public final String regType;
    public final String domain;
    /**
     * The addresses stay null until set by code outside this class; toString omits whichever one
     * is null.
     */
    public Inet4Address addressV4;
    public String fullName = null;
    public Inet6Address addressV6;
    public String hostName = null;
    /**
     * -1 marks the port as not yet known, and toString skips it in that case.
     */
    public int port = -1;

    @SuppressWarnings("unused")
    public int ifIndex;
    public BonjourTXTRecord txtRecord = null;


    public BonjourServiceInfo(final int _ifIndex, final String domain, final String regType, final String serviceName) {
        this.ifIndex = _ifIndex;
        this.domain = domain;
        this.regType = regType;
        this.serviceName = serviceName;
    }

    /**
     * Prefers a fullName set during resolution. Otherwise it joins the three parts with dots:
     * "Printer", "_ipp._tcp" and "local" give "Printer._ipp._tcp.local". It returns null if any
     * part is null.
     */
    public final String getFullName() {
        if (fullName != null) {
            return fullName;
        }
        else if (serviceName != null && domain != null && regType != null) {
            return serviceName + "." + regType + "." + domain;
        }
        else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Always prints the name, type and domain; every later field appears only once it has been
        // set.
        StringBuilder sb = new StringBuilder("BonjourServiceInfo");
        sb.append("{serviceName='").append(serviceName).append('\'');
        sb.append(", regType='").append(regType).append('\'');
        sb.append(", domain='").append(domain).append('\'');
        if (fullName != null) {
            sb.append(", fullName='").append(fullName).append('\'');
        }
        if (hostName != null) {
            sb.append(", hostName='").append(hostName).append('\'');
        }

        if (addressV6 != null) {
            sb.append(", addressV6='").append(addressV6).append('\'');
        }

        if (addressV4 != null) {
            sb.append(", addressV4='").append(addressV4).append('\'');
        }

        if (port != -1) {
            sb.append(", port='").append(port).append('\'');
        }

        if (txtRecord != null) {
            sb.append(", txtRecord='").append(txtRecord).append('\'');
        }
        sb.append('}');
        return sb.toString();
    }


}
