package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;

import dagger.internal.Provider;

/**
 * Provider of the interactor for the move-module screen.
 */
public final class MoveModuleModule_ProvideMoveModuleInteractorFactory implements Provider {

  /**
   * Each call builds a new MoveModuleInteractorImpl. The constructor creates a Handler, so it must
   * run on a looper thread.
   */
  public static MoveModuleContract$Interactor provideMoveModuleInteractor(
      MoveModuleModule instance, RoomFilterManager roomFilterManager,
      FormattedErrorManager errorManager, GlobalDispatcher dispatcher, HomeNotifier homeNotifier,
      ModuleNotifier moduleNotifier) {
    return new MoveModuleInteractorImpl(roomFilterManager, errorManager, dispatcher, homeNotifier, moduleNotifier);
  }
}
