/*
 * Checks whether the account has exactly one home, using the homes held by homeNotifier and the
 * home id in CURRENT_HOME_ID. If that id is no longer known, or the home list is null, it logs an
 * exception and resolves false rather than throwing. The constructor registers CURRENT_HOME_ID as
 * an output of the block.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Check if the user only has one home
 */
public class IsSingleHome extends BaseIfBlock {

    /**
     * Always the empty Kotlin list, assigned once in the constructor.
     */
    public final EmptyList excludedModules ;
    public final HomeNotifier homeNotifier;

    public IsSingleHome(HomeNotifier homeNotifier) {
        this.excludedModules = EmptyList.INSTANCE;
        this.homeNotifier = homeNotifier;
        addOutput(RequestParameters.CURRENT_HOME_ID);
    }

    @Override
    public final void evaluate(BlockContext context) {
        // get home id
        Object value = this.getRequiredParameter(RequestParameters.CURRENT_HOME_ID);
        String currentHomeId = (String)value;
        value = this.homeNotifier.getValueFor(currentHomeId);
        // A home id the notifier no longer knows resolves false instead of failing the workflow.
        if(value == null) {
            Logger.exception(new IllegalStateException("Installed home no longer inside the user account."));
            resolve(false);
        } else {
            // The model is cast to ImmutableList, so a model of another list type fails here with
            // a ClassCastException.
            List homes = (ImmutableList)this.homeNotifier.getModel();
            if(homes == null) {
                Logger.exception(new IllegalStateException("Account no longer have homes..."));
                resolve(false);
            } else {
                ArrayList validHomes = new ArrayList();
                Iterator i = homes.iterator();

                while(i.hasNext()) {
                    Home h = (Home)i.next();
                    if(!h.id().equals(currentHomeId)) {
                        List modules = h.modules();
                        if(modules != null) {
                            Iterator j = modules.iterator();
                            while(j.hasNext()) {
                                Module module = (Module)j.next();
                                excludedModules.contains(module.type());
                            }
                        }
                    }
                    // Every home is added, including the current one, so validHomes.size() equals
                    // the number of homes; for example, two homes resolve false and one resolves
                    // true.
                    validHomes.add(h);
                }
                resolve(validHomes.size() == 1); // true if we remains a single home
            }
        }
    }

}
