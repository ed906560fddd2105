/*
 * Dagger Android subcomponent that injects GraphActivity. Its nested Factory creates the injector
 * for an activity instance.
 */
package com.dordatix.graph.dagger;

import com.dordatix.graph.GraphActivity;

import dagger.android.AndroidInjector;

public interface GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent extends AndroidInjector<GraphActivity> {

    interface Factory extends AndroidInjector.Factory<GraphActivity> {
    }
}
