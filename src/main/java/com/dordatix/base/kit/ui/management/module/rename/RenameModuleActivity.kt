/*
 * Shows a rename screen for one module of one home, both picked by required string extras in the
 * launching intent. onCreate builds the views and gives the injected interactor a
 * RenameModuleListener, the module and home ids, and a confirm click that calls changeModuleName.
 * It then finds the module in the home held by the interactor's home notifier. From that module it
 * seeds the interactor's module type and current name, and fills the name input. onDestroy drops
 * the interactor's listener, but only if it is still the one this activity set.
 */
package com.dordatix.base.kit.ui.management.module.rename

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.Module
import com.dordatix.base.request.api.HomeKitNameValidationParameters
import com.dordatix.zallevex.R
import javax.inject.Inject

class RenameModuleActivity : Hilt_RenameModuleActivity() {

  @Inject internal lateinit var interactor: RenameModuleInteractorImpl
  lateinit var nameInput: HomeKitNameTextInputView
  lateinit var confirmButton: LoadingButton
  lateinit var listener: RenameModuleListener


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val intent = intent
    // Both extras are required, and a missing one throws before any layout is inflated.
    val homeId = intent.getStringExtra("arg_home_id")
        ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern.")
    val moduleId =
      intent.getStringExtra("arg_module_id")
          ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern.")
    setContentView(R.layout.kui_activity_simple_rename)
    val toolbar = findViewById<Toolbar>(R.id.simple_rename_toolbar)
    setSupportActionBar(toolbar)
    nameInput = findViewById(R.id.rename_simple_name)
    confirmButton = findViewById(R.id.rename_simple_confirm)
    val supportActionBar = supportActionBar
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true)
    }
    // The listener must be on the interactor before the lookup below, because the name input is
    // reached through interactor.listener.
    listener = RenameModuleListener(this)
    interactor.listener = listener
    confirmButton.setOnClickListener { interactor.changeModuleName() }
    interactor.moduleId = moduleId
    interactor.homeId = homeId
    // Look up the module in its home and show its current name
    val home = interactor.homeNotifier.getValueFor(homeId) as Home?
    if (home != null && homeId == home.id()) {
      val modules = home.modules()
      if (modules != null) {
        for (item in modules) {
          val module = item as Module
          if (moduleId == module.id()) {
            // Type and current name are stored on the interactor so that they are there when
            // confirm triggers changeModuleName.
            interactor.moduleType = module.type().value
            interactor.currentName = module.name()
            val currentListener = interactor.listener
            if (currentListener != null) {
              currentListener.activity.nameInput.setParametersAndText(
                HomeKitNameValidationParameters.ModuleValidationParameters(home, module.id()),
                module.name()
              )
            }
            // Returns on the first matching module id, so later duplicates are ignored.
            return
          }
        }
      }
    }
    // Reached when the home is missing or mismatched, the home has no module list, or no module id
    // matches, and it fails activity creation.
    throw IllegalStateException("Could not find module")
  }

  override fun onDestroy() {
    super.onDestroy()
    // The identity check leaves the listener alone if something else has since put its own
    // listener on the interactor.
    if (interactor.listener === listener) {
      interactor.listener = null
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar up arrow acts like the back button.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> false
    }
  }
}
