package com.dordatix.base.kit.ui.management.room.delete;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.RoomNotifier;

import dagger.internal.Provider;

public final class DeleteRoomModule_ProvideDeleteRoomInteractorFactory
        implements Provider
{
    /**
     * Each call builds a new interactor with its own handler and view slot. The module instance is
     * not used.
     */
    public static DeleteRoomContract$Interactor provideDeleteRoomInteractor(DeleteRoomModule instance,
                                                         RoomNotifier roomNotifier, GlobalDispatcher dispatcher,
                                                         FormattedErrorManager errorManager) {
        return new DeleteRoomInteractorImpl(roomNotifier, dispatcher, errorManager);
    }
}
