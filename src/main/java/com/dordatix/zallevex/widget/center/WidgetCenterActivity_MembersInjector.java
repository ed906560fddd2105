package com.dordatix.zallevex.widget.center;

import com.dordatix.zallevex.widget.WidgetInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetCenterActivity_MembersInjector implements MembersInjector<WidgetCenterActivity> {
  private final Provider<WidgetInteractor> widgetInteractorProvider;

  public WidgetCenterActivity_MembersInjector(
      Provider<WidgetInteractor> widgetInteractorProvider) {
    this.widgetInteractorProvider = widgetInteractorProvider;
  }

  public static MembersInjector<WidgetCenterActivity> create(
      Provider<WidgetInteractor> widgetInteractorProvider) {
    return new WidgetCenterActivity_MembersInjector(widgetInteractorProvider);
  }

  @Override
  public void injectMembers(WidgetCenterActivity instance) {
    // Calls provider.get() once for each injected instance. The binding's scope decides whether
    // instances share the interactor.
    injectWidgetInteractor(instance, widgetInteractorProvider.get());
  }

  public static void injectWidgetInteractor(WidgetCenterActivity instance,
      WidgetInteractor widgetInteractor) {
    // The field is assigned directly, so widgetInteractor must stay non-private and reachable from
    // this package.
    instance.widgetInteractor = widgetInteractor;
  }
}
