package com.dordatix.zallevex.autologin;

/**
 * AutoLoginView casts its generated component to this to inject itself.
 */
public interface AutoLoginView_GeneratedInjector {
  void inject(AutoLoginView autoLoginView);
}
