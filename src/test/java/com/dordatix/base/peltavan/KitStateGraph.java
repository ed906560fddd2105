package com.dordatix.base.peltavan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.auth.oauth.OAuthClient;
import com.dordatix.base.homeapi.HomeApiImpl;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.core.KitModule_AuthConfigurationFactory;
import com.dordatix.base.kit.core.KitModule_HttpClientFactory;
import com.dordatix.base.kit.core.KitModule_ProvideApplicationParametersFactory;
import com.dordatix.base.kit.core.KitModule_ProvideGlobalNotifierFactory;
import com.dordatix.base.kit.core.KitModule_UrlBuilderFactory;
import com.dordatix.base.kit.core.KitPeltavanProvider;
import com.dordatix.base.kit.error.ErrorMessageHelper;
import com.dordatix.base.kit.error.FormattedErrorFactory;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.mapper.GetHomeUsersDataMapper;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetReadOnlyDeviceStatusMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.model.order.RoomsOrderManager;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomesDispatcher;
import com.dordatix.base.peltavan.dispatchers.ModulesDispatcher;
import com.dordatix.base.peltavan.dispatchers.RoomsDispatcher;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.GlobalNotifier;
import com.dordatix.base.peltavan.notifier.HomeBridgeListNotifier;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.ModulesNotifier;
import com.dordatix.base.peltavan.notifier.RoomListNotifier;
import com.dordatix.base.peltavan.notifier.RoomModuleListNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.http.impl.HttpClientImpl;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.notifiers.ErrorsNotifierImpl;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.runtimeconfig.ui.RuntimeConfigImpl;
import com.dordatix.storage.impl.StorageManagerImpl;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;
import com.dordatix.zallevex.ZallevexApp;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudApiServer;

/**
 * Test fixture: the kit's state store (global dispatcher over base data, homes, home, rooms, room,
 * modules and module dispatchers, and the notifiers beside them) built from the modules' factories
 * as the kit's Dagger module builds it, with the home API of the kit signed in to the cloud API
 * stand-in on loopback. The store starts from one home that the cloud knows as well.
 */
public final class KitStateGraph {

    public static final String MAIL = "user@example.com";
    /** The home and its station that addCloudStation() gives the account and setHome(...) the store. */
    public static final String HOME = "home-1";
    public static final String STATION = "70:ee:50:00:00:01";

    public final CloudApiServer api;
    public final CloudApiServer.Account account;
    public final Context context;
    public final HomeApiImpl homeApi;
    public final ErrorsNotifierImpl errorsNotifier = new ErrorsNotifierImpl();
    public final RoomListNotifier roomListNotifier = new RoomListNotifier("");
    public final RoomNotifier roomNotifier = new RoomNotifier();
    public final ModuleNotifier moduleNotifier = new ModuleNotifier();
    public final HomeNotifier homeNotifier;
    public final SelectedHomeNotifier selectedHomeNotifier;
    public final GlobalNotifier globalNotifier;
    public final GlobalDispatcher dispatcher;

    private KitStateGraph(CloudApiServer api) throws Exception {
        this.api = api;
        this.account = api.addAccount(MAIL, "Secret-42");
        context = RuntimeEnvironment.getApplication();
        KitModule kitModule = new KitModule();
        BasePeltavanModuleDefault module = new BasePeltavanModuleDefault();
        RuntimeConfigImpl runtimeConfig = new RuntimeConfigImpl(context);
        App<?> app = new ZallevexApp(context, new ZalleVexAppUrlProvider(context, runtimeConfig));
        // A debug build: its HTTP client allows plain http, which the stand-in on loopback speaks.
        app.debuggable = true;
        HttpClientImpl http = KitModule_HttpClientFactory.createHttpClient(kitModule, context, app, null);
        ApplicationParameters parameters = KitModule_ProvideApplicationParametersFactory.provideApplicationParameters(kitModule, app);
        StorageManagerImpl storage = new StorageManagerImpl(context);
        AuthManagerImpl authManager = new AuthManagerImpl(
                new OAuthClient(http, KitModule_AuthConfigurationFactory.provideAuthConfiguration(kitModule, context, storage, app), parameters),
                KitModule_AuthConfigurationFactory.provideAuthConfiguration(kitModule, context, storage, app).getTokenStorage());
        signIn(authManager);
        homeApi = new HomeApiImpl(KitModule_UrlBuilderFactory.provideUrlBuilder(kitModule, app), authManager, http,
                new GetHomesDataMapper(), new GetStatusDataMapper(), new GetHomeUsersDataMapper(), new ParametersMapper(),
                parameters, new ApiCache(context, 1), runtimeConfig, new GetReadOnlyDeviceStatusMapper());

        homeNotifier = BasePeltavanModuleDefault_HomeNotifierFactory.createHomeNotifier(module, roomListNotifier, roomNotifier,
                moduleNotifier, new ModulesNotifier(), new RoomModuleListNotifier(), new HomeBridgeListNotifier());
        selectedHomeNotifier = BasePeltavanModuleDefault_SelectedHomeNotifierFactory.createSelectedHomeNotifier(module);
        HomeDispatcher homeDispatcher = BasePeltavanModuleDefault_HomeDispatcherFactory.createHomeDispatcher(module, homeApi);
        RoomsDispatcher roomsDispatcher = BasePeltavanModuleDefault_RoomsDispatcherFactory.createRoomsDispatcher(module,
                BasePeltavanModuleDefault_RoomDispatcherFactory.createRoomDispatcher(module, homeApi), homeApi);
        ModulesDispatcher modulesDispatcher = BasePeltavanModuleDefault_ModulesDispatcherFactory.createModulesDispatcher(module,
                BasePeltavanModuleDefault_ModuleDispatcherFactory.createModuleDispatcher(module, homeApi));
        HomesDispatcher homesDispatcher = BasePeltavanModuleDefault_HomesDispatcherFactory.createHomesDispatcher(module,
                homeDispatcher, homeNotifier, roomsDispatcher, modulesDispatcher, new RoomsOrderManager(storage));
        UserDispatcher userDispatcher = module.provideUserDispatcher(null, module.provideUserNotifier());
        BaseDataNotifier baseDataNotifier = BasePeltavanModuleDefault_BaseDataNotifierFactory.createBaseDataNotifier(module, homeNotifier);
        BaseDataDispatcher baseDataDispatcher = BasePeltavanModuleDefault_BaseDataDispatcherFactory.createBaseDataDispatcher(module,
                baseDataNotifier, homeApi, homesDispatcher, userDispatcher, storage, selectedHomeNotifier);
        KitPeltavanProvider provider = new KitPeltavanProvider(baseDataNotifier, baseDataDispatcher);
        globalNotifier = KitModule_ProvideGlobalNotifierFactory.provideGlobalNotifier(kitModule, provider,
                Collections.emptyList(), Collections.emptySet(), app);
        dispatcher = new GlobalDispatcher(globalNotifier, provider.dispatcher, errorsNotifier);
    }

