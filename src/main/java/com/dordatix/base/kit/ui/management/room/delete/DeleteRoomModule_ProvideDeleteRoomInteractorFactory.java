/*
 * Dagger provider for DeleteRoomContract.Interactor. It pulls a RoomNotifier, GlobalDispatcher and
 * FormattedErrorManager from their providers and passes them to a new DeleteRoomInteractorImpl.
 * get() resolves the dependencies again on every call, and the module instance is passed along but
 * never used.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.RoomNotifier;

import dagger.internal.Provider;

public final class DeleteRoomModule_ProvideDeleteRoomInteractorFactory
        implements Provider<DeleteRoomContract.Interactor>
{
    private final DeleteRoomModule module;
    private final Provider<RoomNotifier> roomNotifierProvider;
    private final Provider<GlobalDispatcher> dispatcherProvider;
    private final Provider<FormattedErrorManager> errorManagerProvider;

    public DeleteRoomModule_ProvideDeleteRoomInteractorFactory(DeleteRoomModule module, Provider<RoomNotifier> roomNotifierProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<FormattedErrorManager> errorManagerProvider) {
        this.module = module;
        this.roomNotifierProvider = roomNotifierProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public DeleteRoomContract.Interactor get() {
        // No caching: two calls yield two separate interactors, each with its own handler and
        // attached view.
        return provideDeleteRoomInteractor(module, roomNotifierProvider.get(), dispatcherProvider.get(), errorManagerProvider.get());
    }

    /**
     * Static counterpart of the constructor, used by generated code.
     */
    public static DeleteRoomModule_ProvideDeleteRoomInteractorFactory create(DeleteRoomModule module, Provider<RoomNotifier> roomNotifierProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<FormattedErrorManager> errorManagerProvider) {
        return new DeleteRoomModule_ProvideDeleteRoomInteractorFactory(module, roomNotifierProvider, dispatcherProvider, errorManagerProvider);
    }

    /**
     * Static so that generated components can call it directly with dependencies they have already
     * resolved.
     */
    public static DeleteRoomContract.Interactor provideDeleteRoomInteractor(DeleteRoomModule instance,
                                                         RoomNotifier roomNotifier, GlobalDispatcher dispatcher,
                                                         FormattedErrorManager errorManager) {
        return new DeleteRoomInteractorImpl(roomNotifier, dispatcher, errorManager);
    }
}
