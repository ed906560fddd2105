package com.dordatix.netcom.frames.ie;

/**
 * A module offered for coupling: its MAC address, the device's ack for it and its radio address.
 */
public class Module {

    public final byte[] mac;
    public final byte ack;
    public final int address;

    public Module(byte[] mac, byte ack, int address) {
        this.mac = mac;
        this.ack = ack;
        this.address = address;
    }
}
