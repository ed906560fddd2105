/*
 * Dagger provider that builds the move-module interactor from five injected collaborators. get()
 * pulls each dependency from its provider and passes them to provideMoveModuleInteractor, which
 * constructs a MoveModuleInteractorImpl. create is a static shortcut for the constructor.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;

import dagger.internal.Provider;

public final class MoveModuleModule_ProvideMoveModuleInteractorFactory implements Provider<MoveModuleContract.Interactor> {
  private final MoveModuleModule module;
  /**
   * There is one provider for each constructor dependency of MoveModuleInteractorImpl.
   */
  private final Provider<RoomFilterManager> roomFilterManagerProvider;
  private final Provider<FormattedErrorManager> errorManagerProvider;
  private final Provider<GlobalDispatcher> dispatcherProvider;
  private final Provider<HomeNotifier> homeNotifierProvider;
  private final Provider<ModuleNotifier> moduleNotifierProvider;

  public MoveModuleModule_ProvideMoveModuleInteractorFactory(MoveModuleModule module, Provider<RoomFilterManager> roomFilterManagerProvider, Provider<FormattedErrorManager> errorManagerProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider) {
    this.module = module;
    this.roomFilterManagerProvider = roomFilterManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.homeNotifierProvider = homeNotifierProvider;
    this.moduleNotifierProvider = moduleNotifierProvider;
  }

  @Override
  public MoveModuleContract.Interactor get() {
    // Each call asks every provider again and builds a new interactor; this class keeps no
    // instance.
    return provideMoveModuleInteractor(module, roomFilterManagerProvider.get(), errorManagerProvider.get(), dispatcherProvider.get(), homeNotifierProvider.get(), moduleNotifierProvider.get());
  }

  public static MoveModuleModule_ProvideMoveModuleInteractorFactory create(MoveModuleModule module, Provider<RoomFilterManager> roomFilterManagerProvider, Provider<FormattedErrorManager> errorManagerProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider) {
    // Stores the given providers as they are, without resolving any of them.
    return new MoveModuleModule_ProvideMoveModuleInteractorFactory(module, roomFilterManagerProvider, errorManagerProvider, dispatcherProvider, homeNotifierProvider, moduleNotifierProvider);
  }


  /**
   * The module instance is ignored. The arguments are passed on in the constructor's order, with
   * the error manager second and the dispatcher third.
   */
  public static MoveModuleContract.Interactor provideMoveModuleInteractor(
      MoveModuleModule instance, RoomFilterManager roomFilterManager,
      FormattedErrorManager errorManager, GlobalDispatcher dispatcher, HomeNotifier homeNotifier,
      ModuleNotifier moduleNotifier) {
    return new MoveModuleInteractorImpl(roomFilterManager, errorManager, dispatcher, homeNotifier, moduleNotifier);
  }
}
