/*
 * Builds the KitPeltavanProvider for Dagger and, in that same call, wires the kit layer into
 * shared registries. Embedded JSON pushes are routed to a listener that turns each push into a
 * device, home or app action on the base-data dispatcher. Module types from every kit are gathered
 * into one EnumSet that the home-data, home-status and home-config handlers receive, so the set
 * must be complete before those handlers are built. Product feature maps are merged into
 * FeatureManager's map, and each action class gets its handler on either the base-data dispatcher
 * or the home dispatcher.
 */
package com.dordatix.base.kit.core

import com.dordatix.android.push.PushDispatcher
import com.dordatix.base.filter.RoomFilter
import com.dordatix.base.filter.RoomFilterManager
import com.dordatix.base.homeapi.HomeApi
import com.dordatix.base.kit.App
import com.dordatix.base.kit.Kit
import com.dordatix.base.kit.KitExtension
import com.dordatix.base.kit.Product
import com.dordatix.base.kit.error.FormattedErrorManager
import com.dordatix.base.model.module.Feature
import com.dordatix.base.kit.feature.FeatureManager
import com.dordatix.base.kit.peltavan.handlers.ColdStartActionHandler
import com.dordatix.base.kit.peltavan.handlers.SyncAppHandler
import com.dordatix.base.kit.peltavan.parameters.ColdStartAction
import com.dordatix.base.kit.peltavan.parameters.SyncAppAction
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler
import com.dordatix.base.kit.push.ObjectPush
import com.dordatix.base.kit.push.PushArg
import com.dordatix.base.kit.push.PushSequenceIdManager
import com.dordatix.base.kit.push.UpdateBridgesSequenceIdsHandler
import com.dordatix.base.kit.push.UpdateHomeWithEmbeddedPushAction
import com.dordatix.base.kit.push.UpdateHomeWithEmbeddedPushHandler
import com.dordatix.base.mapper.HomeMapper
import com.dordatix.base.mapper.ModuleMapper
import com.dordatix.base.mapper.RoomMapper
import com.dordatix.base.mapper.UserMapper
import com.dordatix.base.model.BaseData
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.ModuleType
import com.dordatix.base.peltavan.actions.handlers.GetHomeConfigsHandler
import com.dordatix.base.peltavan.actions.handlers.GetHomeStatusHandler
import com.dordatix.base.peltavan.actions.handlers.GetHomeUsersHandler
import com.dordatix.base.peltavan.actions.handlers.GetHomesDataHandler
import com.dordatix.base.peltavan.actions.handlers.RefreshDataHandler
import com.dordatix.base.peltavan.actions.handlers.UpdateHomeUsersHandler
import com.dordatix.base.peltavan.actions.handlers.UpdateReadOnlyDeviceStatusHandler
import com.dordatix.base.peltavan.actions.parameters.GetHomeConfigsAction
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction
import com.dordatix.base.peltavan.actions.parameters.GetHomeUsersAction
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction
import com.dordatix.base.peltavan.actions.parameters.RefreshDataAction
import com.dordatix.base.peltavan.actions.parameters.UpdateBridgesSequenceIdsAction
import com.dordatix.base.peltavan.actions.parameters.UpdateHomeUsersAction
import com.dordatix.base.peltavan.actions.parameters.UpdateReadOnlyDeviceStatusAction
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher
import com.dordatix.base.peltavan.dispatchers.ModuleDispatcher
import com.dordatix.base.peltavan.dispatchers.ModulesDispatcher
import com.dordatix.base.peltavan.dispatchers.RoomDispatcher
import com.dordatix.base.peltavan.dispatchers.UserDispatcher
import com.dordatix.base.peltavan.notifier.BaseDataNotifier
import com.google.common.collect.Collections2
import com.dordatix.peltavan.actions.ActionHandler
import dagger.Module
import dagger.Provides
import org.json.JSONObject
import java.util.Collections
import java.util.EnumSet

/**
 * Dagger module with a single provider method, and the registrations below run every time Dagger
 * calls it.
 */
