/*
 * Controller for the plain variant; its one override creates a DefaultPelbeRioView, and all other
 * behaviour comes from AbstractPelbeRioController.
 */
package com.dordatix.installer.android.block.pelberio.defaultview

import android.content.Context
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioController
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioView

internal open class DefaultPelbeRioController : AbstractPelbeRioController() {

    override fun createPelbeRioView(context: Context): AbstractPelbeRioView =
        DefaultPelbeRioView(context)
}
