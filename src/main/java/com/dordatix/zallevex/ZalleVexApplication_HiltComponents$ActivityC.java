package com.dordatix.zallevex;

import com.dordatix.sign.consents.SignUpConsentsActivity_GeneratedInjector;
import com.dordatix.sign.email.SignUpActivity_GeneratedInjector;
import com.dordatix.sign.password.creation.SignUpPasswordCreationActivity_GeneratedInjector;
import com.dordatix.sign.signin.SignInActivity_GeneratedInjector;
import com.dordatix.zallevex.nfa.NewFeatureAvailableActivity_GeneratedInjector;
import com.dordatix.zallevex.settings.WebSettingsActivity_GeneratedInjector;
import com.dordatix.android.notification.NotificationForegroundActionReceiver_GeneratedInjector;
import com.dordatix.android.securityanalyzer.foreground.SecurityAnalyzerActivity_GeneratedInjector;
import com.dordatix.base.kit.intent.sign.SignActivity_GeneratedInjector;
import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.addproducts.ProductHelpCenterActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.login.LoginActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.management.app.AppManagementActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.resume.ResumeModuleConfigurationActivity_GeneratedInjector;
import com.dordatix.base.kit.ui.trusteddevice.TrustedDeviceActivity_GeneratedInjector;
import com.dordatix.base.kit.webview.WebviewActivity_GeneratedInjector;
import com.dordatix.graph.opengl.GraphActivity_GeneratedInjector;
import com.dordatix.zallevex.install.hardware.HardwareInstallActivity_GeneratedInjector;
import com.dordatix.zallevex.install.wifi.ConfigureWifiActivity_GeneratedInjector;
import com.dordatix.zallevex.tutorial.TutorialActivity_GeneratedInjector;
import com.dordatix.zallevex.welcome.WelcomeActivity_GeneratedInjector;
import com.dordatix.zallevex.widget.center.WidgetCenterActivity_GeneratedInjector;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity_GeneratedInjector;
import com.dordatix.installer.workflows.api.software.SoftwareInstallActivity_GeneratedInjector;
import com.dordatix.installer.workflows.api.wac.WacHardwareInstallActivity_GeneratedInjector;
import com.dordatix.legals.LegalsWebViewActivity_GeneratedInjector;
import com.dordatix.runtimeconfig.ui.ConfigActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level Hilt component. Each _GeneratedInjector interface listed lets Hilt inject one
 * activity or receiver type, and an annotated class missing from this list has no injector. Two
 * WebviewActivity injectors share a simple name, so the zallevex one is written fully qualified.
 * HCDashActivity_GeneratedInjector has no import because it sits in this package. The trailing
 * entry points let activities get default ViewModel factories and build their fragment and view
 * components.
 */
public abstract class ZalleVexApplication_HiltComponents$ActivityC implements NotificationForegroundActionReceiver_GeneratedInjector,
    SecurityAnalyzerActivity_GeneratedInjector,
    SignActivity_GeneratedInjector,
    KeySharingConfigurationActivity_GeneratedInjector,
    AddProductInstallerActivity_GeneratedInjector,
    ProductHelpCenterActivity_GeneratedInjector,
    RequestInvitationActivity_GeneratedInjector,
    BelsaBexActivity_GeneratedInjector,
    LoginActivity_GeneratedInjector,
    AppManagementActivity_GeneratedInjector,
    MoveModuleActivity_GeneratedInjector,
    RenameModuleActivity_GeneratedInjector,
    EditRoomActivity_GeneratedInjector,
    ResumeModuleConfigurationActivity_GeneratedInjector,
    TrustedDeviceActivity_GeneratedInjector,
    WebviewActivity_GeneratedInjector,
    GraphActivity_GeneratedInjector,
    HCDashActivity_GeneratedInjector,
    HardwareInstallActivity_GeneratedInjector,
    ConfigureWifiActivity_GeneratedInjector,
    TutorialActivity_GeneratedInjector,
    com.dordatix.zallevex.webview.WebviewActivity_GeneratedInjector,
    WelcomeActivity_GeneratedInjector,
    WidgetCenterActivity_GeneratedInjector,
    SingleDataWidgetActivity_GeneratedInjector,
    SoftwareInstallActivity_GeneratedInjector,
    WacHardwareInstallActivity_GeneratedInjector,
    LegalsWebViewActivity_GeneratedInjector,
    ConfigActivity_GeneratedInjector,
    SignInActivity_GeneratedInjector,
    SignUpActivity_GeneratedInjector,
    SignUpConsentsActivity_GeneratedInjector,
    SignUpPasswordCreationActivity_GeneratedInjector,
    NewFeatureAvailableActivity_GeneratedInjector,
    WebSettingsActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
}