@Module
object KitModule_ProvideKitPeltavanProviderFactory {
    /**
     * Most parameters are used only to receive handlers or listeners, and only notifier and
     * dispatcher end up inside the returned provider. A second call would repeat every
     * registerHandler call and prepend each product's features a second time.
     */
    @Provides
    @JvmStatic
    fun provideKitPeltavanProvider(instance: KitModule, kits: List<Kit<*>>,
                                            extensions: Set<KitExtension<*>>,
                                            products: Set<Product>,
                                            api: HomeApi,
                                            notifier: BaseDataNotifier,
                                            dispatcher: BaseDataDispatcher,
                                            homeDispatcher: HomeDispatcher,
                                            roomDispatcher: RoomDispatcher,
                                            modulesDispatcher: ModulesDispatcher,
                                            moduleDispatcher: ModuleDispatcher,
                                            userDispatcher: UserDispatcher,
                                            homeMapper: HomeMapper,
                                            roomMapper: RoomMapper,
                                            moduleMapper: ModuleMapper,
                                            userMapper: UserMapper,
                                            formattedErrorManager: FormattedErrorManager,
                                            pushDispatcher: PushDispatcher,
                                            embeddedJsonPushHandler: EmbeddedJsonPushHandler,
                                            pushSequenceIdManager: PushSequenceIdManager,
                                            app: App<*>,
                                            roomFilterManager: RoomFilterManager,
                                            syncAppHandler: SyncAppHandler,
                                            coldStartActionHandler: ColdStartActionHandler
    ): KitPeltavanProvider {
        // Register how we react to embedded json pushes
        embeddedJsonPushHandler.let {
            // Registers the handler with PushDispatcher under "embedded_json", and the listener
            // below turns what the handler reports into actions.
            pushDispatcher.registerHandler("embedded_json", it)
            // Chooses the action from the push argument. A device push becomes
            // UpdateReadOnlyDeviceStatusAction, a home push becomes
            // UpdateHomeWithEmbeddedPushAction and an app push becomes RefreshDataAction, and all
            // of them go through dispatcher carrying the same parsed JSON.
            val kitModuleListener = object : EmbeddedJsonPushHandler.OnDataUpdatedListener {
                override fun onDataUpdated(objectPush: ObjectPush) {
                    // org.json throws JSONException here if data is not a JSON object, so a
                    // malformed push never reaches the when below.
                    val rawPush = JSONObject(objectPush.data);
                    // Any other PushArg subtype falls into the empty else branch and is dropped
                    // without dispatching anything.
                    when (objectPush.pushArg) {
                        is PushArg.Device -> {
                            // Both ids are taken from the push argument, not read from rawPush.
                            val homeId = objectPush.pushArg.homeId
                            val deviceId = objectPush.pushArg.deviceId
                            val action =
                                    UpdateReadOnlyDeviceStatusAction(homeId,
                                            deviceId, null, rawPush);
                            dispatcher.dispatchAction(action);
                        }

                        is PushArg.Home -> {
                            val homeId = objectPush.pushArg.homeId
                            val action =
                                    UpdateHomeWithEmbeddedPushAction(homeId, rawPush);
                            dispatcher.dispatchAction(action);
                        }

                        is PushArg.App -> {
                            val action =
                                    RefreshDataAction(
                                            (objectPush.pushArg as PushArg.App).appId,
                                            rawPush);
                            dispatcher.dispatchAction(action);
                        }
                        else -> {}
                    }
                }
            }

            // The listener is set from the handler's dispatch queue
            it.dispatchQueue.post { it.onDataUpdated = kitModuleListener }
        }

        // Collects the products of every kit with duplicates included. authorizedModuleTypesSet
        // collapses them into a set later.
        val moduleTypesEnum = mutableListOf<ModuleType>()
        var featuresToAdd: Map<ModuleType, List<Feature>>
        var moduleFiltersToAdd: List<RoomFilter>

        for (currentKit in kits) {
            moduleTypesEnum.addAll(currentKit.products)
            // Register features
            featuresToAdd = Collections.emptyMap()
            for ((moduleType, features) in featuresToAdd) {
                val registeredFeatures = FeatureManager.featuresByModuleType[moduleType] ?: emptyList()
                FeatureManager.featuresByModuleType[moduleType] = features + registeredFeatures
            }
            // Register room filters
            moduleFiltersToAdd = ArrayList()
            moduleFiltersToAdd.forEach { moduleFilter ->
                val moduleType = moduleFilter.moduleType
                if (roomFilterManager.filters.containsKey(moduleType)) {
                    throw IllegalStateException("One filter is already registered to this moduleType");
                }
                roomFilterManager.filters[moduleType] = moduleFilter
            }
        }

        for (currentProduct in products) {
            val actions = currentProduct.actions;
            val factories = currentProduct.factories;
            val handlers = currentProduct.handlers;
            val handlerInitializer = currentProduct.handlerInitializer;
            val featureMap = currentProduct.featureMap;


            // Puts this product's features in front of those already registered under the same
            // key. With [b] from the product and [a] already present, the entry becomes [b, a], so
            // products visited later end up nearer the front. FeatureManager's map is shared with
            // every other reader of it.
            for ((action, feature) in featureMap) {
                val registeredFeatures = FeatureManager.featuresByModuleType[action] ?: emptyList()
                FeatureManager.featuresByModuleType[action] = feature + registeredFeatures
            }
        }

        for (extension in extensions) {
        }

        // Register BaseApp actions
        app.registerActions(dispatcher)

        // Register actions
        homeDispatcher.registerHandler(
                UpdateHomeWithEmbeddedPushAction::class.java,
                UpdateHomeWithEmbeddedPushHandler());
        // Both push-related handlers are registered on homeDispatcher. The bridge handler is given
        // the injected pushSequenceIdManager rather than building its own.
        homeDispatcher.registerHandler(
                UpdateBridgesSequenceIdsAction::class.java,
                UpdateBridgesSequenceIdsHandler(pushSequenceIdManager));

        // Get the moduleTypes enabled in the kits
        var moduleTypes = authorizedModuleTypesSet(moduleTypesEnum)
        // GetHomesDataHandler receives the EnumSet built just above, so it can only be created
        // after every kit has added its products. The cast only satisfies the generic signature of
        // registerHandler and is not checked at runtime because of type erasure.
        dispatcher.registerHandler(
                GetHomesDataAction::class.java,
                GetHomesDataHandler(api, moduleTypes) as ActionHandler<BaseData, GetHomesDataAction>);
        // The device and app actions built by the push listener are handled here, because the
        // listener sends them to the same dispatcher these handlers are registered on.
        dispatcher.registerHandler(
                UpdateReadOnlyDeviceStatusAction::class.java,
                UpdateReadOnlyDeviceStatusHandler());
        dispatcher.registerHandler(
                RefreshDataAction::class.java,
                RefreshDataHandler());

        // The home-status and home-config handlers are given the same moduleTypes instance as
        // GetHomesDataHandler, so all three see the same kit products.
        homeDispatcher.registerHandler(
                GetHomeStatusAction::class.java,
                GetHomeStatusHandler(api, moduleTypes) as ActionHandler<Home, GetHomeStatusAction>);
        homeDispatcher.registerHandler(
                GetHomeUsersAction::class.java,
                GetHomeUsersHandler(api));
        homeDispatcher.registerHandler(
                UpdateHomeUsersAction::class.java,
                UpdateHomeUsersHandler());
        homeDispatcher.registerHandler(
                GetHomeConfigsAction::class.java,
                GetHomeConfigsHandler(api, moduleTypes));
        // syncAppHandler comes in already built through injection, and its action is bound on
        // homeDispatcher.
        homeDispatcher.registerHandler(
                SyncAppAction::class.java,
                syncAppHandler)

        // ColdStartAction is bound on the base-data dispatcher, unlike SyncAppAction just above.
        dispatcher.registerHandler(ColdStartAction::class.java, coldStartActionHandler);

        // Only notifier and dispatcher are passed on. Every other registration made above stays in
        // the dispatchers, FeatureManager and PushDispatcher themselves.
        return KitPeltavanProvider(notifier, dispatcher)
    }

    /**
     * Turns the collected list into an EnumSet. Nulls are removed through a Guava filtered view
     * and duplicates collapse, so [A, B, A] becomes {A, B}.
     */
    private fun authorizedModuleTypesSet(moduleTypes: List<ModuleType>): EnumSet<ModuleType> {
        // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not an
        // EnumSet, so an empty list is mapped to noneOf instead.
        return if (moduleTypes.isEmpty())
            EnumSet.noneOf(ModuleType::class.java)
        else
            EnumSet.copyOf(
                    Collections2.filter(moduleTypes) { moduleType -> moduleType != null }
            )
    }
}
