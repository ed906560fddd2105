/*
 * Holds the push mapper so the handler can reach it when parsing raw push JSON.
 */
package com.dordatix.base.kit.push;

public final class EmbeddedJsonPushCreator {
    public final EmbeddedJsonPushMapper mapper;

    public EmbeddedJsonPushCreator(EmbeddedJsonPushMapper mapper) {
        this.mapper = mapper;
    }
}
