/*
 * Shows the create-home screen for a CreateHome block and passes view events to it through a
 * CreateHomeViewListener. The block must be attached with attachBlock before createView, because
 * createView posts a HomeViewUpdater and checks location only when createHome is set. A missing
 * fine or coarse location permission, or both GPS and network providers being off, selects an
 * error branch on the block. The block then drives the screen: loading state sets the confirm
 * button, and the home list and telemetry settings set up name validation and the telemetry rows.
 */
package com.dordatix.installer.request.android.block.home.createhome.defaultview

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.home.Home
import com.dordatix.base.request.api.HomeKitNameValidationParameters
import com.dordatix.zallevex.R
import com.dordatix.installer.android.conductor.BlockController
import com.dordatix.installer.request.android.block.home.HomeTelemetrySettings
import home.create.HomeViewUpdater
import com.dordatix.installer.request.android.block.home.createhome.CreateHome
import com.dordatix.installer.request.android.block.home.createhome.CreateHomeContract
import com.dordatix.logger.Logger

/**
 * [DefaultCreateHomeController] view controller for create home screen
 */
open class DefaultCreateHomeController : BlockController(),
	CreateHomeContract.View {

	/**
	 * This is assigned only in createView, so calling any show or hide method before it throws
	 * because the property is still uninitialized.
	 */
	lateinit var view: DefaultCreateHomeView
	var createHome: CreateHome? = null

	override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
		view = DefaultCreateHomeView(container.context, null)
		view.setListener(CreateHomeViewListener(this))

        // Controller init
        createHome?.run {
            // Inside run, this is the attached CreateHome block, which is handed to the updater.
            handler.post(HomeViewUpdater(this, 1))

            // Check permissions
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // If either location permission is missing, the permission error is chosen, and
                // the providers are checked only after both permissions are granted.
                selectBranch(CreateHome.Case.ERROR_LOCATION_PERMISSION_MISSING)
            } else {
                // The error is chosen only when both GPS and network providers are off, so one
                // enabled provider is enough.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    selectBranch(CreateHome.Case.ERROR_GPS_NOT_ENABLED)
                }
            }
        }

        return view
    }

    override fun attachBlock(home: CreateHome) {
        createHome = home
    }

    override fun getTitle(): String? {
        val activity = activity
        return if (activity == null) {
            Logger.warn("Activity is null.")
            null
        } else {
            activity.getString(R.string.LIR__INSTALLER_SETUP_TITLE)
        }
    }

	override fun showLoading() {
		view.confirmButton.setState(LoadingButton.State.LOADING)
	}

	/**
	 * This resets the button to idle and, when an activity is attached, shows an error dialog
	 * built from one formatted error.
	 */
	override fun hideLoading() {
        val activity = activity as AppCompatActivity?
        view.confirmButton.setState(LoadingButton.State.IDLE)
        if (activity == null) {
            Logger.warn("Activity is null.")
        } else {
            val builder = FormattedError.Builder(
                    R.drawable.nui_ic_error_circle,
                    activity.getString(R.string.LIR__ERROR))
            builder.message = activity.getString(R.string.LIR__MY_FB_ERROR)
            ErrorDialogFragment.newInstance(listOf(builder.build()))
                    .showDialog(activity.supportFragmentManager)
        }
    }

	override fun showHomesAndTelemetry(homes: List<Home>, settings: HomeTelemetrySettings) {
        // Setup name screen
        view.nameInput.setParametersAndText(HomeKitNameValidationParameters.HomeValidationParameters(homes), null)
        // One visibility value covers both dividers and the row, so they appear or hide together;
        // GONE also removes their space from the layout.
        val telemetryVisibility = if (settings.enabled) View.VISIBLE else View.GONE
        view.telemetryDivider.visibility = telemetryVisibility
        view.telemetryRow.visibility = telemetryVisibility
        view.telemetryDivider2.visibility = telemetryVisibility
	}

	/**
	 * Reading this property has a side effect: with a block attached, it asks the block to
	 * navigate back and returns true; otherwise it returns false.
	 */
	override val isVisible: Boolean
		get() {
			if (createHome != null) {
				createHome?.navigateBack()
				return true
			}
			return false
		}
}
