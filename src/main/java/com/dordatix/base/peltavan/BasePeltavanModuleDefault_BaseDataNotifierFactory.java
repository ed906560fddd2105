package com.dordatix.base.peltavan;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.notifiers.Notifier;

public final class BasePeltavanModuleDefault_BaseDataNotifierFactory {
    /**
     * Builds the base data notifier with the home notifier as its child, so that every change of
     * the homes in the base data reaches the home, room and module notifiers below it.
     */
    public static BaseDataNotifier createBaseDataNotifier(BasePeltavanModuleDefault basePeltavanModuleDefault, HomeNotifier homeNotifier) {
        basePeltavanModuleDefault.getClass();
        BaseDataNotifier baseDataNotifier = new BaseDataNotifier();
        baseDataNotifier.addChild(homeNotifier, new Notifier.Reducer() {
            @Override
            public final Object reduce(Object model) {
                ImmutableList homes = ((BaseData) model).getHomes();
                // Base data without homes gives an empty home list, never null.
                return homes != null ? homes : ImmutableList.of();
            }
        });
        return baseDataNotifier;
    }
}
