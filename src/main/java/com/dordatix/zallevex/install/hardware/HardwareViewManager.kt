/*
 * Sets up the view-to-controller table for the hardware install flow on top of ConductorManager.
 * The constructor passes the host activity, container, toolbar and a back-arrow drawable to the
 * superclass. The init block then pairs each view type, whether a contract interface or a block
 * view class, with the controller class that implements it. Every pair goes through one private
 * helper that erases the generic types, so keys of different kinds share one call. Several
 * product-install and reset views all map to the single PelbeRioController class.
 */
package com.dordatix.zallevex.install.hardware

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.dordatix.zallevex.R
import com.dordatix.zallevex.install.hardware.connected.NetcomConnectedContract
import com.dordatix.zallevex.install.hardware.error.ShowErrorContract
import com.dordatix.zallevex.install.hardware.error.ShowErrorController
import com.dordatix.zallevex.install.hardware.error.ShowWacErrorController
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroductionContract
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroductionController
import com.dordatix.zallevex.install.hardware.invitation.RequestInvitationController
import com.dordatix.zallevex.install.hardware.invitation.choice.ShouldRequestInvitationContract
import com.dordatix.zallevex.install.hardware.invitation.choice.ShouldRequestInvitationController
import com.dordatix.zallevex.install.hardware.name.NameStationContract
import com.dordatix.zallevex.install.hardware.name.NameStationController
import com.dordatix.zallevex.install.hardware.outro.HardwareOutroContract
import com.dordatix.zallevex.install.hardware.outro.HardwareOutroController
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController
import com.dordatix.zallevex.install.hardware.product_install.loading.ShowPelbeRioLoadingContract
import com.dordatix.zallevex.install.hardware.profile.ChooseProfileContract
import com.dordatix.zallevex.install.hardware.profile.ChooseProfileController
import com.dordatix.zallevex.install.hardware.reset.ShowProductRebootContract
import com.dordatix.zallevex.install.hardware.reset.shouldreset.ShouldResetDeviceHomeController
import com.dordatix.zallevex.install.hardware.touchstation.TouchStationContract
import com.dordatix.zallevex.install.hardware.touchstation.TouchStationController
import com.dordatix.zallevex.install.hardware.wifi.AskKeepExistingNetworkConfigurationController
import com.dordatix.zallevex.install.hardware.wifi.AskValidWifiController
import com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController
import com.dordatix.installer.android.block.activation.ExplainActivationBlockView
import com.dordatix.installer.android.block.activation.ShowSettingActivationBlockView
import com.dordatix.installer.android.block.activation.defaultview.DefaultExplainActivationController
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationController
import com.dordatix.installer.android.block.invitation.RequestInvitationContract
import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView
import com.dordatix.installer.android.block.location.defaultview.DefaultEnableLocationServiceController
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView
import com.dordatix.installer.android.block.permissions.defaultview.DefaultExplainPermissionController
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorController
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract
import com.dordatix.installer.android.block.show_text.ShowTextContract
import com.dordatix.installer.android.block.show_text.defaultview.DefaultShowTextController
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfigurationContract
import com.dordatix.installer.android.block.wifi.AskValidWifiContract
import com.dordatix.installer.android.block.wifi.WifiBlockView
import com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView
import com.dordatix.installer.android.conductor.ConductorManager
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.block.pelberio.PelbeRioBlockView
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationContract
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationController
import com.dordatix.installer.wac.block.error.ShowWacErrorContract
import com.dordatix.installer.wac.block.warn.DefaultPleaseSelectDialogWarningController
import com.dordatix.installer.wac.block.warn.PleaseSelectDialogWarningContract
import com.dordatix.installer.wac.block.writesettings.WriteSettingsContract
import com.dordatix.installer.wac.block.writesettings.WriteSettingsController

/**
 * ViewManager mapping the hardware install views to their controllers
 */
