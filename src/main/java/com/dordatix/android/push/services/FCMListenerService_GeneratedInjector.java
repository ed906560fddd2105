package com.dordatix.android.push.services;

public interface FCMListenerService_GeneratedInjector {
  void injectFCMListenerService(FCMListenerService fCMListenerService);
}
