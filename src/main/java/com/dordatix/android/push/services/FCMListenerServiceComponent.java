package com.dordatix.android.push.services;

import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph that injects FCMListenerService.
 */
public interface FCMListenerServiceComponent extends AndroidInjector<FCMListenerService> {

  abstract class Builder extends AndroidInjector.Builder<FCMListenerService> {
  }
}