open class HardwareViewManager
/**
 * Default constructor
 *
 * @param activity host activity
 * @param container view hosting the controllers
 * @param toolbar toolbar of the host activity
 */(
    activity: AppCompatActivity,
    container: ViewGroup,
    toolbar: Toolbar
) : ConductorManager(activity, container, toolbar, getBackIcon(activity)) {

    // The icon lookup lives in the companion because the superclass constructor arguments are
    // evaluated before this instance exists, so they cannot call instance methods. If the drawable
    // cannot be resolved, the lookup throws IllegalStateException and the manager is never
    // constructed.
    companion object {

        /**
         * Retrieve the back icon used by this controller
         *
         * @param activity host activity
         * @return app back icon
         */
        private fun getBackIcon(activity: AppCompatActivity): Drawable =
            AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp)
                ?: throw IllegalStateException("Failed to retrieve back icon.")

    }

    /**
     * Maps a view type to the controller class that implements it; some keys are Presenter types,
     * so the pair is registered unchecked, as the installer activities do.
     */
    @Suppress("UNCHECKED_CAST")
    private fun registerController(viewClass: Class<*>, controllerClass: Class<*>) {
        // Class objects carry no generic type at runtime, so both casts succeed for any class
        // passed in, including the Presenter and concrete controller classes used below.
        registerView(viewClass as Class<BlockView>, controllerClass as Class<BlockView>)
    }

    // This runs after the ConductorManager constructor has returned, so registerView is called on
    // an initialised superclass. All the pairs are in place once this constructor finishes.
    init {
        // ShowText is keyed by its Presenter interface rather than a View. RequestInvitation
        // further down is the only other Presenter key in this table.
        registerController(
            ShowTextContract.Presenter::class.java,
            DefaultShowTextController::class.java
        )
        // Hardware
        registerController(
            ShowErrorContract.View::class.java,
            ShowErrorController::class.java
        )
        // The introduction and invitation-choice screens each pair a contract View with a
        // controller from this app's install.hardware packages.
        registerController(
            HardwareIntroductionContract.View::class.java,
            HardwareIntroductionController::class.java
        )
        registerController(
            ShouldRequestInvitationContract.View::class.java,
            ShouldRequestInvitationController::class.java
        )

        // This is the last entry of the hardware group. The permission and location entries that
        // follow take controllers from the installer library's defaultview packages.
        registerController(
            TouchStationContract.View::class.java,
            TouchStationController::class.java
        )
        // Activation
        registerController(
            ExplainPermissionBlockView::class.java,
            DefaultExplainPermissionController::class.java
        )
        // The permission error view is paired with the installer's default controller, like the
        // explanation view above it.
        registerController(
            ShowPermissionErrorBlockView::class.java,
            DefaultShowPermissionErrorController::class.java
        )
        registerController(
            EnableLocationServiceBlockView::class.java,
            DefaultEnableLocationServiceController::class.java
        )
        // The key comes from the installer library's invitation package, while the controller is
        // this app's RequestInvitationController.
        registerController(
            RequestInvitationContract.Presenter::class.java,
            RequestInvitationController::class.java
        )

        // Product Install
        registerController(
            ShouldResetDeviceHomeContract.View::class.java,
            ShouldResetDeviceHomeController::class.java
        )
        // GetInstallStatus is the first of five view types in this group that share
        // PelbeRioController. Together with ShowProductRebootContract near the end, six keys point
        // at that one controller class.
        registerController(
            GetInstallStatusContract.View::class.java,
            PelbeRioController::class.java
        )
        // The backend reset view also comes from the installer's request package, like the install
        // status view, and is routed to the same controller.
        registerController(
            DeviceBackendResetContract.View::class.java,
            PelbeRioController::class.java
        )
        // The loading view belongs to this app's product_install package and still maps to the
        // shared controller.
        registerController(
            ShowPelbeRioLoadingContract.View::class.java,
            PelbeRioController::class.java
        )
        // PelbeRioBlockView is a block view class rather than a contract View, so the table mixes
        // contract interfaces and block view types as keys.
        registerController(
            PelbeRioBlockView::class.java,
            PelbeRioController::class.java
        )
        // NetcomConnectedContract comes from this app's connected package, yet it is still routed
        // to the product-install controller.
        registerController(
            NetcomConnectedContract.View::class.java,
            PelbeRioController::class.java
        )

        // Wifi
        registerController(
            AskKeepExistingNetworkConfigurationContract.View::class.java,
            AskKeepExistingNetworkConfigurationController::class.java
        )
        // Wifi selection takes the installer library's default controller, while the password step
        // on the next entry uses this app's AskWifiPasswordController.
        registerController(WifiBlockView::class.java, DefaultWifiController::class.java)
        registerController(
            AskWifiPasswordBlockView::class.java,
            AskWifiPasswordController::class.java
        )

        // User Profile
        registerController(
            NameStationContract.View::class.java,
            NameStationController::class.java
        )
        // Profile selection and naming both use controllers from this app's install.hardware
        // packages.
        registerController(
            ChooseProfileContract.View::class.java,
            ChooseProfileController::class.java
        )
        // The outro controller closes the user-profile group of registrations.
        registerController(
            HardwareOutroContract.View::class.java,
            HardwareOutroController::class.java
        )
        // Both the dialog warning contract and its default controller come from the installer's
        // wac package, though they are listed before the comment that marks the WAC views.
        registerController(
            PleaseSelectDialogWarningContract.View::class.java,
            DefaultPleaseSelectDialogWarningController::class.java
        )
        // Remaining views dedicated to installer's WAC
        registerController(
            AskValidWifiContract.View::class.java,
            AskValidWifiController::class.java
        )
        // The DHCP explanation uses the wac library's own controller, unlike the WAC error view
        // below, which is handled by this app's ShowWacErrorController.
        registerController(
            DHCPExplanationContract.View::class.java,
            DHCPExplanationController::class.java
        )
        // The write-settings view is paired with the wac library's WriteSettingsController,
        // imported from the same package as its contract.
        registerController(
            WriteSettingsContract.View::class.java,
            WriteSettingsController::class.java
        )
        // This is followed by the reset entry, which maps ShowProductRebootContract to
        // PelbeRioController as well.
        registerController(
            ShowWacErrorContract.View::class.java,
            ShowWacErrorController::class.java
        )
        // RESET
        registerController(
            ShowProductRebootContract.View::class.java,
            PelbeRioController::class.java
        )
        // Configure first part of activation process flow
        // The first activation views use the installer's default controllers, alongside the
        // permission and location ones above.
        registerController(
            ExplainActivationBlockView::class.java,
            DefaultExplainActivationController::class.java
        )
        // This is the last registration. With it, every activation-related view except the
        // invitation one is paired with an installer default controller.
        registerController(
            ShowSettingActivationBlockView::class.java,
            DefaultShowSettingActivationController::class.java
        )
    }


}
