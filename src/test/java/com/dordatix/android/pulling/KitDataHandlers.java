package com.dordatix.android.pulling;

import app.mapper2.HomeFieldMapper;

import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.actions.handlers.GetHomeStatusHandler;
import com.dordatix.base.peltavan.actions.handlers.GetHomesDataHandler;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

import java.util.EnumSet;

/**
 * Test fixture: registers on the kit state store the homes-data and home-status handlers that the
 * kit's peltavan provider registers (KitModule_ProvideKitPeltavanProviderFactory), over the store's
 * home API, for the station type the app's kit authorizes. The homes-data mapper is given its
 * "homes" field (a home mapper list, read and written through HomeFieldMapper codes 2 and 3), which
 * the kit's mapper wiring must give it; the tree's KitModule_GetHomesDataMapperFactory is empty.
 */
public final class KitDataHandlers {

    private KitDataHandlers() {
    }

    @SuppressWarnings("unchecked")
    public static void register(KitStateGraph graph) {
        EnumSet<ModuleType> types = EnumSet.of(ModuleType.ZalleVex);
        graph.homeApi.homesDataMapper.register("homes", new ArrayMapper(new HomeMapper()), new HomeFieldMapper(2), new HomeFieldMapper(3));
        find(graph.dispatcher, BaseDataDispatcher.class).registerHandler(GetHomesDataAction.class, new GetHomesDataHandler(graph.homeApi, types));
        find(graph.dispatcher, HomeDispatcher.class).registerHandler(GetHomeStatusAction.class, new GetHomeStatusHandler(graph.homeApi, types));
    }

    private static BaseDispatcher find(BaseDispatcher dispatcher, Class<?> type) {
        if (type.isInstance(dispatcher)) {
            return dispatcher;
        }
        for (Object item : dispatcher.childDispatchers) {
            Object child = ((BaseDispatcher.ChildDispatcherItem) item).childDispatcher;
            if (child instanceof BaseDispatcher) {
                BaseDispatcher found = find((BaseDispatcher) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
