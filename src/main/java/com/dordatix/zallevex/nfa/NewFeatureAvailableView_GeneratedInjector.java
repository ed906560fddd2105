/*
 * Hilt entry point that the view's component is cast to; the view base calls inject with the view
 * itself during construction.
 */
package com.dordatix.zallevex.nfa;

public interface NewFeatureAvailableView_GeneratedInjector {
    void inject(NewFeatureAvailableView newFeatureAvailableView);
}
