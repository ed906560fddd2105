/*
 * Turns error dialog callbacks into view model actions and then closes the dialog. Kind 0 collects
 * the dismiss actions of the errors stored on the fragment and hands each one to the view model.
 * Any other kind hands over the single action given as the argument. Both paths call dismiss last,
 * so the view model receives its actions before the dialog closes.
 */
package app.errorui

import app.bridge.readPrivate
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.kit.ui.error.ErrorViewModel
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction

/** Error dialog callbacks, chosen by [kind]. */
class ErrorActionHandler(
    val fragment: ErrorDialogFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Runs the dismiss actions of all errors, then closes the dialog
                val errorList = (fragment.readPrivate("errors") as ArrayList<FormattedError>?)?.distinct() ?: emptyList<FormattedError>()
                val collectedActions = ArrayList<FormattedErrorAction>()
                for (error in errorList as Iterable<FormattedError>) {
                    collectedActions.addAll(error.actions)
                }
                val dismissActions = ArrayList<FormattedErrorAction>()
                for (action in collectedActions) {
                    if (action.isDismissAction) {
                        dismissActions.add(action)
                    }
                }
                for (action in dismissActions) {
                    (fragment.readPrivate("viewModel\$delegate") as Lazy<ErrorViewModel>).value.handleAction(action)
                }
                fragment.dismiss()
            }
            else -> {
                // An argument that is not a FormattedErrorAction fails this cast and throws, so
                // dismiss is not reached.
                val formattedErrorAction = argument as FormattedErrorAction
                (fragment.readPrivate("viewModel\$delegate") as Lazy<ErrorViewModel>).value.handleAction(formattedErrorAction)
                fragment.dismiss()
            }
        }
    }
}
