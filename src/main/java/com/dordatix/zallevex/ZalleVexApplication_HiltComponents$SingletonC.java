/*
 * Application-wide Hilt component. It injects ZalleVexApplication itself, exposes the entry points
 * Hilt uses to build activity-retained and service components from it, and carries the flag entry
 * point for the fragment getContext fix.
 */
package com.dordatix.zallevex;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZalleVexApplication_HiltComponents$SingletonC implements ZalleVexApplication_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
}
