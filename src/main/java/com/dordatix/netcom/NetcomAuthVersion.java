package com.dordatix.netcom;

import kotlin.collections.AbstractList;

/**
 * Authentication version a device announces in the auth_version TXT record of its service.
 */
public enum NetcomAuthVersion {
    V1(1),
    V2(2);

    /**
     * Every version, in declaration order (a read-only list, as Kotlin gives an enum's entries).
     */
    public static final AbstractList<NetcomAuthVersion> entries = new AbstractList<NetcomAuthVersion>() {
        @Override
        public int getSize() {
            return values().length;
        }

        @Override
        public NetcomAuthVersion get(int index) {
            return values()[index];
        }
    };

    public final int value;

    NetcomAuthVersion(int value) {
        this.value = value;
    }
}
