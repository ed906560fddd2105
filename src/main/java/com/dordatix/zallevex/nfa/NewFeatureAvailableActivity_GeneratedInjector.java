/*
 * Hilt entry point that the activity's component is cast to; the context listener calls its
 * no-argument inject at most once per activity.
 */
package com.dordatix.zallevex.nfa;

public interface NewFeatureAvailableActivity_GeneratedInjector {
    void inject();
}
