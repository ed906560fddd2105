/*
 * Controller for the animated variant that keeps the product image resource id, so the view gets
 * it whether it is set before or after the view exists. setProductImageResId stores the id and
 * forwards it to the current view when that view is a DefaultAnimatedPelbeRioView.
 * createPelbeRioView passes the stored id to each new view.
 */
package com.dordatix.installer.android.block.pelberio.animation

import android.content.Context
import androidx.annotation.DrawableRes
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioController
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioView

internal open class DefaultAnimatedPelbeRioController : AbstractPelbeRioController() {

    private var productImageResId: Int? = null

    override fun setProductImageResId(@DrawableRes productImageResId: Int?) {
        this.productImageResId = productImageResId
        (view as? DefaultAnimatedPelbeRioView)?.setProductImageResId(productImageResId)
    }

    override fun createPelbeRioView(context: Context): AbstractPelbeRioView =
        DefaultAnimatedPelbeRioView(context).apply {
            // The qualified this reads the controller's stored id rather than anything on the view
            // being built.
            setProductImageResId(this@DefaultAnimatedPelbeRioController.productImageResId)
        }

}
