/*
 * Adapts a Kotlin callback to a dialog button listener: a click passes the stored
 * FormattedErrorAction to the handler, then dismisses the dialog.
 */
package com.dordatix.base.kit.intent.sign

import android.content.DialogInterface
import com.dordatix.base.model.error.FormattedErrorAction

class DialogClickListener : DialogInterface.OnClickListener {
    private var mHandler:  (action: FormattedErrorAction) -> Unit
    private var mAction: FormattedErrorAction

    constructor(onActionItemPressed:  (action: FormattedErrorAction) -> Unit, action: FormattedErrorAction){
        mHandler = onActionItemPressed
        mAction = action
    }

    /**
     * The which index is ignored, so every button given this listener reports the same action.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        mHandler.invoke(mAction)
        dialogInterface.dismiss()
    }
}