    /** Starts the cloud stand-in and builds the store, signed in, before any home is known. */
    public static KitStateGraph start() throws Exception {
        CloudApiServer api = CloudApiServer.start();
        try {
            return new KitStateGraph(api);
        } catch (Exception | Error e) {
            api.stop();
            throw e;
        }
    }

    public void stop() {
        api.stop();
    }

    private static void signIn(AuthManagerImpl authManager) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final RequestError[] error = new RequestError[1];
        authManager.login(MAIL, "Secret-42", EnumSet.of(AuthScope.ReadStation), new Listener() {
            @Override
            public void onComplete() {
                done.countDown();
            }

            @Override
            public boolean onError(RequestError e, boolean fatal) {
                error[0] = e;
                done.countDown();
                return true;
            }
        });
        assertTrue("no answer from the sign-in", done.await(10, TimeUnit.SECONDS));
        assertTrue("sign-in refused: " + error[0], error[0] == null);
    }

    /** Sets the store's state to these homes, as the app does once it has loaded them. */
    public void setHomes(Home... homes) throws InterruptedException {
        BaseData baseData = BaseData.builder().setHomes(ImmutableList.copyOf(homes)).build();
        dispatcher.setGlobal(GlobalData.builder().setBaseData(baseData).build());
        drain();
    }

    /** Adds the home HOME with its station STATION to the cloud's account. */
    public void addCloudStation() {
        api.addHome(account, HOME, "Home");
        api.addModule(account, HOME, STATION, "NHC", "Station", null);
    }

    /** The station STATION as the store knows it, in that room (null: in none). */
    public static Module station(String name, String roomId) {
        return Module.builder().setId(STATION).setType(ModuleType.ZalleVex).setName(name).setRoomId(roomId).build();
    }

    /** A room of the store's state, of the bedroom type, holding these modules. */
    public static Room newRoom(String id, String name, String... moduleIds) {
        return Room.builder().id(id).name(name).type(RoomType.Bedroom).moduleIdList(ImmutableList.copyOf(moduleIds)).build();
    }

    /** Sets the store's state to the one home HOME with these rooms and modules. */
    public void setHome(ImmutableList<Room> rooms, Module... modules) throws InterruptedException {
        setHomes(Home.newBuilder().setId(HOME).setName("Home").setRooms(rooms).setModules(ImmutableList.copyOf(modules)).build());
    }

    /** The error manager the kit's screens are given, as the component builds it. */
    public FormattedErrorManager errorManager() {
        return new FormattedErrorManager(new FormattedErrorFactory(context, new ErrorMessageHelper(context)), new HashMap<>());
    }

    /** The homes of the store's current state. */
    public ImmutableList<Home> homes() {
        return ((GlobalData) dispatcher.model).baseData().getHomes();
    }

    /** The store's current state of one home. */
    public Home home(String homeId) {
        for (Home home : homes()) {
            if (homeId.equals(home.getId())) {
                return home;
            }
        }
        return null;
    }

    /** The store's current state of one room (the home keeps its rooms sorted, not in creation order). */
    public com.dordatix.base.model.room.Room room(String homeId, String roomId) {
        for (com.dordatix.base.model.room.Room room : home(homeId).rooms()) {
            if (roomId.equals(room.id())) {
                return room;
            }
        }
        return null;
    }

    /** Waits until the dispatcher and notifier queues have run what is queued, then idles the main looper. */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch queues = new CountDownLatch(1);
            BaseDispatcher.dispatchQueue.execute(new Runnable() {
                @Override
                public void run() {
                    Notifier.NOTIFIER_QUEUE.execute(queues::countDown);
                }
            });
            assertTrue(queues.await(10, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a condition that an answer of the cloud brings, idling the main looper meanwhile. */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
        drain();
    }
}
