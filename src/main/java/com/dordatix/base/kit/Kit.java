package com.dordatix.base.kit;

import com.dordatix.android.kit.zallevex.ZalleVexCreator;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.model.KitData;
import com.dordatix.base.kit.install.ProductInstaller;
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

    /** The product installers the add-product screen lists for this kit; none unless a kit offers some. */
    public ArrayList<ProductInstaller> collectInstallers() {
        return new ArrayList<>();
    }

    /** Module types that cannot share a home with this kit's products; none unless a kit names some. */
    public ArrayList<ModuleType> getBlackListedModules() {
        return new ArrayList<>();
    }
}
