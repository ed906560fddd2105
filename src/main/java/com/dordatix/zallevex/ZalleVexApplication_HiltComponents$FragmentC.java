/*
 * Hilt fragment component that can inject ErrorDialogFragment and DeleteRoomDialogFragment and
 * gives fragments their default ViewModel factories. A fragment class missing from this list has
 * no injector here.
 */
package com.dordatix.zallevex;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment_GeneratedInjector;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZalleVexApplication_HiltComponents$FragmentC implements ErrorDialogFragment_GeneratedInjector,
    DeleteRoomDialogFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
