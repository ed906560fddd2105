/*
 * Supplies the ErrorsNotifier binding from UtilsModuleDefault.errorsNotifier, which takes no
 * arguments. get() calls it on every request and returns the notifier after
 * WidgetUtils.checkNotNull with the non-@Nullable message.
 */
package com.dordatix.utils;

import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class UtilsModuleDefault_ErrorsNotifierFactory implements Factory {
    public final UtilsModuleDefault module;

    public UtilsModuleDefault_ErrorsNotifierFactory(UtilsModuleDefault module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ErrorsNotifier notifier = module.errorsNotifier();
        WidgetUtils.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
        return notifier;
    }
}
