package com.dordatix.android.securityanalyzer;

import android.content.Context;

/**
 * Provides the security analyzer manager; the component keeps one.
 */
public class SecurityAnalyzerModule {

    public SecurityAnalyzerManager provideSecurityAnalyzerManager(Context context) {
        return new SecurityAnalyzerManager(context);
    }
}
