/*
 * Hilt ViewModel component whose factories entry point lets Hilt find the ViewModels it can
 * create.
 */
package com.dordatix.zallevex;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZalleVexApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
