package com.dordatix.base.model;

/**
 * The status of one read-only device, as the read-only device status request lists it.
 */
public final class ReadOnlyDeviceStatus {
}
