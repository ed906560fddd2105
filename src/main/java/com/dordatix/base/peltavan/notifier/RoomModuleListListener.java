/*
 * Listener notified through a no-argument callback when module lists change; it receives no data.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface RoomModuleListListener extends NotifierListener {
    void onModulesChanged();
}
