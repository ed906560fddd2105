/*
 * Provides the edit-room interactor from the module instance and seven providers, for the room
 * filter manager, error manager, dispatcher and four notifiers. create only stores these
 * providers, and nothing is resolved until get is called. Each get pulls a value from every
 * provider and passes them to the static provideEditRoomInteractor, which constructs a new
 * EditRoomInteractorImpl. The factory caches no interactor, so every get yields a distinct
 * instance.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.RoomListNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;

import dagger.internal.Provider;

public final class EditRoomModule_ProvideEditRoomInteractorFactory implements Provider<EditRoomContract.Interactor> {
    /**
     * Passed along to provideEditRoomInteractor on every get.
     */
    private final EditRoomModule module;
    private final Provider<RoomFilterManager> roomFilterManagerProvider;
    private final Provider<FormattedErrorManager> errorManagerProvider;
    private final Provider<GlobalDispatcher> dispatcherProvider;
    private final Provider<HomeNotifier> homeNotifierProvider;
    private final Provider<RoomListNotifier> roomListNotifierProvider;
    private final Provider<RoomNotifier> roomNotifierProvider;
    private final Provider<ModuleNotifier> moduleNotifierProvider;

    public EditRoomModule_ProvideEditRoomInteractorFactory(EditRoomModule module, Provider<RoomFilterManager> roomFilterManagerProvider, Provider<FormattedErrorManager> errorManagerProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<RoomListNotifier> roomListNotifierProvider, Provider<RoomNotifier> roomNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider) {
        this.module = module;
        this.roomFilterManagerProvider = roomFilterManagerProvider;
        this.errorManagerProvider = errorManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.homeNotifierProvider = homeNotifierProvider;
        this.roomListNotifierProvider = roomListNotifierProvider;
        this.roomNotifierProvider = roomNotifierProvider;
        this.moduleNotifierProvider = moduleNotifierProvider;
    }

    /**
     * Providers are called in constructor parameter order, and whether each returns a new or
     * shared object depends on how that provider is bound.
     */
    @Override
    public EditRoomContract.Interactor get() {
        return provideEditRoomInteractor(module, roomFilterManagerProvider.get(), errorManagerProvider.get(), dispatcherProvider.get(), homeNotifierProvider.get(), roomListNotifierProvider.get(), roomNotifierProvider.get(), moduleNotifierProvider.get());
    }

    /**
     * Builds the factory without resolving any dependency.
     */
    public static EditRoomModule_ProvideEditRoomInteractorFactory create(EditRoomModule module, Provider<RoomFilterManager> roomFilterManagerProvider, Provider<FormattedErrorManager> errorManagerProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<RoomListNotifier> roomListNotifierProvider, Provider<RoomNotifier> roomNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider) {
        return new EditRoomModule_ProvideEditRoomInteractorFactory(module, roomFilterManagerProvider, errorManagerProvider, dispatcherProvider, homeNotifierProvider, roomListNotifierProvider, roomNotifierProvider, moduleNotifierProvider);
    }

    /**
     * Creates a new interactor on every call and passes the dependencies in the order that
     * EditRoomInteractorImpl's constructor takes them.
     */
    public static EditRoomContract.Interactor provideEditRoomInteractor(EditRoomModule instance, RoomFilterManager roomFilterManager, FormattedErrorManager errorManager, GlobalDispatcher dispatcher, HomeNotifier homeNotifier, RoomListNotifier roomListNotifier, RoomNotifier roomNotifier, ModuleNotifier moduleNotifier) {
        return new EditRoomInteractorImpl(roomFilterManager, errorManager, dispatcher, homeNotifier, roomListNotifier, roomNotifier, moduleNotifier);
    }
}
