/*
 * Listener adapter that turns the generic onUpdate callback into onModulesChanged. onUpdate is
 * final, so subclasses implement only onModulesChanged.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public abstract class ModulesListener implements NotifierListener {
    @Override
    public final void onUpdate() {
        this.onModulesChanged();
    }

    public abstract void onModulesChanged();
}
