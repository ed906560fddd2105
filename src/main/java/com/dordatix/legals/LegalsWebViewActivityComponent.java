package com.dordatix.legals;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects a LegalsWebViewActivity in the dagger-android graph (DaggerHCAppComp).
 */
@Subcomponent(modules = LegalsWebViewModule.class)
public interface LegalsWebViewActivityComponent extends AndroidInjector<LegalsWebViewActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LegalsWebViewActivity> {
    }
}
