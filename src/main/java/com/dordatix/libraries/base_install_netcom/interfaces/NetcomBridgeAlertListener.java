package com.dordatix.libraries.base_install_netcom.interfaces;

/**
 * Implemented by the install screens that are told about alerts of the netcom bridge. The screens
 * that implement it handle the alerts themselves; nothing calls a member of it.
 */
public interface NetcomBridgeAlertListener {
}
