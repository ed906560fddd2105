/*
 * Routes a view click to one of many screens and widgets, chosen by the integer kind fixed at
 * construction, with target holding the object that kind expects. Each branch casts target to its
 * own type and forwards the click to a listener, controller, interactor or private member of that
 * object. A kind paired with a target of another type throws ClassCastException on the first
 * click. Any kind outside 0 to 28 treats target as a ConductorManager and steps back through its
 * router. Only kinds 4, 14 and 18 use the clicked view itself.
 */
package app.invitation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.bridge.callPrivate
import app.bridge.readPrivate
import app.bridge.writePrivate

import app.rename.RenameModuleCallback as RenameCallback
import app.callbacks.MultiCallback as ControllerListener

import com.google.android.material.datepicker.MaterialDatePicker
import com.dordatix.android.netatui.ui.bottomsheet.BottomSheetHeader
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.android.netatui.ui.button.NonBlockingLoadingButton
import com.dordatix.android.securityanalyzer.foreground.FooterView
import com.dordatix.base.kit.intent.sign.DefaultSignUpView
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerAdapter
import com.dordatix.base.kit.ui.addproducts.BrandViewItem
import com.dordatix.base.kit.ui.addproducts.ProductInstallerViewItem
import com.dordatix.base.kit.ui.addproducts.RegionSelectionItemView
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeDeviceNameAction
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeModuleNameAction
import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.zallevex.webview.WebviewActivity
import com.dordatix.zallevex.welcome.WelcomeView
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity
import com.dordatix.installer.android.block.activation.ActivationType
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationController
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationView
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorView
import com.dordatix.installer.android.block.permissions.defaultview.ShowPermissionErrorViewListener
import com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController
import com.dordatix.installer.android.block.wifipassword.defaultview.DefaultAskWifiPasswordView
import com.dordatix.installer.android.conductor.ConductorManager
import com.dordatix.installer.wac.block.error.ShowWacErrorView
import com.dordatix.logger.Logger
import com.dordatix.runtimeconfig.ui.ConfigActivity
import com.dordatix.runtimeconfig.ui.views.EnumConfigView
import com.dordatix.runtimeconfig.ui.views.LongConfigView
import com.dordatix.runtimeconfig.ui.views.LongValueDialog
import com.dordatix.runtimeconfig.ui.views.RunnableConfigView

import java.util.Locale

