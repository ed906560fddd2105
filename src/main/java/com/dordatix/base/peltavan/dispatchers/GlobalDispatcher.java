/*
 * Builds one GlobalData model from base data plus extension and kit data. A child
 * BaseDataDispatcher handles each BaseDataAction; when the child's result differs from the current
 * base data, reduceGlobal rebuilds the model by running every registered extension reducer and
 * then every kit reducer. The reducers live in two insertion-ordered maps that callers fill.
 * setGlobal seeds or resets the model from the base data of a given GlobalData.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.ExtensionData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.KitData;
import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.base.peltavan.notifier.GlobalNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class GlobalDispatcher extends SimpleDispatcher<GlobalData> {

    public static final int defaultIndex = 0;

    /**
     * Maps a class key to a BaseDispatcher.Reducer that yields ExtensionData; LinkedHashMap
     * insertion order sets both the call order and the order of the resulting map.
     */
    public final LinkedHashMap extensionReducers = new LinkedHashMap();
    /**
     * Same as extensionReducers, but its reducers yield KitData and run after all extensions.
     */
    public final LinkedHashMap kitReducers = new LinkedHashMap();

    /**
     * Action with no content, passed by setGlobal so reducers run without a real triggering
     * action.
     */
    public static final class NoopAction extends BaseDataAction {
    }

    public GlobalDispatcher(GlobalNotifier notifier, BaseDataDispatcher baseDataDispatcher, ErrorsNotifier errorsNotifier) {
        super(notifier, errorsNotifier);
        this.addChildDispatcher(BaseDataAction.class, baseDataDispatcher, new BaseDispatcher.Reducer<GlobalData, BaseData, BaseDataAction>() {
            // The child gets the current base data; the action is not read.
            @Override
            public BaseData reduce(GlobalData globalData, BaseDataAction baseDataAction) {
                return globalData.getBaseData();
            }
        }, new BaseDispatcher.Mapper<GlobalData, BaseData, BaseDataAction>() {
            // When the child returns base data equal to the current one, the same GlobalData
            // instance is returned and no reducer runs.
            @Override
            public GlobalData map(GlobalData globalData, BaseData baseData, BaseDataAction baseDataAction) {
                if (baseData.equals(globalData.getBaseData())) {
                    Logger.debug("No need to call Creator stack - base data still up to date!");
                    return globalData;
                }
                Logger.debug("Need to call Creator stack - base data no longer up to date!");
                return reduceGlobal(globalData, baseData, baseDataAction);
            }
        });

    }

    public final GlobalData reduceGlobal(GlobalData oldGlobal, BaseData baseData, BaseDataAction baseDataAction) {
        GlobalData newGlobal;
        try {
            // toBuilder carries over the old extensions and kits, so extension reducers see the
            // new base data next to the previous extensions and kits.
            GlobalData.Builder builder = oldGlobal.toBuilder();
            builder.setBaseData(baseData);
            // Extensions are built first; the global they return is what kit reducers receive, so
            // kit reducers see this pass's extensions.
            newGlobal = this.reduceKits(baseDataAction, builder, this.reduceExtensions(baseDataAction, builder, builder.build()));


        } catch (InvalidActionParametersException error) {
            Logger.error("Fail to call the Creator stack: " + error);
            // A fresh builder drops any extensions already set before the failure, leaving the old
            // extensions and kits with the new base data.
            GlobalData.Builder builder = oldGlobal.toBuilder();
            builder.setBaseData(baseData);
            newGlobal = builder.build();
        }

        return newGlobal;
    }

    public final GlobalData reduceExtensions(BaseDataAction baseDataAction, GlobalData.Builder builder, GlobalData newGlobal) throws InvalidActionParametersException {
        // ImmutableMap.Builder throws NullPointerException on a null value, so each reducer must
        // return non-null data; that exception is not caught by reduceGlobal. Keys come from a
        // map, so they never repeat.
        ImmutableMap.Builder extensions = ImmutableMap.builder();
        for (Object extensionReducerObject : this.extensionReducers.entrySet()) {
            Map.Entry extensionReducer = (Map.Entry) extensionReducerObject;
            extensions.put((Class) extensionReducer.getKey(), (ExtensionData) ((BaseDispatcher.Reducer) extensionReducer.getValue()).reduce(newGlobal, baseDataAction));
        }
        builder.setExtensions(extensions.build());
        // This built global, with the new extensions, is what reduceGlobal hands to reduceKits.
        return builder.build();
    }


    public final GlobalData reduceKits(BaseDataAction baseDataAction, GlobalData.Builder builder, GlobalData newGlobal) throws InvalidActionParametersException {
        // ImmutableMap.Builder rejects null values, so each kit reducer must return non-null data.
        ImmutableMap.Builder kits = ImmutableMap.builder();
        for (Object kitReducerObject : this.kitReducers.entrySet()) {
            Map.Entry kitReducer = (Map.Entry) kitReducerObject;
            kits.put((Class) kitReducer.getKey(), (KitData) ((BaseDispatcher.Reducer) kitReducer.getValue()).reduce(newGlobal, baseDataAction));
        }
        builder.setKits(kits.build());
        return builder.build();
    }


    public final void setGlobal(GlobalData newGlobal) {
        Logger.info("Global dispatcher set manually - only at initialization or reset");
        // Only the base data of newGlobal is used; its extensions and kits are recomputed. With no
        // model yet, an empty GlobalData is the starting point, which is also what the failure
        // path falls back to.
        if(this.model == null) {
            this.setModel(this.reduceGlobal(GlobalData.builder().build(), newGlobal.getBaseData(), new GlobalDispatcher.NoopAction()));
        } else {
            this.setModel(this.reduceGlobal(this.model, newGlobal.getBaseData(), new GlobalDispatcher.NoopAction()));
        }
    }
}
