/*
 * Marker listener for selected-home changes with no callbacks of its own.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface SelectedHomeListener extends NotifierListener { }
