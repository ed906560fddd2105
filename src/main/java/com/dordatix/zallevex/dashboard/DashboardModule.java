package com.dordatix.zallevex.dashboard;

/**
 * Passed to the provider factories; it provides the rewind cache itself.
 */
public class DashboardModule {

    /**
     * One cache of rewound hours, shared by the rewind controller and the tutorials.
     */
    public RewindCache provideRewindCache() {
        return new RewindCache();
    }
}
