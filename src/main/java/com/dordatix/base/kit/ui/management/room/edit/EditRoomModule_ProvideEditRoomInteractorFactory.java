package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.RoomListNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;

import dagger.internal.Provider;

/**
 * Dagger factory for the edit-room interactor binding.
 */
public final class EditRoomModule_ProvideEditRoomInteractorFactory implements Provider {
    /**
     * Each call builds a new EditRoomInteractorImpl from the given dependencies, with no state
     * carried over from earlier instances.
     */
    public static EditRoomContract$Interactor provideEditRoomInteractor(EditRoomModule instance, RoomFilterManager roomFilterManager, FormattedErrorManager errorManager, GlobalDispatcher dispatcher, HomeNotifier homeNotifier, RoomListNotifier roomListNotifier, RoomNotifier roomNotifier, ModuleNotifier moduleNotifier) {
        return new EditRoomInteractorImpl(roomFilterManager, errorManager, dispatcher, homeNotifier, roomListNotifier, roomNotifier, moduleNotifier);
    }
}