/**
 * kind picks the branch in onClick and target is the object that branch acts on. Both are fixed
 * for the listener's life, so one instance serves one role.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * v may be null for most kinds. Kind 18 dereferences it with !!, and kind 14 compares ids
     * through safe calls, so a null view there matches neither button.
     */
    override fun onClick(v: View?) {
        when (kind) {
            28 -> {
                val rfc = (target as DefaultAskWifiPasswordView)
                // Submits whatever text the field holds at click time, an empty string included.
                // No check of the text happens here.
                rfc.submitPassword(rfc.passwordField.text.toString())
            }
            
            27 -> {
                val rfc = (target as DefaultWifiController)
                // With no selection listener set, the click is dropped.
                rfc.selectionListener?.onHiddenNetwork()
            }
            
            26 -> {
                val rfc = (target as RenameModuleActivity)
                // The interactor reads the typed name, validates it, shows loading and dispatches
                // the rename; its result comes back to the same interactor.
                rfc.interactor.changeModuleName()
            }
            
            25 -> {
                val rfc = (target as RunnableConfigView)
                // The row runs the bound item's Runnable; with nothing bound the click does nothing.
                ((rfc.readPrivate("value") as com.dordatix.runtimeconfig.RunnableConfigValue?)?.defaultValue as Runnable?)?.run()
            }
            
            24 -> {
                val LongValueDialog = (target as LongValueDialog)
                LongValueDialog.dismiss()
            }
            
            23 -> {
                val rfc = (target as LongConfigView)
                // The dialog method is named by a string, so the compiler cannot check that it
                // exists.
                callPrivate(LongConfigView::class.java, rfc, "showDialogEditText")
            }
            
            22 -> {
                val rfc = (target as EnumConfigView<*>)
                // The dialog opens only when a value is bound. An unbound row ignores the click.
                if (rfc.readPrivate("value") != null) callPrivate(EnumConfigView::class.java, rfc, "openDialog")

            }
            
            21 -> {
                val rfc = (target as GraphActionBarView)
                rfc.listener?.onBackPressed()
            }
            
            20 -> {
                val rfc = (target as ConfigActivity)
                // The reset runs before the restart, and the restart runs even when there is no
                // editor to reset.
                rfc.editor?.reset()
                ConfigActivity.restartApp(rfc)
            }
            
            19 -> Unit
            
            18 -> {
                val rfc = (target as FooterView)
                // v must not be null here, or !! throws. startActivity throws
                // ActivityNotFoundException when no app handles ACTION_VIEW for this URI.
                val uri = Uri.parse(rfc.helpLinkUrl)
                Intent(Intent.ACTION_VIEW, uri).run {
                    v!!.context.startActivity(this)
                }

            }
            
            17 -> {
                val rfc = (target as DefaultShowPermissionErrorView)
                val listener = rfc.listener
                if (listener != null) {
                    // The listener must be a ShowPermissionErrorViewListener, or this cast throws.
                    val controller = (listener as ShowPermissionErrorViewListener).controller
                    val intent = Intent()
                    // A package-scheme URI makes the details intent open this app's own settings
                    // page. The activity must not be null here, or !! throws.
                    val uri = Uri.fromParts("package", controller.activity!!.packageName, null)
                    // This string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = uri
                    controller.startActivity(intent)
                }

            }
            
            16 -> Unit
            
            15 -> {
                val rfc = (target as DefaultShowSettingActivationView)
                // The view and its controller keep these members private, so they are read by name.
                val listener = rfc.readPrivate("listener")

                if (listener != null) {
                    // The private listener is a ControllerListener whose target holds the
                    // controller. With no listener or no activation type, the click does nothing.
                    val controller = (listener as ControllerListener).target as DefaultShowSettingActivationController
                    val activationType = controller.readPrivate("activationType") as ActivationType?

                    if (activationType != null) {
                        val intent = Intent()
                        // Used as an expression with no else, this when must cover every
                        // ActivationType, so a new type needs a settings action here before the
                        // code compiles.
                        intent.action = when (activationType) {
                            ActivationType.Bluetooth -> Settings.ACTION_BLUETOOTH_SETTINGS
                            ActivationType.Location -> Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        }
                        controller.startActivity(intent)
                    }

                }
            }
            
            14 -> {
                val WelcomeView = (target as WelcomeView)
                // Views are told apart by id. A click from any other view is ignored.
                if (v?.id == com.dordatix.zallevex.R.id.welcome_signup_button) {
                    WelcomeView.getListener()?.onSignUp()
                } else if (v?.id == com.dordatix.zallevex.R.id.welcome_login_button) {
                    WelcomeView.getListener()?.onSignIn()
                }
            }
            
            13 -> Unit
            
            12 -> {
                val rfc = (target as WebviewActivity)
                // The activity's loadingRequested value at click time is handed to refresh.
                rfc.presenter.refresh(rfc.loadingRequested)
            }
            
            11 -> Unit
            
            10 -> Unit
            
            9 -> {
                val rfc = (target as RegionSelectionItemView)
                rfc.listener?.onRegionClicked()
            }
            
            8 -> {
                val rfc = (target as ProductInstallerViewItem)
                // Category wins over product installer. When both are set, only onCategorySelected
                // fires, and when neither is set, nothing happens.
                val category = rfc.category
                if (category != null) {
                    rfc.listener?.onCategorySelected(category)
                } else {
                    val productInstaller = rfc.productInstaller
                    if (productInstaller != null) {
                        rfc.listener?.onProductInstallerSelected(productInstaller)
                    }
                }
            }
            
            7 -> {
                val rfc = target as BrandViewItem
                // brand!! is evaluated only when a listener is set, so a null brand throws only in
                // that case. With no listener, the click is dropped.
                rfc.apply { listener?.onBrandSelected(brand!!) }
            }
            
            6 -> {
                val rfc = (target as AddProductInstallerAdapter)
                // A missing installer view or listener drops the click.
                rfc.installerView?.listener?.onDismissed()
            }
            
            5 -> {
                val rfc = (target as NonBlockingLoadingButton)
                // A disabled button only wiggles. An enabled one forwards the click only while
                // IDLE, so taps during loading are dropped.
                // The button keeps its animation and listener private, so they are read by name.
                if (!rfc.isEnabled) {
                    rfc.startAnimation(rfc.readPrivate("wiggleAnimation") as android.view.animation.Animation)
                    return
                }
                if (LoadingButton.State.IDLE == rfc.state) {
                    (rfc.readPrivate("onClickListener") as View.OnClickListener?)?.onClick(rfc)
                }
            }
            
            4 -> {
                val rfc = (target as SingleDataWidgetActivity)
                // The activity and the possibly null view go to a static helper.
                SingleDataWidgetActivity.openSettingsFromDeviceMissing(rfc, v)
            }
            
            3 -> {
                val rfc = (target as DefaultSignUpView)
                val listener = rfc.listener
                if (listener != null) {
                    val defaultLocale = Locale.getDefault()
                    // Extensions are removed from the default locale before it and its country
                    // reach onSignUp. For example, en-US-u-ca-gregory becomes en-US with country
                    // US.
                    val stripedLocale = defaultLocale.stripExtensions()

                    // The three field texts are passed raw, so any check that password and
                    // confirmation match happens in the listener.
                    listener.onSignUp(
                            rfc.emailField.text.toString(),
                            rfc.passwordField.text.toString(),
                            rfc.confirmField.text.toString(),
                            rfc.consents,
                            stripedLocale,
                            stripedLocale.country
                    )
                }
                        

            }
            
            2 -> {
                val rfc = (target as MaterialDatePicker<*>)
                // The picker keeps these members private, so they are reached by name.
                (rfc.readPrivate("confirmButton") as android.widget.Button).setEnabled((callPrivate(MaterialDatePicker::class.java, rfc, "getDateSelector") as com.google.android.material.datepicker.DateSelector<*>).isSelectionComplete())
                (rfc.readPrivate("headerToggleButton") as com.google.android.material.internal.CheckableImageButton).toggle()
                // inputMode flips between 1 and 0, and any other value becomes 1.
                rfc.writePrivate("inputMode", if (rfc.readPrivate("inputMode") != 1) 1 else 0)
                // These two calls run after inputMode is written, so they see the flipped value.
                callPrivate(MaterialDatePicker::class.java, rfc, "updateToggleContentDescription", rfc.readPrivate("headerToggleButton"))
                callPrivate(MaterialDatePicker::class.java, rfc, "startPickerFragment")

            }
            
            1 -> {
                val rfc = (target as ShowWacErrorView)
                rfc.listener?.onButtonClicked()
            }
            
            0 -> {
                val rfc = (target as BottomSheetHeader)
                // The action is invoked directly, with no null check.
                rfc.actionListener.invoke()
            }
            
            else -> {
                val manager = (target as ConductorManager)
                // Goes back only when the router's backstack is non-empty. With an empty
                // backstack, it logs an error and leaves navigation as it is.
                if (manager.router.backstackSize > 0) {
                    manager.goBack()
                } else {
                    Logger.error("error getCurrentBlockView, No block to go back to")
                }
            }
        }

    }
}
