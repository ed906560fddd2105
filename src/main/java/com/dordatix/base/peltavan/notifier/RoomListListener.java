/*
 * Marker listener type for room-list notifications, adding no callbacks beyond NotifierListener.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface RoomListListener extends NotifierListener { }
