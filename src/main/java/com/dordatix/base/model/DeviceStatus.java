package com.dordatix.base.model;

/**
 * The status of one device of a home, as the home status request lists it.
 */
public final class DeviceStatus {
}
