/*
 * Loads the configuration of a home for a chosen set of module types, and skips the request when a
 * cache tag shows there is nothing to fetch. The handler returns the home unchanged, and it
 * retains the action's promise only when it sends a request. The nested listener then either
 * dispatches an UpdateHomeConfigAction carrying the reworked home and any status errors, or
 * reports an error. On every path it reaches, it releases the promise.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Characteristic;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.peltavan.actions.parameters.GetHomeConfigsAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.base.request.cache.CacheGatewaysTag;
import com.dordatix.mapper.MapperKey;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GetHomeConfigsHandler implements ActionHandler<Home, GetHomeConfigsAction> {
    public final HomeApi api;
    public final EnumSet moduleTypes;

    public GetHomeConfigsHandler(HomeApi homeApi, EnumSet<ModuleType> enumSet) {
        this.api = homeApi;
        this.moduleTypes = enumSet;
    }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, final Home home, GetHomeConfigsAction getHomeConfigsAction, final Action action) {
        // A tag supplied by the action is used as it is, and the computation below is skipped.
        CacheGatewaysTag cacheGatewaysTag = getHomeConfigsAction.gatewaysTag;
        // Without a tag from the action, build one from the last config update of each reachable gateway
        computeTag:
        if (cacheGatewaysTag == null) {
            MapperKey mapperKey = MapperKeys.LAST_CONFIGS_UPDATE;
            HashMap hashMap = new HashMap();
            // A home without modules leaves the map empty, which leads to the skip tag further
            // down.
            if (home.modules() != null) {
                Iterator iterator = home.modules().iterator();
                while (iterator.hasNext()) {
                    Module module = (Module) iterator.next();
                    // A module with no type counts as Unknown, so whether it is treated as a
                    // bridge depends on that type's isBridge flag.
                    if ((module.type() != null ? module.type() : ModuleType.Unknown).isBridge) {
                        // A bridge with no reachable value counts as reachable. Only reachable
                        // bridges whose type lists the Configs characteristic take part.
                        if (module.data().get(MapperKeys.REACHABLE, Boolean.TRUE).booleanValue() && module.type() != null && module.type().characteristics.contains(Characteristic.Configs)) {
                            Long l = (Long) module.data().get(mapperKey, null);
                            if (l != null) {
                                // Timestamps are keyed by module id, so the map holds one entry
                                // per qualifying gateway.
                                hashMap.put(module.id(), l);
                            } else {
                                // One qualifying gateway without a timestamp is enough to abandon
                                // the tag. The break leaves the block with a null tag string and
                                // the flag unset, so the request is still sent.
                                cacheGatewaysTag = new CacheGatewaysTag(null, false);
                                break computeTag;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // When no gateway qualifies, the flag is set and no request is made at all.
            if (hashMap.isEmpty()) {
                cacheGatewaysTag = new CacheGatewaysTag(null, true);
            } else {
                // HashMap.hashCode sums key hash XOR value hash over the entries, so the tag does
                // not depend on iteration order. For example, an entry whose key hashes to 10 with
                // timestamp 3L contributes 10 ^ 3 = 9.
                cacheGatewaysTag = new CacheGatewaysTag(String.valueOf(hashMap.hashCode()), false);
            }
        }
        // The retain happens only when a request is made, which matches the single release in the
        // listener. When the flag is set, nothing is retained or released.
        if (!cacheGatewaysTag.flag) {
            action.getPromise().retain();
            this.api.getHomeConfigs(cacheGatewaysTag, getHomeConfigsAction.getHomeId(), this.moduleTypes, null, new HomeConfigsListener(action, dispatcher));
        }
        return new ActionResult(home);
    }

    private static class HomeConfigsListener implements GenericListener<GenericResponse<GetStatusData>> {
        public final Dispatcher dispatcher;
        public final Action action;

        public HomeConfigsListener(Action action, Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
            this.action = action;
        }

        @Override
        public final boolean onError(RequestError requestError, boolean wasCancelled) {
            boolean handleError = dispatcher.handleError(action, requestError, false);
            action.getPromise().release();
            return handleError;
        }

        @Override
        public final void onSuccess(GenericResponse<GetStatusData> genericResponse) {
            GetStatusData getStatusData = genericResponse.body;
            // A missing body dispatches nothing and reports nothing, but the promise is still
            // released below.
            if (getStatusData != null) {
                ImmutableList<StatusError> errors = getStatusData.errors();
                Home home = getStatusData.home();
                if (home != null) {
                    // Fold each received data set into the config and reset the data
                    List arrayList = new ArrayList();
                    // A null room list becomes an empty list on the rebuilt home, and the same
                    // holds for modules.
                    List roomList = home.rooms();
                    if (roomList != null) {
                        for (Room room : (List<Room>) roomList) {
                            Room.Builder roomBuilder = room.toBuilder();
                            Data.Builder dataBuilder = room.config().toBuilder();
                            // Data entries are put into a builder seeded with the config, and the
                            // data is then replaced by an empty set, so each room keeps one
                            // combined config.
                            dataBuilder.putAll(room.data());
                            roomBuilder.config(dataBuilder.build());
                            roomBuilder.data(Data.builder().build());
                            arrayList.add(roomBuilder.build());
                        }
                    }
                    List arrayList2 = new ArrayList();
                    List moduleList = home.modules();
                    if (moduleList != null) {
                        for (Module module : (List<Module>) moduleList) {
                            Module.Builder moduleBuilder = module.toBuilder();
                            Data.Builder dataBuilder = module.config().toBuilder();
                            dataBuilder.putAll(module.data());
                            moduleBuilder.config(dataBuilder.build());
                            moduleBuilder.data(Data.builder().build());
                            arrayList2.add(moduleBuilder.build());
                        }
                    }
                    Home.Builder homeBuilder = home.toBuilder();
                    homeBuilder.setRooms(ImmutableList.copyOf(arrayList));
                    homeBuilder.setModules(ImmutableList.copyOf(arrayList2));
                    Data.Builder homeDataBuilder = home.config().toBuilder();
                    homeDataBuilder.putAll(home.data());
                    homeBuilder.setConfig(homeDataBuilder.build());
                    homeBuilder.setData(Data.builder().build());
                    home = homeBuilder.build();
                }
                // With a home, the update is dispatched and carries the errors even when some
                // exist. Without a home, only a non-empty error list leads to an EmbeddedError;
                // otherwise nothing happens.
                if (home != null || errors == null || errors.isEmpty()) {
                    if (home != null) {
                        dispatcher.dispatchObject(new UpdateHomeConfigAction(home, errors), action.getPromise());
                    }
                } else {
                    dispatcher.handleError(action, new EmbeddedError(errors), false);
                }
            }
            // Reached on every success path, including a null body, so it balances the retain made
            // in handle.
            action.getPromise().release();
        }
    }
}
