/*
 * Describes one list item kind: a model class, a view class that can bind that model, its layout
 * resource and an optional view customizer.
 */
package com.dordatix.runtimeconfig.ui.views

import android.view.View
import androidx.annotation.LayoutRes

class ViewHolderProviderItem<T : Any, V : View>(
        val modelClass: Class<T>,
        val viewClass: Class<V>,
        @param:LayoutRes val layoutResId: Int,
        val viewCustomizer: ViewCustomizer<V>?
) where V : BindableView<T>
