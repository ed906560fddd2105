/*
 * Handles clicks on installation-assistant rows, and mode picks the action. Mode 0 opens the
 * entry's screen and then logs an analytics event. Any other mode shows a dialog before a confirm
 * action runs. Both branches do nothing while the adapter has no listener, and both need the
 * view's context to be a BelsaBexActivity.
 */
package app.belsabex.ui

import android.view.View
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog
import com.dordatix.base.kit.install.assistant.BelsaBexEntry
import com.dordatix.base.kit.intent.KitIntentHelper
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity
import com.dordatix.base.kit.ui.belsabex.BelsaBexAdapter
import com.dordatix.base.kit.ui.belsabex.BelsaBexInteractorImpl
import com.dordatix.zallevex.R
import app.ui.callbacks.DispatchedAction
import app.dialog.DialogClickHandler
import app.dialog2.DialogDismissListener

class BelsaBexClickListener(private val adapter: BelsaBexAdapter, private val mode: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		val listener = adapter.listener
		when (mode) {
			0 -> {
				if (listener != null) {
					// The row view's tag must hold an BelsaBexEntry, or this cast throws.
					val entry = view.tag as BelsaBexEntry
					// Throws if the context is not the BelsaBexActivity itself, for example a
					// wrapper around it.
					val context = view.context as BelsaBexActivity
					val interactor = context.interactor as BelsaBexInteractorImpl
					val componentKey = entry.id

					// An entry with its own intent factory gets the interactor's homeId, and the
					// !! throws if that is null. Entries without a factory use the kit's default
					// intent for their id.
					val intent = entry.createIntent
						?.let { it(interactor.homeId!!) }
						?: KitIntentHelper.createBelsaBexEntryIntent(context, componentKey)

					context.startActivity(intent)
					val event = Event("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1)
					val params = event.params
					params.putString("item_name", componentKey)
					params.putString("action_name", "selected")
					params.putString("from", "cell")
					Netatlytics.track(event)
				}
			}
			else -> {
				if (listener != null) {
					val activity = view.context as BelsaBexActivity
					// Only the positive button is wired to this confirm action.
					val onConfirm = DispatchedAction(activity, 7)
					val builder = NetatAlertDialog.Builder(activity)
					builder.setTitle(R.string.KUI__INSTALL_ASSISTANT_IGNORE_OPTIONAL_CONFIG)
					builder.setMessage(R.string.KUI__INSTALL_ASSISTANT_IGNORE_TEXT)
					builder.setPositiveButton(R.string.KUI__INSTALL_ASSISTANT_CONFIRM, DialogClickHandler(onConfirm, 6))
					builder.setNegativeButton(R.string.KUI__INSTALL_ASSISTANT_CANCEL, DialogDismissListener(6))
					builder.showDialog()
				}
			}
		}
	}
}
