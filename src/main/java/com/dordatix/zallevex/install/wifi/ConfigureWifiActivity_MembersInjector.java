/*
 * Fills ConfigureWifiActivity's interactor field with a value taken from a Dagger provider. It is
 * called once, through the injector, when the activity's context becomes available.
 */
package com.dordatix.zallevex.install.wifi;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConfigureWifiActivity_MembersInjector implements MembersInjector<ConfigureWifiActivity> {
  private final Provider<ConfigureWifiContract.Interactor> interactorProvider;

  public ConfigureWifiActivity_MembersInjector(
      Provider<ConfigureWifiContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(ConfigureWifiActivity instance) {
    // The provider is queried at each injection, so the scope of the provided binding decides
    // whether instances are shared.
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * The value is taken as Object and cast to the interactor type before it is assigned.
   */
  public static void injectInteractor(ConfigureWifiActivity instance, Object interactor) {
    instance.interactor = (ConfigureWifiContract.Interactor) interactor;
  }
}
