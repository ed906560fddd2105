package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Characteristic;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.actions.parameters.GetHomeConfigsAction;
import com.dordatix.base.request.cache.CacheGatewaysTag;
import com.dordatix.mapper.MapperKey;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Requests the home configs for the given module types. When the tag's flag is set, no request is
 * sent and the home is returned unchanged.
 */
public class GetHomeConfigsHandler implements ActionHandler<Home, GetHomeConfigsAction> {
    public final HomeApi api;
    public final EnumSet moduleTypes;

    public GetHomeConfigsHandler(HomeApi homeApi, EnumSet<ModuleType> enumSet) {
        this.api = homeApi;
        this.moduleTypes = enumSet;
    }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, final Home home, GetHomeConfigsAction getHomeConfigsAction, final Action action) {
        CacheGatewaysTag cacheGatewaysTag = getHomeConfigsAction.gatewaysTag;
        // Without a tag from the action, build one from the last config update of each reachable gateway
        computeTag:
        if (cacheGatewaysTag == null) {
            MapperKey mapperKey = MapperKeys.LAST_CONFIGS_UPDATE;
            HashMap hashMap = new HashMap();
            if (home.modules() != null) {
                Iterator iterator = home.modules().iterator();
                while (iterator.hasNext()) {
                    Module module = (Module) iterator.next();
                    // Modules with a null type count as Unknown, and only gateway types take part
                    // in the tag.
                    if ((module.type() != null ? module.type() : ModuleType.Unknown).isBridge) {
                        // A missing REACHABLE value counts as reachable. Unreachable gateways and
                        // gateways without the Configs characteristic are skipped.
                        if (module.data().get(MapperKeys.REACHABLE, Boolean.TRUE).booleanValue() && module.type() != null && module.type().characteristics.contains(Characteristic.Configs)) {
                            Long l = (Long) module.data().get(mapperKey, null);
                            if (l != null) {
                                hashMap.put(module.id(), l);
                            } else {
                                // One qualifying gateway without a last update time abandons the
                                // tag: the request goes out with a null tag and the flag clear.
                                cacheGatewaysTag = new CacheGatewaysTag(null, false);
                                break computeTag;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // No qualifying gateway means nothing to fetch, so the flag is set and the request is
            // skipped.
            if (hashMap.isEmpty()) {
                cacheGatewaysTag = new CacheGatewaysTag(null, true);
            } else {
                // HashMap.hashCode sums its entries, so module order has no effect, while a
                // changed timestamp or an added or removed gateway usually changes the tag.
                cacheGatewaysTag = new CacheGatewaysTag(String.valueOf(hashMap.hashCode()), false);
            }
        }
        // The promise is retained only when a request is sent, and the listener releases it on
        // both success and error.
        if (!cacheGatewaysTag.flag) {
            action.getPromise().retain();
            this.api.getHomeConfigs(cacheGatewaysTag, getHomeConfigsAction.getHomeId(), this.moduleTypes, null, new GetHomeConfigsHandler$1(action, dispatcher));
        }
        return new ActionResult(home);
    }
}
