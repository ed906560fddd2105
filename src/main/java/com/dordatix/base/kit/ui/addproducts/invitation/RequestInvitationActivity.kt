/*
 * Screen shown while the user waits to be invited to a home, with an explanation and a refresh
 * button. It shares its state with the injected interactor. onStart records the current home
 * count, registers the homes listener on the notifier queue and starts pulling, and onStop undoes
 * the listener and the pulling. On refresh, a higher home count than at start relaunches the app
 * in a fresh task; otherwise a popup is shown. The interactor keeps a reference to this activity,
 * which onDestroy clears.
 */
package com.dordatix.base.kit.ui.addproducts.invitation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.zallevex.R
import com.dordatix.peltavan.notifiers.Notifier
import com.google.common.collect.ImmutableList
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RequestInvitationActivity : Hilt_RequestInvitationActivity() {

  private lateinit var requestInvitationToolbar: Toolbar
  private lateinit var requestInvitationInstructionView: InstallerInstructionView

  @Inject
  lateinit var interactor: RequestInvitationInteractorImpl

  /**
   * Returns the contract type, which declares no members, so callers cast back to the
   * implementation to reach its state.
   */
  fun requireInteractor(): RequestInvitationContract.Interactor {
    return interactor
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.kui_activity_request_invitation)
    requestInvitationToolbar = findViewById(R.id.request_invitation_toolbar)
    requestInvitationInstructionView = findViewById(R.id.request_invitation_instruction_view)
    setSupportActionBar(requestInvitationToolbar)

    requestInvitationInstructionView.apply {
      // Arguments are the illustration, title, body text and the label of the refresh button.
      showInstruction(
          AppCompatResources.getDrawable(this@RequestInvitationActivity, R.drawable.nui_illu_full_large_general_get_access),
          getString(R.string.KIT__JOIN_HOME_TITLE),
          getString(R.string.KIT__JOIN_HOME_TXT),
          getString(R.string.KIT__JOIN_HOME_REFRESH_BTN)
      )
      setListener(object : InstallerInstructionView.Listener {
        override fun onNextClick() {
          // Tracked on every refresh click, before the home count is checked.
          Netatlytics.trackEvent(Event("INSTALLATION_INVITED", 0))
          // Compares counts kept by the interactor. For example, initial 1 and current 2 relaunch
          // the app, while equal counts show the popup.
          if ((requireInteractor() as RequestInvitationInteractorImpl).hasNewHomes()) {
            // Relaunches the app from a fresh task so the joined home is loaded
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
              flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
              startActivity(this)
            }
            // Closes this screen even when no launch intent was found.
            finish()
          } else {
            createNetatAlertDialogBuilder().apply {
              setTitle(R.string.KIT__JOIN_HOME_REFRESH_BTN_POPUP_TITLE)
              setMessage(R.string.KIT__JOIN_HOME_REFRESH_BTN_POPUP_TXT)
              setPositiveButton(R.string.KIT__OK, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
              showDialog()
            }
          }
        }
      })
    }

    (requireInteractor() as RequestInvitationInteractorImpl).activity = this
  }

  override fun onDestroy() {
    super.onDestroy()
    (requireInteractor() as RequestInvitationInteractorImpl).apply {
      // Only clears the reference if it still points at this instance, so another instance that
      // registered itself later keeps it.
      if (activity == this@RequestInvitationActivity ) {
        activity = null
      }
    }
  }

  private fun createNetatAlertDialogBuilder(): NetatAlertDialog.Builder = NetatAlertDialog.Builder(this)

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // The toolbar's up arrow behaves like back.
        onBackPressed()
        true
      }
      else -> false
    }
  }

  override fun onStart() {
    super.onStart()
    (requireInteractor() as RequestInvitationInteractorImpl).apply {
      // The baseline is taken again at each start; a null model counts as 0 homes.
      initialHomesCount = (homeNotifier.model as ImmutableList<*>?)?.size ?: 0
      // Registration is posted to NOTIFIER_QUEUE, the same queue onStop uses for removal, so the
      // add and remove run in that order.
      Notifier.NOTIFIER_QUEUE.post { homeNotifier.collectionListeners.addListener(homesListener) }
      // Pulling runs only between onStart and onStop.
      pullingManager.start(pullingRequest)
    }
  }

  override fun onStop() {
    super.onStop()
    (requireInteractor() as RequestInvitationInteractorImpl).apply {
      Notifier.NOTIFIER_QUEUE.post { homeNotifier.collectionListeners.removeListener(homesListener) }
      pullingManager.stop(pullingRequest)
    }
  }
}
