package com.dordatix.android.securityanalyzer.foreground;

public interface SecurityAnalyzerActivity_GeneratedInjector {
  void injectSecurityAnalyzerActivity(SecurityAnalyzerActivity securityAnalyzerActivity);
}
