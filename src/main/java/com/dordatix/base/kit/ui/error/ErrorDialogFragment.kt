/*
 * Shows a dialog fragment for a list of formatted errors. It reads the errors and a retry flag in
 * onCreate, taking saved state before arguments, and throws if either key is missing. It then
 * hosts a Compose ErrorDialog inside an inflated layout. Action clicks go to the view model, and
 * dismiss actions also close the dialog. onSaveInstanceState writes both keys back, so a recreated
 * fragment passes the same check.
 */
package com.dordatix.base.kit.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.dordatix.android.compose.theme.NuiThemeDelegate
import com.dordatix.base.model.error.FormattedError
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ErrorDialogFragment : Hilt_ErrorDialogFragment() {
    private val viewModel by viewModels<ErrorViewModel>()
    private val actionComparator = ErrorActionComparator()

    private var errors: ArrayList<FormattedError>? = null
    private var showRetry = false

    /**
     * The tag is fixed, so every instance shown this way uses the same tag in the manager.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "ErrorDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so after recreation the dialog reads the values written
        // in onSaveInstanceState.
        val args = savedInstanceState ?: arguments
        errors =
            if (args != null && args.containsKey(ARG_ERRORS) && args.containsKey(ARG_SHOW_RETRY)) {
                args.getParcelableArrayList(ARG_ERRORS)
            } else {
                throw IllegalStateException("Missing required arguments, use new instance pattern.")
            }

        // args cannot be null here, because the null case already threw above.
        showRetry = requireNotNull(args).getBoolean(ARG_SHOW_RETRY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.kui_compose_section, container, false)
        // If the layout has no ComposeView with this id, no content is set and the view stays
        // empty.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)

        composeView?.setContent {
            NuiThemeDelegate.ThemeWithDefaults {
                ErrorDialog(
                    errors = errors?.distinct() ?: emptyList(),
                    showCloseButton = isCancelable,
                    showRetryButton = showRetry,
                    actionComparator = actionComparator,
                    onRetryClicked = { dismiss() },
                    onDismissRequest = { dismiss() },
                    onActionClicked = { action ->
                        viewModel.handleAction(action)
                        if (action.isDismissAction) {
                            dismiss()
                        }
                    },
                )
            }
        }

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(ARG_ERRORS, errors)
        outState.putBoolean(ARG_SHOW_RETRY, showRetry)
    }

    companion object {
        private const val ARG_ERRORS = "ARG_ERRORS"
        private const val ARG_SHOW_RETRY = "ARG_SHOW_RETRY"

        fun newInstance(errors: List<FormattedError>) = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_ERRORS, ArrayList(errors))
                // newInstance always stores false, so retry is shown only if a saved state holds
                // true.
                putBoolean(ARG_SHOW_RETRY, false)
            }
        }
    }

}
