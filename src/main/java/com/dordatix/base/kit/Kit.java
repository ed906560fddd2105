package com.dordatix.base.kit;

import com.dordatix.android.kit.zallevex.ZalleVexCreator;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.model.KitData;
import com.dordatix.base.model.module.ModuleType;

import java.util.ArrayList;

/**
 * A kit keeps the creator passed at construction and supplies its products and notifier.
 */
public abstract class Kit<T extends KitData> {

    public final ZalleVexCreator creator;

    public Kit(final ZalleVexCreator creator){
        this.creator = creator;
    }

    public abstract ArrayList<ModuleType> getProducts();

    public abstract ZallevexDataNotifier getNotifier();
}
