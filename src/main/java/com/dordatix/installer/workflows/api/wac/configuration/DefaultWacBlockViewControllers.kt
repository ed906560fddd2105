/*
 * Builds one fixed lookup table that pairs each install block's view or presenter interface with
 * the controller class that serves it. The pairs are gathered in order into a list and turned into
 * a read-only map once, when the object is first used. Callers look up a controller class by the
 * exact interface Class object.
 */
package com.dordatix.installer.workflows.api.wac.configuration

import com.dordatix.installer.android.block.instruction.DefaultInstructionController
import com.dordatix.installer.android.block.instruction.InstructionContract
import com.dordatix.installer.android.block.invitation.RequestInvitationContract
import com.dordatix.installer.android.block.invitation.defaultview.DefaultRequestInvitationController
import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView
import com.dordatix.installer.android.block.location.defaultview.DefaultEnableLocationServiceController
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView
import com.dordatix.installer.android.block.permissions.defaultview.DefaultExplainPermissionController
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorController
import com.dordatix.installer.android.block.place.block.CannotSetCountryCodeTimezoneError
import com.dordatix.installer.android.block.place.block.CountryCodePicker
import com.dordatix.installer.android.block.place.block.view.CannotSetCountryCodeTimezoneErrorController
import com.dordatix.installer.android.block.place.block.view.CountryCodePickerController
import com.dordatix.installer.android.block.pelberio.animation.DefaultAnimatedPelbeRioController
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract
import com.dordatix.installer.android.block.reset.defaultview.DefaultShouldResetDeviceHomeController
import com.dordatix.installer.android.block.show_text.ShowTextContract
import com.dordatix.installer.android.block.show_text.defaultview.DefaultShowTextController
import com.dordatix.installer.android.block.wifi.AskValidWifiContract
import com.dordatix.installer.android.block.wifi.DefaultAskValidWifiController
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView
import com.dordatix.installer.android.block.wifipassword.defaultview.DefaultAskWifiPasswordController
import com.dordatix.installer.block.pelberio.PelbeRioBlockView
import com.dordatix.installer.netcom.android.block.reset.DeviceEmbeddedResetContract
import com.dordatix.installer.netcom.android.block.reset.DeviceEmbeddedResetDurationContract
import com.dordatix.installer.netcom.android.block.reset.animation.DefaultAnimatedDeviceEmbeddedResetController
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract
import com.dordatix.installer.request.android.block.reset.animated.DefaultAnimatedBackendResetController
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationContract
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationController
import com.dordatix.installer.wac.block.error.DefaultShowWacErrorController
import com.dordatix.installer.wac.block.error.ShowWacErrorContract
import com.dordatix.installer.wac.block.warn.DefaultPleaseSelectDialogWarningController
import com.dordatix.installer.wac.block.warn.PleaseSelectDialogWarningContract
import com.dordatix.installer.wac.block.writesettings.WriteSettingsContract
import com.dordatix.installer.wac.block.writesettings.WriteSettingsController

/**
 * As an object, the table is built only once, on first access, and every caller shares that same
 * map.
 */
object DefaultWacBlockViewControllers {
    /**
     * Lookups compare Class objects by equality, so a subinterface or an implementing class of a
     * key finds nothing; only the exact interface listed here matches.
     */
    val viewControllers: Map<Class<*>, Class<*>> = run {
        // The list keeps registration order, and the map built below keeps that order when it is
        // iterated.
        val pairs = ArrayList<Pair<Class<*>, Class<*>>>()

        pairs.add(InstructionContract.View::class.java to DefaultInstructionController::class.java)
        pairs.add(ShowWacErrorContract.View::class.java to DefaultShowWacErrorController::class.java)
        pairs.add(CountryCodePicker.View::class.java to CountryCodePickerController::class.java)
        pairs.add(CannotSetCountryCodeTimezoneError.View::class.java to CannotSetCountryCodeTimezoneErrorController::class.java)
        // The backend reset controller class is also registered for GetInstallStatusContract.View
        // below, so both blocks resolve to the same controller class.
        pairs.add(DeviceBackendResetContract.View::class.java to DefaultAnimatedBackendResetController::class.java)
        pairs.add(PelbeRioBlockView::class.java to DefaultAnimatedPelbeRioController::class.java)
        // This controller class is registered again for DeviceEmbeddedResetDurationContract.View,
        // so both reset contracts share one controller class.
        pairs.add(DeviceEmbeddedResetContract.View::class.java to DefaultAnimatedDeviceEmbeddedResetController::class.java)
        pairs.add(WriteSettingsContract.View::class.java to WriteSettingsController::class.java)
        pairs.add(DHCPExplanationContract.View::class.java to DHCPExplanationController::class.java)
        pairs.add(AskValidWifiContract.View::class.java to DefaultAskValidWifiController::class.java)
        pairs.add(ShowPermissionErrorBlockView::class.java to DefaultShowPermissionErrorController::class.java)
        pairs.add(EnableLocationServiceBlockView::class.java to DefaultEnableLocationServiceController::class.java)
        pairs.add(DeviceEmbeddedResetDurationContract.View::class.java to DefaultAnimatedDeviceEmbeddedResetController::class.java)
        pairs.add(GetInstallStatusContract.View::class.java to DefaultAnimatedBackendResetController::class.java)
        // This entry and the invitation entry below are keyed by the contract's Presenter
        // interface, not a View interface, so only that Presenter Class finds them.
        pairs.add(ShowTextContract.Presenter::class.java to DefaultShowTextController::class.java)
        pairs.add(ShouldResetDeviceHomeContract.View::class.java to DefaultShouldResetDeviceHomeController::class.java)
        pairs.add(PleaseSelectDialogWarningContract.View::class.java to DefaultPleaseSelectDialogWarningController::class.java)
        pairs.add(ExplainPermissionBlockView::class.java to DefaultExplainPermissionController::class.java)
        pairs.add(AskWifiPasswordBlockView::class.java to DefaultAskWifiPasswordController::class.java)
        pairs.add(RequestInvitationContract.Presenter::class.java to DefaultRequestInvitationController::class.java)

        // If a key were added twice, mapOf would keep the later pair's value. The map cannot be
        // changed through the Map type it is exposed as.
        mapOf(*pairs.toTypedArray())
    }
}
