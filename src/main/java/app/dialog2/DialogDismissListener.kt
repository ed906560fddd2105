/*
 * Closes the dialog whose button was pressed: type 8 cancels it, so the dialog's cancel listener
 * also runs, and every other type, including unknown values, dismisses it.
 */
package app.dialog2

import android.content.DialogInterface
import com.dordatix.runtimeconfig.ui.views.EnumConfigView

/**
 * type only chooses between dismiss and cancel; the listener keeps no other state.
 */
class DialogDismissListener(
    @JvmField val type: Int,
) : DialogInterface.OnClickListener {
    /**
     * which, the pressed button's id, is ignored, so every button that shares this listener
     * behaves the same way.
     */
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dismiss()
            }
            5 -> {
                dialog.dismiss()
            }
            6 -> {
                dialog.dismiss()
            }
            7 -> {
                dialog.dismiss()
            }
            8 -> {
                // Type 8 is EnumConfigView's cancel button: the dialog is cancelled instead of
                // dismissed.
                dialog.cancel()
            }
            9 -> {
                dialog.dismiss()
            }
            10 -> {
                dialog.dismiss()
            }
            11 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
