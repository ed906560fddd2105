/*
 * Declares an internal action subclass that passes "Primary" and false to the FormattedErrorAction
 * constructor.
 */
package com.dordatix.base.kit.ui.error

import com.dordatix.base.model.error.FormattedErrorAction

internal class PrimaryErrorAction : FormattedErrorAction("Primary", false) {
    override fun equals(other: Any?): Boolean {
        TODO("Not yet implemented")
    }

    override fun hashCode(): Int {
        TODO("Not yet implemented")
    }
}
