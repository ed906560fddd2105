/*
 * Supplies a new SelectedHomeNotifier after getClass() has checked that the module is not null.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;

import dagger.internal.Provider;

public final class BasePeltavanModuleDefault_SelectedHomeNotifierFactory {
    public static SelectedHomeNotifier createSelectedHomeNotifier(BasePeltavanModuleDefault basePeltavanModuleDefault) {
        basePeltavanModuleDefault.getClass();
        return new SelectedHomeNotifier();
    }
}
