package com.dordatix.runtimeconfig.ui.views

import android.view.View

/**
 * Customises each view of type V the list creates.
 */
interface ViewCustomizer<V : View> {

    /**
     *
     * @param view to customize
     */
    fun customize(view: V)
}
