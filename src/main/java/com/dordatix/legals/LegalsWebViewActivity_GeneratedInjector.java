package com.dordatix.legals;

public interface LegalsWebViewActivity_GeneratedInjector {
  void inject(LegalsWebViewActivity legalsWebViewActivity);
}
