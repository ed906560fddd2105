/*
 * Callback for a change to a module; it carries no arguments.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface ModuleListener extends NotifierListener {
    void onModuleChanged();
}
