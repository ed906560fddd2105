/*
 * Builds and shows styled AlertDialogs from the state held by AlertDialogBuilder. createDialog
 * wraps a DialogView in an AlertDialog themed with a fixed overlay, then fills in the title,
 * message, icon, a layout or single-choice list, a footer link and up to four buttons, each wired
 * through a DialogButtonListener with an index from 0 to 4. showDialog creates and shows the
 * dialog, then widens it to a fixed maximum for medium or expanded window size classes.
 */
package com.dordatix.android.netatui.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.dordatix.android.netatui.utils.WindowSizeClass
import com.dordatix.zallevex.R

open class NetatAlertDialog {

    companion object {
        /**
         * Integer resource read on each showDialog call; 1 maps to Medium, 2 to Expanded, and any
         * other value, such as 0, maps to Compact.
         */
        private const val NUI_BUILD_WINDOW_SIZE_CLASS = R.integer.nui_windowSizeClass

        /** Theme overlay applied to the built [AlertDialog]s. */
        private const val NUI_ALERT_DIALOG_STYLE = R.style.Nui_ThemeOverlay_Dialog
    }

    /**
     * Builder class for styled [AlertDialog]s.
     *
     * @param context
     * the parent context
     */
    open class Builder : AlertDialogBuilder<AlertDialog> {

        /**
         * {@inheritDoc}
         */
        final override fun showDialog(): AlertDialog {
            val dialog = createDialog()
            // The window attributes are changed only after show(), once the dialog window has been
            // set up, so the width set below is the one the shown window uses.
            dialog.show()

            // If the dialog is in a medium or expanded window size class, cap its width.
            val layoutParams = WindowManager.LayoutParams()
            // Copies the current attributes so that only width and height differ when they are
            // written back.
            layoutParams.copyFrom(dialog.window!!.attributes)
            val context = context
            val windowSizeClass =
                when (context.resources.getInteger(NUI_BUILD_WINDOW_SIZE_CLASS)) {
                    1 -> WindowSizeClass.Medium
                    2 -> WindowSizeClass.Expanded
                    else -> WindowSizeClass.Compact
                }
            // For Compact, the copied parameters are dropped and the window keeps its default
            // size.
            if (windowSizeClass === WindowSizeClass.Medium ||
                windowSizeClass === WindowSizeClass.Expanded
            ) {
                // getDimension gives pixels as a float, and toInt truncates, so 560.7 becomes 560.
                layoutParams.width = context.resources.getDimension(
                    R.dimen.nui_dialog_max_width,
                ).toInt()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialog.window!!.attributes = layoutParams
            }
            return dialog
        }

        /**
         * {@inheritDoc}
         */
        final override fun createDialog(): AlertDialog {
            val context = this.context
            val alertDialogBuilder = AlertDialog.Builder(
                context,
                NUI_ALERT_DIALOG_STYLE,
            )
            val dialogView = DialogView(context, null)
            alertDialogBuilder
                .setCancelable(cancelable)
                .setOnCancelListener(wifiConfigurator)
                .setOnDismissListener(stateView)
                .setView(dialogView)
            // The dialog is created before its content is filled in, so the callback and button
            // listeners below can hold this dialog instance.
            val dialog = alertDialogBuilder.create()
            dialogView.setStyle(0)
            dialogView.setTitle(title)
            dialogView.setMessage(message)
            dialogView.setIcon(icon)
            // A nonzero themeResId wins: the single-choice list is built only when themeResId is 0
            // and both items and itemListener are set.
            if (themeResId != 0) {
                dialogView.setView(themeResId)
            } else if (items != null && itemListener != null) {
                val singleChoiceView = SingleChoiceView(context, null)

                // Create callback to invoke the listener when the selection changes.
                singleChoiceView.builderDialog = SingleChoiceCallback(
                    this,
                    dialog,
                )
                val choiceItems = singleChoiceView.items
                // Clearing first makes the list hold exactly the builder's items; checkedItem
                // becomes the initial selection, and the adapter is then told to redraw.
                choiceItems.clear()
                choiceItems.addAll(items.asList())
                val adapter = singleChoiceView.adapter
                adapter.selectedIndex = checkedItem
                adapter.notifyDataSetChanged()
                dialogView.setView(singleChoiceView)
            }
            // The text needs to be non empty and some action must have been provided to click on
            // the dialog
            if (!TextUtils.isEmpty(footerText) && cancelListener != null) {
                val footerListener = DialogButtonListener(this, dialog, 0)
                if (!TextUtils.isEmpty(footerText)) {
                    dialogView.linkView.text = footerText
                    dialogView.linkView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null,
                    )
                    dialogView.linkView.setOnClickListener(footerListener)
                    dialogView.linkView.visibility = View.VISIBLE
                } else {
                    dialogView.linkView.visibility = View.GONE
                }
            }

            // Buttons are added in the order positive, neutral, third, negative, each only when
            // its text is non-empty and its listener non-null; indices 1 to 4 go to their
            // DialogButtonListeners.
            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                dialogView.addButton(
                    positiveText,
                    dialogView.primaryButtonStyle,
                    DialogButtonListener(this, dialog, 1),
                    true,
                    true,
                )
            }
            if (!TextUtils.isEmpty(
                    neutralText,
                ) && neutralListener != null
            ) {
                dialogView.addButton(
                    neutralText,
                    dialogView.neutralButtonStyle,
                    DialogButtonListener(this, dialog, 2),
                    true,
                    true,
                )
            }
            // The third button reuses positiveButtonStyle, while the positive button above uses
            // primaryButtonStyle.
            if (!TextUtils.isEmpty(thirdText) && extraListener != null) {
                dialogView.addButton(
                    thirdText,
                    dialogView.positiveButtonStyle,
                    DialogButtonListener(this, dialog, 3),
                    true,
                    true,
                )
            }
            if (!TextUtils.isEmpty(negativeText) &&
                negativeListener != null
            ) {
                // With layout mode 1, add an horizontal divider above negative button
                if (dialogView.layoutMode == 1) {
                    // Add divider
                    val context = dialogView.context
                    // In layout mode 1, a full-width divider whose height comes from
                    // nui_default_divider is added to buttonContainer just before the negative
                    // button.
                    val params = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.MATCH_PARENT,
                        dialogView.resources.getDimensionPixelOffset(
                            R.dimen.nui_default_divider,
                        ),
                    )
                    val divider = View(dialogView.context)
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.nui_50_opacity_10,
                        ),
                    )
                    divider.layoutParams = params
                    dialogView.buttonContainer.addView(divider)
                }
                // The negative button is added last and is the only one passed false for both
                // trailing flags.
                dialogView.addButton(
                    negativeText,
                    dialogView.negativeButtonStyle,
                    DialogButtonListener(this, dialog, 4),
                    false,
                    false,
                )
            }
            return dialog
        }

        /**
         * Constructor.
         *
         * @param context the parent context
         */
        constructor(context: Context) : super(context)
    }
}
