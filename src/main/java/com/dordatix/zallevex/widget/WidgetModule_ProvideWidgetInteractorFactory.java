package com.dordatix.zallevex.widget;

import android.content.Context;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the widget interactor binding. Every get() builds a new interactor from the
 * values the providers give at that moment.
 */
public final class WidgetModule_ProvideWidgetInteractorFactory implements Factory<WidgetInteractor> {
  public final WidgetModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<UserNotifier> userNotifierProvider;

  public final Provider<ZallevexDataNotifier> zallevexDataNotifierProvider;

  public final Provider<GlobalDispatcher> globalDispatcherProvider;

  public final Provider<TimeServer> timeServerProvider;

  public WidgetModule_ProvideWidgetInteractorFactory(WidgetModule module, Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserNotifier> userNotifierProvider,
      Provider<ZallevexDataNotifier> zallevexDataNotifierProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider, Provider<TimeServer> timeServerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.userNotifierProvider = userNotifierProvider;
    this.zallevexDataNotifierProvider = zallevexDataNotifierProvider;
    this.globalDispatcherProvider = globalDispatcherProvider;
    this.timeServerProvider = timeServerProvider;
  }

  @Override
  public WidgetInteractor get() {
    return provideWidgetInteractor(module, contextProvider.get(), authManagerProvider.get(),
        userNotifierProvider.get(), zallevexDataNotifierProvider.get(), globalDispatcherProvider.get(),
        timeServerProvider.get());
  }

  public static WidgetInteractor provideWidgetInteractor(WidgetModule instance, Context context,
      AuthManager authManager, UserNotifier userNotifier, ZallevexDataNotifier zallevexDataNotifier,
      GlobalDispatcher globalDispatcher, TimeServer timeServer) {
    WidgetInteractor interactor = instance.provideWidgetInteractor(context, authManager, userNotifier,
        zallevexDataNotifier, globalDispatcher, timeServer);
    WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
