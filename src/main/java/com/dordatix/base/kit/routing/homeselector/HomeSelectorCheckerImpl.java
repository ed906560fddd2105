/*
 * Picks the home id to use from a list of homes. It first gathers the module types of every kit's
 * products. It keeps the stored selection if that home passes the module filter built from them.
 * Otherwise it returns the id of the first filtered home in the MultiKeyComparator(1) order, or
 * null when Result reports no home.
 */
package com.dordatix.base.kit.routing.homeselector;

import app.home.filters.HomeModuleFilter;
import app.home.filters.MultiKeyComparator;

import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeSelectorCheckerImpl implements HomeSelectorChecker {
    public final App app;
    public final List<Kit<?>> kits;
    public final StorageManager storageManager;

    public HomeSelectorCheckerImpl(List<Kit<?>> kits, StorageManager storageManager, App app) {
        this.kits = kits;
        this.storageManager = storageManager;
        this.app = app;
    }

    @Override
    public final String selectHome(ImmutableList immutableList) {
        // A null or empty stored id skips the membership check and goes straight to the fallback.
        String homeId = this.storageManager.getSharedStorage().getValue("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME", "defaultStorageConfiguration");
        // Gets the module type of every product of every kit, duplicates included; a product that
        // is not a ModuleType makes the cast throw.
        ArrayList arrayList = new ArrayList();
        for (Kit<?> kit : this.kits) {
            kit.getProducts();
            Iterator it = kit.getProducts().iterator();
            while (it.hasNext()) {
                arrayList.add((ModuleType) it.next());
            }
        }
        this.app.getClass();
        // Keep the stored home while it is still among the eligible homes
        if (!(homeId == null || homeId.isEmpty())) {
            Iterator iterator = FluentIterable.from(immutableList).filter(new HomeModuleFilter(0, arrayList)).toSortedList(new MultiKeyComparator(0)).iterator();
            while (iterator.hasNext()) {
                // Matching uses String equality, so the stored id must equal a filtered Home's
                // getId exactly.
                if (((Home) iterator.next()).getId().equals(homeId)) {
                    return homeId;
                }
            }
        }
        // Otherwise fall back to the first eligible home
        List list = FluentIterable.from(immutableList).filter(new HomeModuleFilter(0, arrayList)).toSortedList(new MultiKeyComparator(1));
        Home home;
        // With no filtered home, home stays null and Result alone decides what is returned.
        if (list.isEmpty()) {
            home = null;
        } else {
            home = (Home) list.get(0);
        }
        // An id is returned only when Result reports hasHome for the chosen home; otherwise the
        // method yields null.
        if (new HomeSelector.Result(home).hasHome) {
            return home.getId();
        }
        return null;
    }
}
