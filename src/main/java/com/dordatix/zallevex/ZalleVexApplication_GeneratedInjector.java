/*
 * Lets the singleton component inject dependencies into a ZalleVexApplication instance.
 */
package com.dordatix.zallevex;

public interface ZalleVexApplication_GeneratedInjector {
  void inject(ZalleVexApplication zalleVexApplication);
}
