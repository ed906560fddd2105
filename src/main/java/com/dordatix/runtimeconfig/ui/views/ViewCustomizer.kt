package com.dordatix.runtimeconfig.ui.views

import android.view.View

/**
 * The view must be both an Android View and bindable to models of type T.
 */
interface ViewCustomizer<T : Any, V> where V : View, V : BindableView<T> {

    /**
     *
     * @param view to customize
     */
    fun customize(view: V)
}
