/*
 * Builds the application's object graph as the Hilt singleton component and hands its objects to
 * the application, services, activities, view models, fragments and views. Each scoped binding
 * method reads a volatile slot that starts as a MemoizedSentinel. On the first call it builds the
 * object under a lock on that sentinel, runs reentrantCheck and stores the object, so every later
 * call returns the same instance; unscoped methods build a new object on every call. A binding
 * gets its dependencies by calling other binding methods, so the order of first calls decides
 * creation order, and inject(ZalleVexApplication) starts the longest chain, through
 * hcGlobalDispatcher and kitPeltavanProvider. The nested component classes reach the shared slots
 * through the outer instance, then either copy singletons into the injected object or build
 * per-injection interactors on them.
 */
package com.dordatix.zallevex;

import android.app.Application;
import androidx.core.util.Pair;
import com.dordatix.android.kit.zallevex.ZallevexKit;
import com.dordatix.android.kit.zallevex.ZallevexStationModuleDefault;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.android.kit.zallevex.utils.ZalleVexSettingsUrlBuilder;
import com.dordatix.android.kit.zallevex.utils.ZalleVexUrlProvider;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.pulling.AppLifecycleTracker;
import com.dordatix.android.pulling.PullingManager;
import com.dordatix.android.push.FCMProvider;
import com.dordatix.android.push.PushHandler;
import com.dordatix.android.push.PushModule_ProvideNotificationRegistrationFactory;
import com.dordatix.android.push.PushProvider;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.android.securityanalyzer.SecurityAnalyzerManager;
import com.dordatix.android.securityanalyzer.SecurityAnalyzerModule;
import com.dordatix.android.securityanalyzer.foreground.SecurityAnalyzerActivity;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.MultiKitApplication;
import com.dordatix.base.kit.core.BaseDeviceControlModule;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.core.KitModule_ProvidePullingManagerFactory;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.kit.error.action.OpenAppSystemSettingsAction;
import com.dordatix.base.kit.error.action.OpenHostAppAction;
import com.dordatix.base.kit.error.action.OpenServerStatusAction;
import com.dordatix.base.kit.error.action.OpenUrlErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.kit.error.behavior.OpenAppSystemSettingsBehavior;
import com.dordatix.base.kit.error.behavior.OpenHostAppBehavior;
import com.dordatix.base.kit.error.behavior.OpenServerStatusBehavior;
import com.dordatix.base.kit.error.behavior.OpenUrlErrorBehavior;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.kit.keysharing.ApiModule;
import com.dordatix.base.kit.keysharing.KeysharingModule;
import com.dordatix.base.kit.routing.RoutingManager;
import com.dordatix.base.kit.routing.homeselector.HomeSelectorChecker;
import com.dordatix.base.kit.routing.homeselector.HomeSelectorCheckerImpl;
import com.dordatix.base.kit.ui.addproducts.AddProductModules;
import com.dordatix.base.kit.ui.management.app.row.AppManagementExtraRowsModule;
import com.dordatix.base.kit.ui.management.module.removeapi.RemoveDeviceDialogModule;
import com.dordatix.base.kit.webview.WebviewModule;
import com.dordatix.base.kit.webview.WebviewContract;
import com.dordatix.base.kit.webview.WebviewModule_ProvideWebSettingsPresenterFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_SelectedHomeNotifierFactory;
import com.dordatix.base.peltavan.actions.HandlerRegistrar;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.CurrentHomeNotifier;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.basekeystore.BaseKeyStoreModule;
import com.dordatix.basekeystore.api.KeyStoreApiModule;
import com.dordatix.graph.dagger.GraphMeasuresModule;
import com.dordatix.keystore.KeyStoreModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideAppLifecycleTrackerFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideAppSimulationHandlerRegistrarFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideAppFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideKitsFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideZalleVexAppUrlProviderFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideZalleVexUrlProviderFactory;
import com.dordatix.zallevex.notification.SimpleAlertNotificationHandler;
import com.dordatix.zallevex.push.AlertPushHandler;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.dordatix.base.kit.devicecontrols.ControlFactory;
import com.dordatix.base.kit.devicecontrols.DeviceControlService;
import com.dordatix.base.kit.devicecontrols.DeviceControlsProvider;
import com.dordatix.base.kit.devicecontrols.GlobalDeviceControlManager;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerView;
import com.dordatix.base.kit.ui.addproducts.ProductHelpCenterActivity;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity;
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity;
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView;
import com.dordatix.base.kit.ui.error.ErrorViewModel;
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorInteractorImpl;
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView;
import com.dordatix.base.kit.ui.management.app.AppManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.kit.ui.resume.ResumeModuleConfigurationActivity;
import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.codescanner.api.CodeScanner;
import com.dordatix.graph.opengl.view.GLSurfaceView;
import com.dordatix.installer.workflows.api.software.SoftwareInstallActivity;
import com.dordatix.installer.workflows.api.wac.WacHardwareInstallActivity;
import com.google.common.collect.ImmutableList;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import com.dordatix.base.kit.error.ErrorMessageHelper;
import com.dordatix.base.kit.error.FormattedErrorFactory;
import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver_MembersInjector;
import com.dordatix.android.notification.NotificationForegroundActionReceiver_MembersInjector;
import com.dordatix.zallevex.menu.MenuModule_ProvideMenuInteractorFactory;
import com.dordatix.zallevex.widget.WidgetUpdateService_MembersInjector;
import com.dordatix.zallevex.widget.center.WidgetCenterActivity_MembersInjector;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity_MembersInjector;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dordatix.android.notification.NotificationBackgroundActionReceiver;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushModule_ProvideNotificationDispatcherFactory;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushClientImpl;
import com.dordatix.android.push.impl.FCMRegistrationImpl;
import com.dordatix.android.push.impl.FCMTokenProviderImpl;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.impl.GraphApiImpl;
import com.dordatix.base.peltavan.action.actions.user.GetUserAction;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.peltavan.action.handlers.user.GetUserActionHandler;
import com.dordatix.base.peltavan.action.handlers.user.GetUserReceivedActionHandler;
import com.dordatix.base.peltavan.actions.handlers.user.UpdateUserLangHandler;
import com.dordatix.base.peltavan.actions.handlers.user.UpdateUserLangReceivedHandler;
import com.dordatix.base.peltavan.actions.parameters.user.UpdateUserLangAction;
import com.dordatix.base.peltavan.actions.parameters.user.UpdateUserLangReceivedAction;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.AuthManagerImpl;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.request.mgt.impl.MgtClientImpl;
import com.dordatix.base.request.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManagerImpl;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.device.impl.DeviceClientImpl;
import com.dordatix.device.impl.DeviceUrlBuilderImpl;
import com.dordatix.dispatch.Dispatch;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.graph.GraphInputsManager;
import com.dordatix.graph.GraphInteractor;
import com.dordatix.graph.GraphMeasuresInteractor;
import com.dordatix.graph.opengl.OpenGLGraphBridge;
import com.dordatix.graph.storage.CacheStorage;
import com.dordatix.graph.storage.CacheStorageImpl;
import com.dordatix.graph.dagger.GraphInteractorModule;
import com.dordatix.graph.dagger.GraphRendererModule;
import com.dordatix.graph.impl.GraphMeasuresWorkerImpl;
import com.dordatix.graph.impl.GraphStorageManagerImpl;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.graph.utils.GraphCommonUtils;
import com.dordatix.graph.utils.GraphUtils;
import com.dordatix.graph.utils.ScaleIndexManager;
import com.dordatix.graph.animation.FadeBarsAnimation;
import com.dordatix.graph.animation.FadeLineAnimation;
import com.dordatix.graph.animation.FadePiledBarsAnimation;
import com.dordatix.graph.animation.FadeSurfaceAnimation;
import com.dordatix.graph.animation.FadeTopIconsAnimation;
import com.dordatix.graph.animation.ScaleAnimation;
import com.dordatix.graph.animation.TranslateAnimation;
import com.dordatix.graph.opengl.renderer.OpenGLGraphRenderer;
import com.dordatix.graph.renderer.manager.AnimationManager;
import com.dordatix.graph.renderer.manager.GraphicsManager;
import com.dordatix.graph.renderer.manager.HorizontalAxisManager;
import com.dordatix.graph.renderer.manager.IndicatorsManager;
import com.dordatix.graph.renderer.manager.ScreenManager;
import com.dordatix.graph.renderer.manager.VerticalAxisManager;
import com.dordatix.graph.renderer.subrenderer.BarRenderer;
import com.dordatix.graph.renderer.subrenderer.CursorManager;
import com.dordatix.graph.renderer.subrenderer.IconRenderer;
import com.dordatix.graph.renderer.subrenderer.LinesRenderer;
import com.dordatix.graph.renderer.subrenderer.PiledBarRenderer;
import com.dordatix.graph.renderer.subrenderer.WindRenderer;
import com.dordatix.graph.utils.EnergyUtils;
import android.animation.ValueAnimator;
import app.callbacks2.SwitchingCallback;
import com.dordatix.zallevex.advice.AdviceModule_ProvideAdviceInteractorFactory;
import com.dordatix.zallevex.advice.AdviceModule;
import com.dordatix.zallevex.api.ZalleVexApiImpl;
import com.dordatix.zallevex.autologin.AutoLoginInteractorImpl;
import com.dordatix.zallevex.autologin.AutoLoginModule;
import com.dordatix.zallevex.autologin.AutoLoginView;
import com.dordatix.zallevex.dagger.HCInteractorsModule;
import com.dordatix.zallevex.dagger.HCModuleDefault;
import com.dordatix.zallevex.dagger.HCModuleDefault_GetWeatherStationGlobalNotifierFactory;
import com.dordatix.zallevex.dagger.HCModuleDefault_GetWeatherstationDispatcherFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationCompatModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule;
import com.dordatix.android.kit.zallevex.ZallevexStationModuleDefault_ProvideZallevexDataNotifierFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideSignConfigurationFactory;
import com.dordatix.zallevex.dagger.ZalleVexSignInteractorImpl;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfigurationCompat;
import com.dordatix.zallevex.dagger.legacy.BaseModuleDefault;
import com.dordatix.zallevex.dagger.legacy.BasePeltavanModuleDefault;
import com.dordatix.zallevex.dagger.legacy.CompatModule;
import com.dordatix.zallevex.dagger.legacy.GraphModuleDefault;
import com.dordatix.zallevex.dagger.legacy.UtilsModuleDefault;
import com.dordatix.zallevex.dashboard.DashboardModule_ProvideDashboardInteractorFactory;
import com.dordatix.zallevex.dashboard.DashboardModule;
import com.dordatix.zallevex.dashboard.DashboardRewindControllerView;
import com.dordatix.zallevex.dashboard.DashboardModule_ProvideDashboardRewindInteractorFactory;
import com.dordatix.zallevex.dashboard.RewindCache;
import com.dordatix.zallevex.graphs.GraphInputsManagerImpl;
import com.dordatix.zallevex.graphs.GraphInputsModule;
import com.dordatix.zallevex.install.hardware.HardwareErrorWorkflowFactory;
import com.dordatix.zallevex.install.hardware.HardwareInstallActivity;
import com.dordatix.zallevex.install.hardware.HardwareInstallInteractorImpl;
import com.dordatix.zallevex.install.hardware.HardwareInstallModule;
import com.dordatix.zallevex.install.hardware.HardwareWorkflowFactory;
import com.dordatix.zallevex.install.wifi.ConfigureWifiActivity;
import com.dordatix.zallevex.install.wifi.ConfigureWifiInteractorImpl;
import com.dordatix.zallevex.install.wifi.ConfigureWifiModule;
import com.dordatix.zallevex.menu.MenuModule;
import com.dordatix.zallevex.menu.MenuView;
import com.dordatix.zallevex.peltavan.HCGlobalDispatcher;
import com.dordatix.zallevex.peltavan.HCGlobalNotifier;
import com.dordatix.zallevex.peltavan.HCPeltavanModule;
import com.dordatix.zallevex.peltavan.HCPeltavanModule_GlobalDispatcherFactory;
import com.dordatix.zallevex.peltavan.HCPeltavanModule_GlobalNotifierFactory;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;
import com.dordatix.zallevex.nfa.NewFeatureAvailableActivity;
import com.dordatix.zallevex.nfa.NewFeatureAvailableInteractor;
import com.dordatix.zallevex.nfa.NewFeatureAvailableInteractorImpl;
import com.dordatix.zallevex.nfa.NewFeatureAvailableModule;
import com.dordatix.zallevex.nfa.NewFeatureAvailableView;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;
import com.dordatix.zallevex.routing.RoutingModule;
import com.dordatix.zallevex.routing.RoutingModule_ProvideRoutingInteractorFactory;
import com.dordatix.zallevex.welcome.WelcomeActivity;
import com.dordatix.zallevex.welcome.WelcomeInteractorImpl;
import com.dordatix.zallevex.settings.WebSettingsActivity;
import com.dordatix.zallevex.settings.WebSettingsInteractor;
import com.dordatix.zallevex.settings.WebSettingsModule_ProvideWebSettingsInteractorFactory;
import com.dordatix.zallevex.settings.WebSettingsModule;
import com.dordatix.zallevex.settings.WebSettingsView;
import com.dordatix.zallevex.tutorial.TutorialActivity;
import com.dordatix.zallevex.tutorial.TutorialDashboardInteractorImpl;
import com.dordatix.zallevex.tutorial.TutorialDashboardView;
import com.dordatix.zallevex.tutorial.TutorialInteractor;
import com.dordatix.zallevex.tutorial.TutorialModule_ProvideTutorialInteractorFactory;
import com.dordatix.zallevex.tutorial.TutorialModule;
import com.dordatix.zallevex.tutorial.TutorialRewindAccessView;
import com.dordatix.zallevex.tutorial.TutorialRewindControllerView;
import com.dordatix.zallevex.tutorial.TutorialRewindInteracorImpl;
import com.dordatix.zallevex.tutorial.TutorialsView;
import com.dordatix.zallevex.widget.WidgetInteractor;
import com.dordatix.zallevex.widget.WidgetModule_ProvideWidgetInteractorFactory;
import com.dordatix.zallevex.widget.WidgetModule;
import com.dordatix.zallevex.widget.WidgetUpdateService;
import com.dordatix.zallevex.widget.center.WidgetCenterActivity;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.legals.LegalsWebViewModule_ProvideWebViewInteractorFactory;
import com.dordatix.legals.LegalsWebViewModule;
import com.dordatix.lib_netcom_bt.BtKit;
import com.dordatix.lib_netcom_bt.dagger.BtModule;
import com.dordatix.lib_netcom_bt.iap.BtIapKit;
import com.dordatix.lib_netcom_bt.iap.BtIapStackModule;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.api.MeasuresApi;
import com.dordatix.measures.impl.MeasuresApiImpl;
import com.dordatix.measures.impl.MeasuresManagerDemo;
import com.dordatix.measures.impl.MeasuresManagerImpl;
import com.dordatix.measures.impl.MeasuresUrlBuilderImpl;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.netcom.NetcomModule;
import com.dordatix.netcom.tcp.NetcomTCPModule_ProvideKitFactory;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.netcom.tcp.NetcomTCPModule;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.ErrorsNotifierImpl;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.ui.ConfigActivity;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.sign.LogOutManagerImpl;
import com.dordatix.sign.consents.SignUpConsentsActivity;
import com.dordatix.sign.consents.SignUpConsentsContract;
import com.dordatix.sign.consents.SignUpConsentsDefaultInteractorImpl;
import com.dordatix.sign.dagger.SignModule;
import com.dordatix.sign.email.SignUpActivity;
import com.dordatix.sign.email.SignUpEmailContract;
import com.dordatix.sign.email.SignUpEmailDefaultInteractorImpl;
import com.dordatix.sign.password.creation.SignUpPasswordCreationActivity;
import com.dordatix.sign.password.creation.SignUpPasswordCreationContract;
import com.dordatix.sign.password.creation.SignUpPasswordCreationDefaultInteractorImpl;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthChecker;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthCheckerImpl;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthCheckerNoImpl;
import com.dordatix.sign.signin.SignInActivity;
import com.dordatix.sign.signin.SignInContract;
import com.dordatix.sign.signin.SignInDefaultInteractorImpl;
import com.dordatix.sign.signin.SignInManager;
import com.dordatix.sign.signin.SignInManagerImpl;
import com.dordatix.storage.impl.StorageManagerImpl;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.impl.VolleyHttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import com.dordatix.wacmanager.WacManager;
import com.dordatix.wacmanager.WacModule;
import com.dordatix.wacmanager.WacModule_ProvideWacManagerFactory;
import com.dordatix.wacmanager.ui.ProductPickerManager;
import com.nulabinc.zxcvbn.Zxcvbn;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MemoizedSentinel;

import java.util.EnumSet;
import java.util.Objects;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.dordatix.base.accountapi.impl.AccountApiImpl;
import com.dordatix.base.accountapi.impl.AccountUrlBuilderImpl;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.kit.core.ApplicationManager;
import com.dordatix.base.kit.core.KitModule_HomeApiFactory;
import com.dordatix.base.kit.core.KitModule_ProvideKitExtensionsFactory;
import com.dordatix.base.kit.core.KitModule_ProvideKitPeltavanProviderFactory;
import com.dordatix.base.kit.core.KitModule_ProvideProductsFactory;
import com.dordatix.base.kit.core.KitModule_UrlBuilderFactory;
import com.dordatix.base.kit.core.KitPeltavanProvider;
import com.dordatix.base.kit.peltavan.handlers.ColdStartActionHandler;
import com.dordatix.base.kit.peltavan.handlers.SyncAppHandler;
import com.dordatix.base.kit.push.EmbeddedJsonPushDropManager;
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.kit.push.PushCorrelationManager;
import com.dordatix.base.kit.push.PushModule_ProvideEmbeddedJsonPushCreatorFactory;
import com.dordatix.base.kit.push.PushModule_ProvideEmbeddedJsonPushMapperFactory;
import com.dordatix.base.kit.push.PushSequenceIdManager;
import com.dordatix.base.mapper.GetHomeUsersDataMapper;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetReadOnlyDeviceStatusMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.model.order.RoomsOrderManager;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_BaseDataDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_BaseDataNotifierFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_HomeDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_HomeNotifierFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_HomesDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_ModuleDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_ModulesDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_RoomDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_RoomsDispatcherFactory;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomesDispatcher;
import com.dordatix.base.peltavan.dispatchers.ModuleDispatcher;
import com.dordatix.base.peltavan.dispatchers.ModulesDispatcher;
import com.dordatix.base.peltavan.dispatchers.RoomDispatcher;
import com.dordatix.base.peltavan.dispatchers.RoomsDispatcher;
import com.dordatix.base.peltavan.notifier.HomeBridgeListNotifier;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.ModulesNotifier;
import com.dordatix.base.peltavan.notifier.RoomListNotifier;
import com.dordatix.base.peltavan.notifier.RoomModuleListNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;
import com.dordatix.basekeystore.api.KeyStoreApi;
import com.dordatix.basekeystore.api.KeyStoreApiImpl;
import com.dordatix.basekeystore.api.KeyStoreUrlBuilder;
import com.dordatix.basekeystore.configurer.KeyStoreConfigurerFactory;
import com.dordatix.basekeystore.keychain.KeychainConfigurerImpl;
import com.dordatix.basekeystore.keychain.KeychainManagerImpl;
import com.dordatix.basekeystore.keychain.KeychainUpdater;
import com.dordatix.basekeystore.keychain.migration.KeychainMigrationManager;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceKeystoreStorageImpl;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManager;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManagerImpl;
import com.dordatix.keystore.KeyStoreManager;
import com.dordatix.keystore.KeyStoreModule_ProvideExternalValuePersistorFactoryFactory;
import com.dordatix.keystore.KeyStoreModule_ProvideExternalValuePersistorProviderFactory;
import com.dordatix.keystore.KeyStoreModule_ProvideFileHelperFactory;
import com.dordatix.keystore.KeyStoreModule_ProvideKeyStoreManagerFactory;
import com.dordatix.keystore.KeyStoreModule_ProvideKeyStoreQueueFactory;
import com.dordatix.keystore.KeyStoreModule_ProvideKeysGeneratorFactory;
import com.dordatix.keystore.KeychainConfigurer;
import com.dordatix.keystore.KeychainManager;
import com.dordatix.api.parameters.ParametersMapper;
import java.security.SecureRandom;
import com.dordatix.base.kit.ui.trusteddevice.TrustedDeviceViewModel;
import com.dordatix.base.kit.install.assistant.BelsaBexEntry;
import com.dordatix.base.kit.install.assistant.BelsaBexManager;
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerInteractorImpl;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity_MembersInjector;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationInteractorImpl_Factory;
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardInteractorImpl;
import com.dordatix.base.kit.ui.belsabex.BelsaBexInteractorImpl;
import com.dordatix.base.kit.ui.management.app.AppManagementInteractor;
import com.dordatix.base.kit.ui.management.app.AppManagementRow;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleModule;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleModule_ProvideMoveModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleInteractorImpl;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule_ProvideEditRoomInteractorFactory;
import com.dordatix.base.kit.ui.resume.ResumeConfigurationInteractorImpl;
import com.dordatix.base.kit.utils.DefaultNameManager;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.graph.view.SurfaceViewManager;
import com.dordatix.installer.workflows.api.software.SoftwareInstallInteractorImpl;
import com.dordatix.installer.workflows.api.software.configuration.SoftwareInstallConfiguration;
import com.dordatix.installer.workflows.api.software.factory.SoftwareInstallerWorkflowFactory;
import com.dordatix.installer.workflows.api.wac.WacHardwareInstallInteractorImpl;
import com.dordatix.installer.workflows.api.wac.configuration.WacHardwareInstallConfiguration;
import com.dordatix.installer.workflows.api.wac.factory.WacHardwareInstallerWorkflowFactory;
import com.dordatix.base.model.GlobalData;
import com.dordatix.peltavan.notifiers.Notifier;

/**
 * Every module and scoped slot is a public field, so the static helpers and the nested components
 * can read and fill them directly. SingletonCImpl extends this class and also sets the non-final
 * kit-layer module fields. A binding that reads one of those modules before it is set fails,
 * either in Objects.requireNonNull or on a null dereference.
 */
public class DaggerZalleVexApplication_HiltComponents_SingletonC
    extends ZalleVexApplication_HiltComponents$SingletonC {
  /**
   * Supplies the application Context and Application through the two ApplicationContextModule
   * provider factories. Nearly every binding and injection method asks it for the Context each
   * time instead of keeping its own reference.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Only null-checked before storageManager, timeServer, weatherStationTimeServer, mgtClient,
   * authClient and authManager are built. Those objects are constructed here directly, so none of
   * this module's methods is called for them.
   */
  public final BaseModuleDefault baseModuleDefault;

  /**
   * Passed to the ZalleVexApplicationModule factories for the app, kits, URL providers, lifecycle
   * tracker, sign configuration and simulation registrar. It is also null-checked before the URL
   * builders, auth configuration, parameters, scopes and notification view config that this class
   * builds itself.
   */
  public final ZalleVexApplicationModule zalleVexApplicationModule;

  /**
   * The legacy peltavan module of this app's dagger.legacy package; it guards userNotifier,
   * userDispatcher and baseApi. The kit layer's class with the same simple name sits in
   * kitBasePeltavanModuleDefault and serves the home, room and module graph.
   */
  public final BasePeltavanModuleDefault basePeltavanModuleDefault;

  /**
   * Guards the Volley HTTP client, the Jackson mapper and the errors notifier, all three
   * constructed directly here.
   */
  public final UtilsModuleDefault utilsModuleDefault;

  /**
   * Guards the FCM token provider, push client and registration, which this class builds with
   * their constructors.
   */
  public final FCMModule fcmModule;

  /**
   * Guards the compat wrappers for the HTTP client, storage, parameters and auth manager. Each
   * wrapper adapts one shared base object to the older com.dordatix interface, and no wrapper is a
   * second copy of its base object.
   */
  public final CompatModule compatModule;

  /**
   * The android push module. pushDispatcher and pushRegistration call its factories, and
   * pushRegistration does so without a null check, so this field must be set before the first push
   * registration is requested.
   */
  public final PushModule pushModule;

  /**
   * Guards the notification helper and manager, the chain that ends in the view config built from
   * zalleVexApplicationModule.
   */
  public final NotificationModule notificationModule;

  /**
   * Its methods build the global notifier and the application-state dispatcher.
   * applicationStateDispatcher calls it directly without a null check.
   */
  public final HCPeltavanModule hcPeltavanModule;

  /**
   * Its factories build the weather-station dispatcher and global notifier. It also guards the
   * weather-station API, request manager and the stations and forecasts notifiers.
   */
  public final HCModuleDefault hcModuleDefault;

  /**
   * Both of its methods run, one wrapping the result of the other, to produce the single
   * RuntimeConfig of the process.
   */
  public final RuntimeConfigModule runtimeConfigModule;

  /**
   * Guards storageManagerImpl, the graph storage manager and each GraphSettings built for a graph
   * renderer.
   */
  public final GraphRendererModule graphRendererModule;

  /**
   * Guards measuresUrlBuilder and graphInputsManager.
   */
  public final GraphInputsModule graphInputsModule;

  /**
   * Guards measuresApi and the worker, utils and interactor that GraphActivity injection builds.
   */
  public final GraphInteractorModule graphInteractorModule;

  /**
   * Handed to the routing interactor factory on each HCDashActivity injection.
   */
  public final RoutingModule routingModule;

  /**
   * Guards rewindCache and feeds the dashboard and rewind interactor factories; both of those
   * interactors are built per injection.
   */
  public final DashboardModule dashboardModule;

  /**
   * Feeds the tutorial interactor factory and guards the per-view tutorial dashboard and rewind
   * interactors.
   */
  public final TutorialModule tutorialModule;

  /**
   * Guards each NewFeatureAvailableInteractor that the unscoped binding builds.
   */
  public final NewFeatureAvailableModule newFeatureAvailableModule;

  /**
   * bonjourManager calls it directly, with the context and runtimeConfig and without a null check.
   */
  public final BonjourModule bonjourModule;

  /**
   * Builds a new TCP NetcomKit for each hardware or WAC install injection, always on the shared
   * BonjourManager.
   */
  public final NetcomTCPModule netcomTCPModule;

  /**
   * Guards the new BtKit that each hardware workflow factory builds.
   */
  public final BtModule btModule;

  /**
   * Its provideKit wraps each new BtKit in the BtIapKit that the hardware workflow receives.
   */
  public final BtIapStackModule btIapStackModule;

  /**
   * Guards the one NetcomManager.
   */
  public final NetcomModule netcomModule;

  /**
   * Its provideDeviceClient builds the one DeviceClient; it also guards the compat auth
   * configuration.
   */
  public final ZalleVexApplicationCompatModule zalleVexApplicationCompatModule;

  /**
   * widgetInteractor passes it to the widget factory without a null check.
   */
  public final WidgetModule widgetModule;

  /**
   * Guards each ZalleVexSignInteractorImpl that signInteractor builds.
   */
  public final HCInteractorsModule hcInteractorsModule;

  /**
   * Passed to the WacManager factory. Every wacManager call builds a new manager with it.
   */
  public final WacModule wacModule;

  /**
   * Feeds the legals web view interactor factory.
   */
  public final LegalsWebViewModule legalsWebViewModule;

  /**
   * Guards the objects of the sign screens: the sign-in manager, the logout manager, the password
   * checker and the sign interactor slots.
   */
  public final SignModule signModule;

  /**
   * Guards the graph API that the first DashboardRewindControllerView injection builds.
   */
  public final GraphModuleDefault graphModuleDefault;

  /**
   * Feeds the web settings interactor factory, which runs once for the whole process.
   */
  public final WebSettingsModule webSettingsModule;

  // Lazily created singletons; a MemoizedSentinel marks an instance that is not created yet.
  public volatile Object storageManager = new MemoizedSentinel();

  /**
   * ZalleVexAuthConfiguration built on storageManager. mgtClient, authClient and authManager all
   * read this one object, and authConfigurationCompat wraps it.
   */
  public volatile Object authConfiguration = new MemoizedSentinel();

  public volatile Object userNotifier = new MemoizedSentinel();

  /**
   * The one VolleyHttpClient. httpClientCompat wraps this same object, so the base and compat
   * stacks send their requests through a single client.
   */
  public volatile Object httpClient = new MemoizedSentinel();

  public volatile Object mapper = new MemoizedSentinel();

  /**
   * ZalleVexApplicationParameters, shared by the base clients and wrapped once by
   * applicationParametersCompat for the compat ones.
   */
  public volatile Object applicationParameters = new MemoizedSentinel();

  public volatile Object mgtUrlBuilder = new MemoizedSentinel();

  public volatile Object mgtClient = new MemoizedSentinel();

  public volatile Object authClient = new MemoizedSentinel();

  public volatile Object authManager = new MemoizedSentinel();

  public volatile Object urlBuilder = new MemoizedSentinel();

  public volatile Object fcmUrlBuilder = new MemoizedSentinel();

  public volatile Object fcmPushClient = new MemoizedSentinel();

  /**
   * Not the same object as storageManagerImpl. This slot wraps the base storage manager, while
   * storageManagerImpl holds a separate com.dordatix.storage.impl object used by the graph code.
   */
  public volatile Object storageManagerCompat = new MemoizedSentinel();

  public volatile Object applicationParametersCompat = new MemoizedSentinel();

  public volatile Object fcmTokenProvider = new MemoizedSentinel();

  public volatile Object fcmRegistration = new MemoizedSentinel();

  public volatile Object pushDispatcher = new MemoizedSentinel();

  public volatile Object notificationViewConfig = new MemoizedSentinel();

  public volatile Object notificationHelper = new MemoizedSentinel();

  public volatile Object notificationManager = new MemoizedSentinel();

  public volatile Object errorsNotifier = new MemoizedSentinel();

  public volatile Object routingNotifier = new MemoizedSentinel();

  public volatile Object weatherStationsNotifier = new MemoizedSentinel();

  public volatile Object forecastsNotifier = new MemoizedSentinel();

  public volatile Object baseWeatherStationNotifier = new MemoizedSentinel();

  public volatile Object hcGlobalNotifier = new MemoizedSentinel();

  /**
   * Holds the com.dordatix.zallevex.api ZalleVexApiImpl on the base stack. zalleVexStationApi
   * holds a different class from the kit package, on the compat stack.
   */
  public volatile Object weatherStationApi = new MemoizedSentinel();

  public volatile Object zalleVexStationApi = new MemoizedSentinel();

  /**
   * The compat MgtClient for the kit sign configuration and the WAC install; it is separate from
   * the base mgtClient.
   */
  public volatile Object mgtClientCompat = new MemoizedSentinel();

  /**
   * Two TimeServer slots exist. This one holds base.request.tools.TimeServerImpl, and
   * weatherStationTimeServer holds base.tools.impl.TimeServerImpl; each is a distinct instance.
   */
  public volatile Object timeServer = new MemoizedSentinel();

  public volatile Object weatherStationRequestManager = new MemoizedSentinel();

  public volatile Object applicationStateDispatcher = new MemoizedSentinel();

  public volatile Object baseApi = new MemoizedSentinel();

  public volatile Object userDispatcher = new MemoizedSentinel();

  public volatile Object baseWeatherStationDispatcher = new MemoizedSentinel();

  public volatile Object hcGlobalDispatcher = new MemoizedSentinel();

  /**
   * One RuntimeConfig for the process. Its first creation supplies the config that the URL
   * provider, BonjourManager and every WacManager are built with.
   */
  public volatile Object runtimeConfig = new MemoizedSentinel();

  public volatile Object storageManagerImpl = new MemoizedSentinel();

  /**
   * Holds the application Context itself once requested, not a new object. Several URL-building
   * bindings read base_url through it.
   */
  public volatile Object baseContext = new MemoizedSentinel();

  public volatile Object measuresUrlBuilder = new MemoizedSentinel();

  /**
   * No binding method fills this slot. GraphActivity and DashboardRewindControllerView injection
   * each build MeasuresApiImpl here with the same double check, and whichever runs first stores
   * the instance the other one reuses.
   */
  public volatile Object measuresApi = new MemoizedSentinel();

  public volatile Object graphInputsManager = new MemoizedSentinel();

  /**
   * Filled only by GraphActivity injection, with a GraphStorageManagerImpl over
   * storageManagerImpl.
   */
  public volatile Object graphStorageManager = new MemoizedSentinel();

  public volatile Object rewindCache = new MemoizedSentinel();

  public volatile Object tutorialInteractor = new MemoizedSentinel();

  public volatile Object bonjourManager = new MemoizedSentinel();

  public volatile Object netcomManager = new MemoizedSentinel();

  public volatile Object httpClientCompat = new MemoizedSentinel();

  public volatile Object authConfigurationCompat = new MemoizedSentinel();

  public volatile Object deviceUrlBuilder = new MemoizedSentinel();

  public volatile Object deviceClient = new MemoizedSentinel();

  public volatile Object widgetInteractor = new MemoizedSentinel();

  public volatile Object authManagerCompat = new MemoizedSentinel();

  /**
   * The EnumSet is stored and handed out as is. A caller that changes it changes the scopes every
   * later caller and the sign-in manager see.
   */
  public volatile Object authScopes = new MemoizedSentinel();

  public volatile Object signInManager = new MemoizedSentinel();

  /**
   * This slot and the other sign interactor slots are filled inside the activity injection
   * methods, not by binding methods. The first screen of each kind creates the interactor, and
   * every later screen of that kind shares it.
   */
  public volatile Object signUpConsentsInteractor = new MemoizedSentinel();

  public volatile Object signUpEmailInteractor = new MemoizedSentinel();

  public volatile Object passwordStrengthChecker = new MemoizedSentinel();

  public volatile Object kitPasswordStrengthChecker = new MemoizedSentinel();

  public volatile Object signUpPasswordInteractor = new MemoizedSentinel();

  public volatile Object logOutManager = new MemoizedSentinel();

  /**
   * Holds the SignInDefaultInteractorImpl for SignInActivity. It is a different object from the
   * ZalleVexSignInteractorImpl that signInteractor() builds on every call.
   */
  public volatile Object signInInteractor = new MemoizedSentinel();

  /**
   * Filled on the first DashboardRewindControllerView injection with GraphApiImpl on the base
   * stack.
   */
  public volatile Object graphApi = new MemoizedSentinel();

  /**
   * Filled on the first WebSettingsView injection. The interactor keeps the one signInteractor()
   * result it was built with for the rest of the process.
   */
  public volatile Object webSettingsInteractor = new MemoizedSentinel();

  // Slots of the kit layer bindings (app, routing, pulling) that the application and the launcher
  // need.
  public volatile Object app = new MemoizedSentinel();

  /**
   * Read by app(), zalleVexSettingsUrlBuilder and HCDashActivity, so all of them resolve URLs from
   * one provider built on the runtime config.
   */
  public volatile Object zalleVexAppUrlProvider = new MemoizedSentinel();

  public volatile Object zalleVexSettingsUrlBuilder = new MemoizedSentinel();

  public volatile Object kitIntentHelper = new MemoizedSentinel();

  public volatile Object pushRegistration = new MemoizedSentinel();

  public volatile Object alertPushHandler = new MemoizedSentinel();

  public volatile Object simpleAlertNotificationHandler = new MemoizedSentinel();

  /**
   * Root of the kit-layer notifier tree: the home notifier is its child, and the selected-home,
   * user and current-home notifiers receive reductions of each base data.
   */
  public volatile Object baseDataNotifier = new MemoizedSentinel();

  public volatile Object currentHomeNotifier = new MemoizedSentinel();

  public volatile Object selectedHomeNotifier = new MemoizedSentinel();

  public volatile Object zallevexDataNotifier = new MemoizedSentinel();

  public volatile Object zalleVexDevicesNotifier = new MemoizedSentinel();

  /**
   * The kit that kits() is built from. Its data notifier is the same one the dashboard, menu,
   * widget and tutorial interactors receive.
   */
  public volatile Object zallevexKit = new MemoizedSentinel();

  public volatile Object kits = new MemoizedSentinel();

  public volatile Object homeSelectorChecker = new MemoizedSentinel();

  /**
   * Shared by HCDashActivity's routing interactor, the device controls service and the cold start
   * handler of the kit peltavan provider.
   */
  public volatile Object routingManager = new MemoizedSentinel();

  public volatile Object formattedErrorManager = new MemoizedSentinel();

  public volatile Object kitLogOutManager = new MemoizedSentinel();

  public volatile Object appLifecycleTracker = new MemoizedSentinel();

  public volatile Object apiCache = new MemoizedSentinel();

  public volatile Object pullingManager = new MemoizedSentinel();

  public volatile Object weatherStationTimeServer = new MemoizedSentinel();

  public volatile Object securityAnalyzerManager = new MemoizedSentinel();

  public volatile Object homeNotifier = new MemoizedSentinel();

  public volatile Object roomListNotifier = new MemoizedSentinel();

  public volatile Object roomNotifier = new MemoizedSentinel();

  public volatile Object moduleNotifier = new MemoizedSentinel();

  public volatile Object roomFilterManager = new MemoizedSentinel();

  /**
   * The kit layer's home API. The home, room and module dispatchers and the kit peltavan provider
   * all call this one instance.
   */
  public volatile Object homeApi = new MemoizedSentinel();

  public volatile Object homeDispatcher = new MemoizedSentinel();

  public volatile Object baseDataDispatcher = new MemoizedSentinel();

  public volatile Object roomDispatcher = new MemoizedSentinel();

  public volatile Object moduleDispatcher = new MemoizedSentinel();

  public volatile Object modulesDispatcher = new MemoizedSentinel();

  /**
   * Created during hcGlobalDispatcher. Filling it registers the kit handlers on the shared base
   * data and home dispatchers.
   */
  public volatile Object kitPeltavanProvider = new MemoizedSentinel();

  public volatile Object keyStoreApi = new MemoizedSentinel();

  /**
   * The key store trio (keychainManager, keychainUpdater, keyStoreManager) refers to itself in a
   * circle; the updater reaches keyStoreManager only through a Lazy.
   */
  public volatile Object keychainManager = new MemoizedSentinel();

  public volatile Object keychainUpdater = new MemoizedSentinel();

  public volatile Object keyStoreManager = new MemoizedSentinel();

  public volatile Object trustedDeviceManager = new MemoizedSentinel();

  /**
   * Shared by the BelsaBex screen and every BelsaBex card view.
   */
  public volatile Object belsaBexManager = new MemoizedSentinel();

  // Modules of the kit layer. SingletonCImpl sets them right after construction; the bindings
  // above only check them for null, as they do with the final modules.
  public AddProductModules addProductModules;

  public ApiModule apiModule;

  public AppManagementExtraRowsModule appManagementExtraRowsModule;

  /**
   * Only null-checked in DeviceControlService injection, before the control manager is built.
   */
  public BaseDeviceControlModule baseDeviceControlModule;

  /**
   * Guards keychainManager and keychainUpdater.
   */
  public BaseKeyStoreModule baseKeyStoreModule;

  /**
   * A different class from basePeltavanModuleDefault despite the same simple name. All factory
   * calls of the kit's home, room and module dispatchers and notifiers take this one.
   */
  public com.dordatix.base.peltavan.BasePeltavanModuleDefault kitBasePeltavanModuleDefault;

  /**
   * Null-checked only in DashboardRewindControllerView injection, before the rewind graph settings
   * are built.
   */
  public GraphMeasuresModule graphMeasuresModule;

  /**
   * Feeds the data notifier factory and guards the devices notifier and the ZallevexKit.
   */
  public ZallevexStationModuleDefault zallevexStationModuleDefault;

  public KeyStoreApiModule keyStoreApiModule;

  /**
   * Its factories supply the key store queue, file helper, keys generator and external value
   * persistors.
   */
  public KeyStoreModule keyStoreModule;

  public KeysharingModule keysharingModule;

  /**
   * Its factories build the kit URL builder, home API, pulling manager and peltavan provider. It
   * also guards the intent helper, error manager, logout manager, API cache and room filter.
   */
  public KitModule kitModule;

  /**
   * The base.kit.push module, a different class from pushModule. It supplies the embedded JSON
   * push creator and mapper.
   */
  public com.dordatix.base.kit.push.PushModule kitPushModule;

  public RemoveDeviceDialogModule removeDeviceDialogModule;

  /**
   * securityAnalyzerManager dereferences it without a null check, so it must be set before the
   * first call there.
   */
  public SecurityAnalyzerModule securityAnalyzerModule;

  /**
   * Feeds the web view presenter factory for both web view screens.
   */
  public WebviewModule webviewModule;

  /**
   * Stores the modules it receives and creates nothing. SingletonCImpl passes the arguments by
   * position in exactly this order, so a reordering here must be matched there.
   */
  public DaggerZalleVexApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      BaseModuleDefault baseModuleDefaultParam,
      BasePeltavanModuleDefault basePeltavanModuleDefaultParam,
      BonjourModule bonjourModuleParam,
      BtIapStackModule btIapStackModuleParam,
      BtModule btModuleParam,
      CompatModule compatModuleParam,
      DashboardModule dashboardModuleParam,
      FCMModule fcmModuleParam,
      GraphInputsModule graphInputsModuleParam,
      GraphInteractorModule graphInteractorModuleParam,
      GraphModuleDefault graphModuleDefaultParam,
      GraphRendererModule graphRendererModuleParam,
      PushModule pushModuleParam,
      HCInteractorsModule hCInteractorsModuleParam,
      HCModuleDefault hCModuleDefaultParam,
      HCPeltavanModule hCPeltavanModuleParam,
      ZalleVexApplicationCompatModule zalleVexApplicationCompatModuleParam,
      ZalleVexApplicationModule zalleVexApplicationModuleParam,
      LegalsWebViewModule legalsWebViewModuleParam,
      NetcomModule netcomModuleParam,
      NetcomTCPModule netcomTCPModuleParam,
      NewFeatureAvailableModule newFeatureAvailableModuleParam,
      NotificationModule notificationModuleParam,
      RoutingModule routingModuleParam,
      RuntimeConfigModule runtimeConfigModuleParam,
      SignModule signModuleParam,
      TutorialModule tutorialModuleParam,
      UtilsModuleDefault utilsModuleDefaultParam,
      WacModule wacModuleParam,
      WebSettingsModule webSettingsModuleParam,
      WidgetModule widgetModuleParam) {
    // Assignment order carries no meaning, because no binding can run before the constructor
    // returns; the first real object is built on the first binding call.
    this.applicationContextModule = applicationContextModuleParam;
    this.baseModuleDefault = baseModuleDefaultParam;
    this.zalleVexApplicationModule = zalleVexApplicationModuleParam;
    this.basePeltavanModuleDefault = basePeltavanModuleDefaultParam;
    this.utilsModuleDefault = utilsModuleDefaultParam;
    this.fcmModule = fcmModuleParam;
    this.compatModule = compatModuleParam;
    this.pushModule = pushModuleParam;
    this.notificationModule = notificationModuleParam;
    this.hcPeltavanModule = hCPeltavanModuleParam;
    this.hcModuleDefault = hCModuleDefaultParam;
    this.runtimeConfigModule = runtimeConfigModuleParam;
    this.graphRendererModule = graphRendererModuleParam;
    this.graphInputsModule = graphInputsModuleParam;
    this.graphInteractorModule = graphInteractorModuleParam;
    this.routingModule = routingModuleParam;
    this.dashboardModule = dashboardModuleParam;
    this.tutorialModule = tutorialModuleParam;
    this.newFeatureAvailableModule = newFeatureAvailableModuleParam;
    this.bonjourModule = bonjourModuleParam;
    this.netcomTCPModule = netcomTCPModuleParam;
    this.btModule = btModuleParam;
    this.btIapStackModule = btIapStackModuleParam;
    this.netcomModule = netcomModuleParam;
    this.zalleVexApplicationCompatModule = zalleVexApplicationCompatModuleParam;
    this.widgetModule = widgetModuleParam;
    this.hcInteractorsModule = hCInteractorsModuleParam;
    this.wacModule = wacModuleParam;
    this.legalsWebViewModule = legalsWebViewModuleParam;
    this.signModule = signModuleParam;
    this.graphModuleDefault = graphModuleDefaultParam;
    this.webSettingsModule = webSettingsModuleParam;
  }

  /**
   * Guard of every scoped slot, with the check Dagger's DoubleCheck makes (its own method is not
   * public in the Dagger version the app uses). A slot that no longer holds its sentinel was filled
   * while this instance was being created; storing a different object would break the singleton.
   */
  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    boolean isReentrant = !(currentInstance instanceof MemoizedSentinel);
    // Example: building A reaches a chain that calls A again on the same thread. The monitor is
    // reentrant, so the inner call still sees the sentinel, builds A2 and stores it. Back in the
    // outer call, currentInstance is A2 and newInstance is A1; they differ, so the exception is
    // thrown. Had the inner call stored A1 itself, the check would pass.
    if (isReentrant && currentInstance != newInstance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
          + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }
    // Callers store their own local right after this call, so the returned value is not what they
    // keep; it is the same object anyway.
    return newInstance;
  }

  /**
   * Static form that takes the component as a parameter; the Wi-Fi, hardware and WAC install
   * injections call it. It fills the same netcomManager slot, so all three screens share one
   * NetcomManager.
   */
  public static NetcomManager netcomManager(DaggerZalleVexApplication_HiltComponents_SingletonC component) {
    Object local = component.netcomManager;
    if (local instanceof MemoizedSentinel) {
      // Each slot starts with its own sentinel object, so each binding has its own lock. A thread
      // that arrives after the slot is filled never locks, because the first volatile read already
      // returns the instance.
      synchronized (local) {
        // Re-read under the lock. When two threads both saw the sentinel, the second one to enter
        // finds the object stored by the first and returns it instead of building another.
        local = component.netcomManager;
        if (local instanceof MemoizedSentinel) {
          // Only checks the module; NetcomManager has a no-argument constructor called here.
          Objects.requireNonNull(component.netcomModule);
          local = new NetcomManager();
          // reentrantCheck throws IllegalStateException if creating the instance
          // recursively asked for this same binding and a different object was stored in the
          // meantime. On the normal path the slot still holds the sentinel and the check passes.
          // If a constructor throws, the slot keeps its sentinel, so the next call tries again.
          reentrantCheck((component.netcomManager), local);
          component.netcomManager = local;
        }
      }
    }
    return (NetcomManager) local;
  }

  /**
   * Unscoped: each call builds a new ProductPickerManager and asks the module for a new
   * WacManager. The BonjourManager and RuntimeConfig it passes in are the shared singletons.
   */
  public static WacManager wacManager(DaggerZalleVexApplication_HiltComponents_SingletonC component) {
    WacModule module = component.wacModule;
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
    // Resolved unconditionally. The shared BonjourManager therefore exists after the first call
    // even when the native helper is picked.
    BonjourManager bonjour = component.bonjourManager();
    RuntimeConfig config = component.runtimeConfig();
    WacModule pickerModule = component.wacModule;
    Context pickerContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
    Objects.requireNonNull(pickerModule);
    ProductPickerManager pickerManager = new ProductPickerManager(pickerContext);
    return WacModule_ProvideWacManagerFactory.provideWacManager(module, context, bonjour, config, pickerManager);
  }


  /**
   * The dispatcher that the application, services and most screens send actions to. Its first call
   * pulls in the errors notifier, the weather-station stack, the user dispatcher, the kits and the
   * whole kit peltavan provider, so it is the heaviest binding of the component.
   */
  public final HCGlobalDispatcher hcGlobalDispatcher() {
    Object local = hcGlobalDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = hcGlobalDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Arguments are resolved left to right, so missing dependencies are created in this
          // order. Base data actions go to the dispatcher of the kit peltavan provider, as the
          // kit's global dispatcher factory hands it on, and the global notifier reports the base
          // data slice to the provider's notifier, as the kit's global notifier factory does.
          ErrorsNotifier errors = errorsNotifier();
          HCGlobalNotifier notifier = hcGlobalNotifier();
          ApplicationStateDispatcher stateDispatcher = applicationStateDispatcher();
          UserDispatcher user = userDispatcher();
          BaseWeatherStationDispatcher weatherStation = baseWeatherStationDispatcher();
          KitPeltavanProvider provider = kitPeltavanProvider();
          // addChild runs before the slot is filled. If a later step throws, the slot keeps its
          // sentinel and the next call adds the provider's notifier as a child of the same
          // singleton notifier again.
          notifier.addChild(provider.notifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object model) {
              return ((GlobalData) model).baseData();
            }
          });
          Objects.requireNonNull(hcPeltavanModule);
          // provider.dispatcher goes in as the last argument, so base data actions reach the kit
          // layer's base data dispatcher, with the handlers kitPeltavanProvider registered on it.
          local = new HCGlobalDispatcher(errors, notifier, stateDispatcher, user, weatherStation, provider.dispatcher);
          // As the kit's global dispatcher and notifier factories do: each kit's data is reduced
          // from the global data and reaches the kit's notifier.
          for (Kit<?> kit : kits()) {
            ((HCGlobalDispatcher) local).kitReducers.put(com.dordatix.android.kit.zallevex.api.models.ZallevexData.class,
                new zallevex.state.ZalleVexStateReducer(kit));
            // The kitReducers key is the same ZallevexData class on every pass, so with several
            // kits each put replaces the reducer of the previous kit. Each kit's notifier still
            // becomes its own child of the global notifier.
            notifier.addChild(kit.getNotifier(), new app.mapper2.SmartZoneStocker(kit, 10));
          }
          // The global notifier already has its children by now, so readers of the slot get a
          // dispatcher whose notifier tree is complete.
          reentrantCheck((hcGlobalDispatcher), local);
          hcGlobalDispatcher = local;
        }
      }
    }
    return (HCGlobalDispatcher) local;
  }

  public final HCGlobalNotifier hcGlobalNotifier() {
    Object local = hcGlobalNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = hcGlobalNotifier;
        if (local instanceof MemoizedSentinel) {
          // Resolves the routing, user and weather-station notifiers in that order; the last one
          // builds the stations and forecasts notifiers on the way.
          local = HCPeltavanModule_GlobalNotifierFactory.globalNotifier(hcPeltavanModule, routingNotifier(),
              userNotifier(), baseWeatherStationNotifier());
          reentrantCheck((hcGlobalNotifier), local);
          hcGlobalNotifier = local;
        }
      }
    }
    return (HCGlobalNotifier) local;
  }

  public final HttpClient httpClient() {
    Object local = httpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClient;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(utilsModuleDefault);
          // The single Volley client over the application context; the base API clients and,
          // through httpClientCompat, the compat ones all use it.
          local = new VolleyHttpClient(context);
          reentrantCheck((httpClient), local);
          httpClient = local;
        }
      }
    }
    return (HttpClient) local;
  }

  public final com.dordatix.http.HttpClient httpClientCompat() {
    Object local = httpClientCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClientCompat;
        if (local instanceof MemoizedSentinel) {
          HttpClient client = httpClient();
          Objects.requireNonNull(compatModule);
          // Wraps the shared Volley client instead of opening a second one, so compat and base
          // requests share its queue and settings.
          local = new HttpClientCompat(client);
          reentrantCheck((httpClientCompat), local);
          httpClientCompat = local;
        }
      }
    }
    return (com.dordatix.http.HttpClient) local;
  }

  public final LogOutManagerImpl logOutManager() {
    Object local = logOutManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = logOutManager;
        if (local instanceof MemoizedSentinel) {
          StorageManager storage = storageManager();
          Objects.requireNonNull(signModule);
          // Built on the base storage manager. SignInDefaultInteractorImpl gets this object, while
          // kitLogOutManager is a separate kit-layer logout.
          local = new LogOutManagerImpl(storage);
          reentrantCheck((logOutManager), local);
          logOutManager = local;
        }
      }
    }
    return (LogOutManagerImpl) local;
  }

  public final Mapper mapper() {
    Object local = mapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mapper;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(utilsModuleDefault);
          // One JacksonMapper for mgtClient, authClient, weatherStationApi and graphApi.
          local = new JacksonMapper();
          reentrantCheck((mapper), local);
          mapper = local;
        }
      }
    }
    return (Mapper) local;
  }

  public final MeasuresUrlBuilder measuresUrlBuilder() {
    Object local = measuresUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = measuresUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = baseContext();
          Objects.requireNonNull(graphInputsModule);
          // Receives the raw base_url string with no path segment appended, unlike the mgt and api
          // builders.
          local = new MeasuresUrlBuilderImpl(context.getString(R.string.base_url));
          reentrantCheck((measuresUrlBuilder), local);
          measuresUrlBuilder = local;
        }
      }
    }
    return (MeasuresUrlBuilder) local;
  }

  public final MgtClient mgtClient() {
    Object local = mgtClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mgtClient;
        if (local instanceof MemoizedSentinel) {
          HttpClient client = httpClient();
          Mapper jsonMapper = mapper();
          AuthConfiguration configuration = authConfiguration();
          ApplicationParameters parameters = applicationParameters();
          MgtUrlBuilder builder = mgtUrlBuilder();
          Objects.requireNonNull(baseModuleDefault);
          // Takes the same HTTP client, mapper, auth configuration and parameters objects that
          // authClient receives.
          local = new MgtClientImpl(client, jsonMapper, configuration, parameters, builder);
          reentrantCheck((mgtClient), local);
          mgtClient = local;
        }
      }
    }
    return (MgtClient) local;
  }

  /**
   * The compat form of the account client that the kit's sign configuration takes, on the same
   * base_url/mgt path as mgtUrlBuilder().
   */
  public final com.dordatix.mgt.MgtClient mgtClientCompat() {
    Object local = mgtClientCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mgtClientCompat;
        if (local instanceof MemoizedSentinel) {
          com.dordatix.mgt.impl.MgtUrlBuilderImpl builder = new com.dordatix.mgt.impl.MgtUrlBuilderImpl();
          // The URI is built the way mgtUrlBuilder builds it: appendPath adds one segment to
          // base_url, so a base B becomes B/mgt. This builder is a separate instance of another
          // class.
          builder.uri = Uri.parse(baseContext().getString(R.string.base_url)).buildUpon().appendPath("mgt").build();
          com.dordatix.mgt.impl.MgtClientImpl client = new com.dordatix.mgt.impl.MgtClientImpl(httpClientCompat());
          // All three fields are set before the volatile write to the slot, so a thread that reads
          // the slot sees the client with its URL builder, auth and parameters in place.
          client.urlBuilder = builder;
          client.auth = authConfigurationCompat();
          client.appParameters = applicationParametersCompat();
          local = client;
          reentrantCheck((mgtClientCompat), local);
          mgtClientCompat = local;
        }
      }
    }
    return (com.dordatix.mgt.MgtClient) local;
  }

  public final MgtUrlBuilder mgtUrlBuilder() {
    Object local = mgtUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mgtUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          // appendPath adds the mgt segment to the parsed base_url; the same root that
          // mgtClientCompat builds for itself.
          local = new MgtUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
              .appendPath("mgt").build());
          reentrantCheck((mgtUrlBuilder), local);
          mgtUrlBuilder = local;
        }
      }
    }
    return (MgtUrlBuilder) local;
  }

  /**
   * This is com.dordatix.storage.impl.StorageManagerImpl, a different class and instance from the
   * base StorageManager returned by storageManager(). GraphActivity and GraphStorageManagerImpl
   * use this one.
   */
  public final com.dordatix.storage.StorageManager storageManagerImpl() {
    Object local = storageManagerImpl;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storageManagerImpl;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(graphRendererModule);
          // Guarded by graphRendererModule. The instance is shared by GraphActivity injection and
          // the graph storage manager.
          local = new StorageManagerImpl(context);
          reentrantCheck((storageManagerImpl), local);
          storageManagerImpl = local;
        }
      }
    }
    return (com.dordatix.storage.StorageManager) local;
  }

  public final NewFeatureAvailableInteractor newFeatureAvailableInteractor() {
    // Unscoped: each NewFeatureAvailableView injection gets its own interactor over the shared
    // auth manager and stations notifier.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    AuthManager manager = authManager();
    WeatherStationsNotifier notifier = weatherStationsNotifier();
    Objects.requireNonNull(newFeatureAvailableModule);
    return new NewFeatureAvailableInteractorImpl(context, manager, notifier);
  }

  public final NotificationHelper notificationHelper() {
    Object local = notificationHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationHelper;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          NotificationViewConfig config = notificationViewConfig();
          Objects.requireNonNull(notificationModule);
          // The helper receives the same view config object that notificationViewConfig() stores.
          local = new NotificationHelper(context, config);
          reentrantCheck((notificationHelper), local);
          notificationHelper = local;
        }
      }
    }
    return (NotificationHelper) local;
  }

  public final NotificationManager notificationManager() {
    Object local = notificationManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          NotificationHelper helper = notificationHelper();
          Objects.requireNonNull(notificationModule);
          // The single notification manager. The application, alertPushHandler and both
          // notification action receivers all receive this instance.
          local = new NotificationManager(context, helper);
          reentrantCheck((notificationManager), local);
          notificationManager = local;
        }
      }
    }
    return (NotificationManager) local;
  }

  /**
   * ZalleVexNotificationViewConfig is what notificationHelper receives as its
   * NotificationViewConfig.
   */
  public final NotificationViewConfig notificationViewConfig() {
    Object local = notificationViewConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationViewConfig;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(zalleVexApplicationModule);
          local = new ZalleVexNotificationViewConfig();
          reentrantCheck((notificationViewConfig), local);
          notificationViewConfig = local;
        }
      }
    }
    return (NotificationViewConfig) local;
  }

  public final PasswordStrengthChecker passwordStrengthChecker() {
    Object local = passwordStrengthChecker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = passwordStrengthChecker;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(signModule);
          // Only newer platforms get the zxcvbn based checker.
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // LOLLIPOP is API level 21 and the test is strict. API 22 and later build the zxcvbn
            // checker; API 21 and earlier get PasswordStrengthCheckerNoImpl.
            Zxcvbn zxcvbn = new Zxcvbn();
            // Runs one measurement when the checker is created and discards the result; this
            // happens once, inside the lock, before the checker is stored.
            zxcvbn.measure("");
            local = new PasswordStrengthCheckerImpl(context, zxcvbn);
          } else {
            local = new PasswordStrengthCheckerNoImpl();
          }
          reentrantCheck((passwordStrengthChecker), local);
          passwordStrengthChecker = local;
        }
      }
    }
    return (PasswordStrengthChecker) local;
  }

  /**
   * The kit sign screen's checker, built once: its zxcvbn loads the dictionaries.
   */
  public final com.dordatix.base.kit.password.zxcvbn.PasswordStrengthCheckerImpl kitPasswordStrengthChecker() {
    Object local = kitPasswordStrengthChecker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = kitPasswordStrengthChecker;
        if (local instanceof MemoizedSentinel) {
          // Unlike passwordStrengthChecker, there is no API level test and no measure call. The
          // kit class takes the Zxcvbn first and the context second.
          local = new com.dordatix.base.kit.password.zxcvbn.PasswordStrengthCheckerImpl(new Zxcvbn(), baseContext());
          reentrantCheck((kitPasswordStrengthChecker), local);
          kitPasswordStrengthChecker = local;
        }
      }
    }
    return (com.dordatix.base.kit.password.zxcvbn.PasswordStrengthCheckerImpl) local;
  }

  public final PushDispatcher pushDispatcher() {
    Object local = pushDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = pushDispatcher;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(pushModule);
          // The module's factory builds the dispatcher. The application, FCMListenerService and
          // the kit peltavan provider all get this one.
          local = PushModule_ProvideNotificationDispatcherFactory.provideNotificationDispatcher(pushModule);
          reentrantCheck((pushDispatcher), local);
          pushDispatcher = local;
        }
      }
    }
    return (PushDispatcher) local;
  }

  public final RewindCache rewindCache() {
    Object local = rewindCache;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = rewindCache;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(dashboardModule);
          // Shared by tutorialInteractor and every dashboard rewind interactor, so both see the
          // same cached state.
          local = new RewindCache();
          reentrantCheck((rewindCache), local);
          rewindCache = local;
        }
      }
    }
    return (RewindCache) local;
  }

  public final RoutingNotifier routingNotifier() {
    Object local = routingNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = routingNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(hcPeltavanModule);
          // A child source of hcGlobalNotifier, created on demand when the global notifier is
          // first built.
          local = new RoutingNotifier();
          reentrantCheck((routingNotifier), local);
          routingNotifier = local;
        }
      }
    }
    return (RoutingNotifier) local;
  }

  /**
   * The runtime config module's RuntimeConfigImpl is the RuntimeConfig that every consumer gets,
   * including bonjourManager, wacManager, the install interactors and the runtime config screen,
   * which stores the values it is read with at the next start.
   */
  public final RuntimeConfig runtimeConfig() {
    Object local = runtimeConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = runtimeConfig;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(runtimeConfigModule);
          // The stored object is what runtimeConfigEditor returns for the config built from the
          // context. Readers and ConfigActivity's editor field therefore hold the same instance.
          local = runtimeConfigModule.runtimeConfigEditor(runtimeConfigModule.runtimeConfig(context));
          reentrantCheck((runtimeConfig), local);
          runtimeConfig = local;
        }
      }
    }
    return (RuntimeConfig) local;
  }

  public final SignInManager signInManager() {
    Object local = signInManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = signInManager;
        if (local instanceof MemoizedSentinel) {
          AuthManager manager = authManager();
          EnumSet<AuthScope> scopes = authScopes();
          Objects.requireNonNull(signModule);
          // Shares the authManager singleton and the very EnumSet object that authScopes stores.
          local = new SignInManagerImpl(manager, scopes);
          reentrantCheck((signInManager), local);
          signInManager = local;
        }
      }
    }
    return (SignInManager) local;
  }

  /**
   * Unscoped: each call builds a new ZalleVexSignInteractorImpl. Its scope set is a fresh
   * EnumSet, not the authScopes singleton. Both hold the same two scopes. EnumSet iterates in enum
   * declaration order whatever order EnumSet.of is given, so the two sets compare equal. Changing
   * the scopes in one place without the other makes them differ.
   */
  public final SignInteractor signInteractor() {
    // Resolving hcGlobalDispatcher here means a first call can build the whole global graph when
    // the application has not been injected yet.
    AuthManager manager = authManager();
    StorageManager storage = storageManager();
    FCMRegistration registration = fcmRegistration();
    WeatherStationApi api = weatherStationApi();
    TutorialInteractor tutorial = tutorialInteractor();
    WidgetInteractor widget = widgetInteractor();
    HCGlobalDispatcher dispatcher = hcGlobalDispatcher();
    Objects.requireNonNull(hcInteractorsModule);
    // A new EnumSet on every call; this interactor never receives the stored authScopes object.
    return new ZalleVexSignInteractorImpl(manager, EnumSet.of(AuthScope.ReadZalleVex, AuthScope.WriteZalleVex),
        storage, registration, api, tutorial, widget, dispatcher);
  }

  public final StorageManager storageManager() {
    Object local = storageManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storageManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(baseModuleDefault);
          // Uses the full class name because the imported StorageManagerImpl is the
          // com.dordatix.storage.impl class that storageManagerImpl builds.
          local = new com.dordatix.base.tools.storage.impl.StorageManagerImpl(context);
          reentrantCheck((storageManager), local);
          storageManager = local;
        }
      }
    }
    return (StorageManager) local;
  }

  /**
   * Built on the base storageManager instance. It is distinct from storageManagerImpl although
   * both have the com.dordatix.storage.StorageManager type.
   */
  public final com.dordatix.storage.StorageManager storageManagerCompat() {
    Object local = storageManagerCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storageManagerCompat;
        if (local instanceof MemoizedSentinel) {
          StorageManager storage = storageManager();
          Objects.requireNonNull(compatModule);
          // Wraps the base storage manager, so the compat readers see what the base code writes.
          local = new StorageManagerCompat(storage);
          reentrantCheck((storageManagerCompat), local);
          storageManagerCompat = local;
        }
      }
    }
    return (com.dordatix.storage.StorageManager) local;
  }

  /**
   * One analyser for the process; the security screen and the app management rows share it.
   */
  public final SecurityAnalyzerManager securityAnalyzerManager() {
    Object local = securityAnalyzerManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = securityAnalyzerManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          // securityAnalyzerModule is dereferenced directly. SingletonCImpl must have set it
          // before this first call, or it throws NullPointerException.
          local = securityAnalyzerModule.provideSecurityAnalyzerManager(context);
          reentrantCheck((securityAnalyzerManager), local);
          securityAnalyzerManager = local;
        }
      }
    }
    return (SecurityAnalyzerManager) local;
  }

  /**
   * The weather-station request manager takes the TimeServer type of base.tools; the app classes
   * take the one of base.request.tools.
   */
  public final com.dordatix.base.tools.TimeServer weatherStationTimeServer() {
    Object local = weatherStationTimeServer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherStationTimeServer;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(baseModuleDefault);
          // Only the weather-station request manager receives this instance.
          local = new com.dordatix.base.tools.impl.TimeServerImpl();
          reentrantCheck((weatherStationTimeServer), local);
          weatherStationTimeServer = local;
        }
      }
    }
    return (com.dordatix.base.tools.TimeServer) local;
  }

  public final TimeServer timeServer() {
    Object local = timeServer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = timeServer;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(baseModuleDefault);
          // Shared by the tutorial, widget, kit, dashboard and rewind code; a separate instance
          // from weatherStationTimeServer.
          local = new TimeServerImpl();
          reentrantCheck((timeServer), local);
          timeServer = local;
        }
      }
    }
    return (TimeServer) local;
  }

  public final TutorialInteractor tutorialInteractor() {
    Object local = tutorialInteractor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tutorialInteractor;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          UserNotifier notifier = userNotifier();
          TimeServer server = timeServer();
          RewindCache cache = rewindCache();
          Objects.requireNonNull(tutorialModule);
          // zallevexDataNotifier is resolved as the last argument, so the kit's data and devices
          // notifiers can be created for the first time here.
          local = TutorialModule_ProvideTutorialInteractorFactory.provideTutorialInteractor(tutorialModule, context, server,
              cache, zallevexDataNotifier());
          reentrantCheck((tutorialInteractor), local);
          tutorialInteractor = local;
        }
      }
    }
    return (TutorialInteractor) local;
  }

  public final UrlBuilder urlBuilder() {
    Object local = urlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = urlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          // Same root as fcmUrlBuilder and the key store builder: base_url plus one api segment.
          // weatherStationApi and graphApi read it.
          local = new UrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
              .appendPath("api").build());
          reentrantCheck((urlBuilder), local);
          urlBuilder = local;
        }
      }
    }
    return (UrlBuilder) local;
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder per call; it holds nothing until service() is called.
    return new ServiceCBuilder();
  }

  /**
   * No module asks to turn the fragment getContext fix off.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  public final UserDispatcher userDispatcher() {
    Object local = userDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userDispatcher;
        if (local instanceof MemoizedSentinel) {
          BaseApi api = baseApi();
          UserNotifier notifier = userNotifier();
          Objects.requireNonNull(basePeltavanModuleDefault);
          // Reports errors to errorsNotifier and handles the user get actions through baseApi.
          // baseDataDispatcher builds its own UserDispatcher on the same userNotifier, and that
          // one handles the language updates.
          UserDispatcher dispatcher = new UserDispatcher(notifier, errorsNotifier());
          // The handlers are registered through the BaseDispatcher type, before the dispatcher is
          // stored, so readers of the slot get it with both handlers.
          BaseDispatcher handlers = dispatcher;
          handlers.registerHandler(GetUserAction.class, new GetUserActionHandler(api));
          handlers.registerHandler(GetUserReceivedAction.class, new GetUserReceivedActionHandler());
          local = dispatcher;
          reentrantCheck((userDispatcher), local);
          userDispatcher = local;
        }
      }
    }
    return (UserDispatcher) local;
  }

  /**
   * Sets every field MultiKitApplication.onCreate reads, then the app's own ones. The assignment
   * order fixes creation order on the first call: app (and with it runtimeConfig), the push
   * chain, the notification chain, then hcGlobalDispatcher with the weather-station stack. All
   * are singletons, so later injections into activities, views and services receive these same
   * objects.
   */
  @Override
  public void inject(ZalleVexApplication application) {
    MultiKitApplication kitApplication = application;
    // app() runs first; with it runtimeConfig and the app URL provider exist before any later
    // binding reads them.
    kitApplication.app = app();
    kitApplication.pushDispatcher = pushDispatcher();
    kitApplication.pushRegistration = pushRegistration();
    // The app registers its own notification and push handlers in ZalleVexApplication.onCreate,
    // so these collections hold only what the kit layer adds: the FCM provider and the app
    // simulation registrar.
    kitApplication.notificationHandlers = new ArrayList<NotificationHandler>();
    // New mutable lists on each inject call. A second inject on the same application would replace
    // the lists onCreate filled, not extend them.
    kitApplication.pushHandlers = new ArrayList<Pair<String, ? extends PushHandler>>();
    // The FCMProvider gets the fcmRegistration singleton, the same object that FCMListenerService
    // injection assigns.
    kitApplication.pushProviders = new ArrayList<PushProvider>(
        Collections.singletonList(new FCMProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), fcmRegistration())));
    kitApplication.notificationManager = notificationManager();
    kitApplication.handlerRegistrars = new ArrayList<HandlerRegistrar>(Collections.singletonList(
        ZalleVexApplicationModule_ProvideAppSimulationHandlerRegistrarFactory.provideAppSimulationHandlerRegistrar(zalleVexApplicationModule)));
    // This call builds the longest chain: the weather-station stack, the kits, the kit peltavan
    // provider with the home tree and routing manager, and the children of the global notifier.
    kitApplication.globalDispatcher = hcGlobalDispatcher();
    kitApplication.userNotifier = userNotifier();
    // Both handlers go into the application's own fields. alertPushHandler reuses the notification
    // manager and global dispatcher already built above.
    application.alertPushHandler = alertPushHandler();
    application.simpleAlertNotificationHandler = simpleAlertNotificationHandler();
    application.runtimeConfig = runtimeConfig();
  }

  public final UserNotifier userNotifier() {
    Object local = userNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(basePeltavanModuleDefault);
          // Shared by the global notifier, both UserDispatchers, routing, the key store and many
          // screens; baseDataNotifier also feeds it the user of each base data.
          local = new UserNotifier();
          reentrantCheck((userNotifier), local);
          userNotifier = local;
        }
      }
    }
    return (UserNotifier) local;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder per call; the retained component it builds keeps its own lifecycle slot.
    return new ActivityRetainedCBuilder();
  }

  /**
   * The kit's station API (gethomecoachsdata, getuser, sethomecoachprofile) over the compat HTTP
   * stack, on the same base URL as the other URL builders.
   */
  public final com.dordatix.android.kit.zallevex.api.ZalleVexStationApi zalleVexStationApi() {
    Object local = zalleVexStationApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zalleVexStationApi;
        if (local instanceof MemoizedSentinel) {
          com.dordatix.android.kit.zallevex.api.impl.ZallevexUrlBuilderImpl builder =
              new com.dordatix.android.kit.zallevex.api.impl.ZallevexUrlBuilderImpl();
          // baseUri is base_url with no segment appended, unlike urlBuilder. The class is the
          // kit's ZalleVexApiImpl, named in full because another ZalleVexApiImpl is imported.
          builder.baseUri = android.net.Uri.parse(baseContext().getString(R.string.base_url));
          // The API runs on the compat auth manager, HTTP client and parameters, with a
          // ParametersMapper of its own.
          local = new com.dordatix.android.kit.zallevex.api.impl.ZalleVexApiImpl(builder, authManagerCompat(),
              httpClientCompat(), applicationParametersCompat(), new com.dordatix.api.parameters.ParametersMapper());
          reentrantCheck((zalleVexStationApi), local);
          zalleVexStationApi = local;
        }
      }
    }
    return (com.dordatix.android.kit.zallevex.api.ZalleVexStationApi) local;
  }

  /**
   * ZalleVexApiImpl is the single WeatherStationApi that every consumer receives.
   */
  public final WeatherStationApi weatherStationApi() {
    Object local = weatherStationApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherStationApi;
        if (local instanceof MemoizedSentinel) {
          UrlBuilder builder = urlBuilder();
          AuthManager manager = authManager();
          HttpClient client = httpClient();
          Mapper jsonMapper = mapper();
          ApplicationParameters parameters = applicationParameters();
          Objects.requireNonNull(hcModuleDefault);
          // The imported com.dordatix.zallevex.api ZalleVexApiImpl on the base stack.
          local = new ZalleVexApiImpl(builder, manager, client, jsonMapper, parameters);
          reentrantCheck((weatherStationApi), local);
          weatherStationApi = local;
        }
      }
    }
    return (WeatherStationApi) local;
  }

  public final WeatherStationRequestManager weatherStationRequestManager() {
    Object local = weatherStationRequestManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherStationRequestManager;
        if (local instanceof MemoizedSentinel) {
          WeatherStationApi api = weatherStationApi();
          WeatherStationsNotifier stationsNotifier = weatherStationsNotifier();
          ForecastsNotifier forecasts = forecastsNotifier();
          com.dordatix.base.tools.TimeServer server = weatherStationTimeServer();
          Objects.requireNonNull(hcModuleDefault);
          // Receives the base.tools TimeServer from weatherStationTimeServer, not the timeServer
          // of the app classes.
          local = new WeatherStationRequestManagerImpl(api, stationsNotifier, forecasts, server);
          reentrantCheck((weatherStationRequestManager), local);
          weatherStationRequestManager = local;
        }
      }
    }
    return (WeatherStationRequestManager) local;
  }

  public final WeatherStationsNotifier weatherStationsNotifier() {
    Object local = weatherStationsNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherStationsNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(hcModuleDefault);
          local = new WeatherStationsNotifier();
          reentrantCheck((weatherStationsNotifier), local);
          weatherStationsNotifier = local;
        }
      }
    }
    return (WeatherStationsNotifier) local;
  }

  public final ApplicationParameters applicationParameters() {
    Object local = applicationParameters;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationParameters;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(zalleVexApplicationModule);
          // Built directly. The compat parameters wrap this same object.
          local = new ZalleVexApplicationParameters();
          reentrantCheck((applicationParameters), local);
          applicationParameters = local;
        }
      }
    }
    return (ApplicationParameters) local;
  }

  public final WidgetInteractor widgetInteractor() {
    Object local = widgetInteractor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = widgetInteractor;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          com.dordatix.auth.AuthManager manager = authManagerCompat();
          UserNotifier notifier = userNotifier();
          ZallevexDataNotifier dataNotifier = zallevexDataNotifier();
          // Resolving hcGlobalDispatcher makes a first widget injection, from WidgetUpdateService
          // or a widget activity, build the global graph if it does not exist yet.
          HCGlobalDispatcher dispatcher = hcGlobalDispatcher();
          TimeServer server = timeServer();
          // widgetModule is passed without a null check.
          local = WidgetModule_ProvideWidgetInteractorFactory.provideWidgetInteractor(widgetModule, context, manager,
              notifier, dataNotifier, dispatcher, server);
          reentrantCheck((widgetInteractor), local);
          widgetInteractor = local;
        }
      }
    }
    return (WidgetInteractor) local;
  }

  public final com.dordatix.api.ApplicationParameters applicationParametersCompat() {
    Object local = applicationParametersCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationParametersCompat;
        if (local instanceof MemoizedSentinel) {
          ApplicationParameters parameters = applicationParameters();
          Objects.requireNonNull(compatModule);
          // Wraps the one ZalleVexApplicationParameters, so base and compat requests carry the
          // same parameters.
          local = new ApplicationParametersCompat(parameters);
          reentrantCheck((applicationParametersCompat), local);
          applicationParametersCompat = local;
        }
      }
    }
    return (com.dordatix.api.ApplicationParameters) local;
  }

  public final ApplicationStateDispatcher applicationStateDispatcher() {
    Object local = applicationStateDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationStateDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Creating it builds the request manager, and with it the weather-station API and the
          // whole auth chain.
          local = hcPeltavanModule.applicationStateDispatcher(weatherStationRequestManager());
          reentrantCheck((applicationStateDispatcher), local);
          applicationStateDispatcher = local;
        }
      }
    }
    return (ApplicationStateDispatcher) local;
  }

  public final AuthClient authClient() {
    Object local = authClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authClient;
        if (local instanceof MemoizedSentinel) {
          HttpClient client = httpClient();
          Mapper jsonMapper = mapper();
          AuthConfiguration configuration = authConfiguration();
          ApplicationParameters parameters = applicationParameters();
          Objects.requireNonNull(baseModuleDefault);
          // OAuthClient on the shared client, mapper, configuration and parameters.
          local = new OAuthClient(client, jsonMapper, configuration, parameters);
          reentrantCheck((authClient), local);
          authClient = local;
        }
      }
    }
    return (AuthClient) local;
  }

  public final AuthConfiguration authConfiguration() {
    Object local = authConfiguration;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authConfiguration;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          StorageManager storage = storageManager();
          Objects.requireNonNull(zalleVexApplicationModule);
          // Creating it also creates storageManager, which the configuration receives.
          local = new ZalleVexAuthConfiguration(context, storage);
          reentrantCheck((authConfiguration), local);
          authConfiguration = local;
        }
      }
    }
    return (AuthConfiguration) local;
  }

  public final com.dordatix.auth.AuthConfiguration authConfigurationCompat() {
    Object local = authConfigurationCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authConfigurationCompat;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          AuthConfiguration configuration = authConfiguration();
          Objects.requireNonNull(zalleVexApplicationCompatModule);
          // Wraps the shared auth configuration.
          local = new ZalleVexAuthConfigurationCompat(configuration);
          reentrantCheck((authConfigurationCompat), local);
          authConfigurationCompat = local;
        }
      }
    }
    return (com.dordatix.auth.AuthConfiguration) local;
  }

  public final AuthManager authManager() {
    Object local = authManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authManager;
        if (local instanceof MemoizedSentinel) {
          // mgtClient is resolved before authClient; between them they create the HTTP client,
          // mapper, auth configuration, parameters and mgt URL builder.
          MgtClient mgt = mgtClient();
          AuthClient auth = authClient();
          AuthConfiguration configuration = authConfiguration();
          Objects.requireNonNull(baseModuleDefault);
          // getSecureRefreshToken is called once, when the manager is built, and what it returns
          // goes to the constructor.
          local = new AuthManagerImpl(auth, mgt, configuration.getSecureRefreshToken());
          reentrantCheck((authManager), local);
          authManager = local;
        }
      }
    }
    return (AuthManager) local;
  }

  public final BaseApi baseApi() {
    Object local = baseApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseApi;
        if (local instanceof MemoizedSentinel) {
          com.dordatix.auth.AuthManager manager = authManagerCompat();
          com.dordatix.http.HttpClient client = httpClientCompat();
          com.dordatix.api.ApplicationParameters parameters = applicationParametersCompat();
          Objects.requireNonNull(basePeltavanModuleDefault);
          // The base API runs entirely on the compat forms of the auth manager, client and
          // parameters.
          local = new BaseApiImpl(manager, client, parameters);
          reentrantCheck((baseApi), local);
          baseApi = local;
        }
      }
    }
    return (BaseApi) local;
  }

  public final BaseWeatherStationDispatcher baseWeatherStationDispatcher() {
    Object local = baseWeatherStationDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseWeatherStationDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Argument order decides creation: the global weather-station notifier first, then the
          // API, then the request manager.
          local = HCModuleDefault_GetWeatherstationDispatcherFactory.provideWeatherstationDispatcher(hcModuleDefault,
              baseWeatherStationNotifier(), weatherStationApi(), weatherStationRequestManager());
          reentrantCheck((baseWeatherStationDispatcher), local);
          baseWeatherStationDispatcher = local;
        }
      }
    }
    return (BaseWeatherStationDispatcher) local;
  }

  public final BaseWeatherStationNotifier baseWeatherStationNotifier() {
    Object local = baseWeatherStationNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseWeatherStationNotifier;
        if (local instanceof MemoizedSentinel) {
          // Combines the stations and forecasts notifiers, which the request manager also writes
          // to.
          local = HCModuleDefault_GetWeatherStationGlobalNotifierFactory.provideWeatherStationGlobalNotifier(hcModuleDefault,
              weatherStationsNotifier(), forecastsNotifier());
          reentrantCheck((baseWeatherStationNotifier), local);
          baseWeatherStationNotifier = local;
        }
      }
    }
    return (BaseWeatherStationNotifier) local;
  }

  public final BonjourManager bonjourManager() {
    Object local = bonjourManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bonjourManager;
        if (local instanceof MemoizedSentinel) {
          // No module null check; the Bonjour manager is built on the runtime config.
          local = bonjourModule.provideBonjourManager(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), runtimeConfig());
          reentrantCheck((bonjourManager), local);
          bonjourManager = local;
        }
      }
    }
    return (BonjourManager) local;
  }

  public final Context baseContext() {
    Object local = baseContext;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseContext;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          // reentrantCheck receives the context itself, and the slot then holds that same
          // application Context.
          reentrantCheck((baseContext), context);
          baseContext = context;
          local = context;
        }
      }
    }
    return (Context) local;
  }

  public final DeviceUrlBuilder deviceUrlBuilder() {
    Object local = deviceUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          // Gets the raw base_url string, like measuresUrlBuilder.
          local = new DeviceUrlBuilderImpl(context.getString(R.string.base_url));
          reentrantCheck((deviceUrlBuilder), local);
          deviceUrlBuilder = local;
        }
      }
    }
    return (DeviceUrlBuilder) local;
  }

  @SuppressWarnings("unchecked")
  public final EnumSet<AuthScope> authScopes() {
    Object local = authScopes;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authScopes;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(zalleVexApplicationModule);
          // Declared as WriteZalleVex, ReadZalleVex; EnumSet orders its members by the enum, so
          // this order has no effect on iteration.
          local = EnumSet.of(AuthScope.WriteZalleVex, AuthScope.ReadZalleVex);
          // EnumSet.of never returns null, so this check always passes.
          Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
          reentrantCheck((authScopes), local);
          authScopes = local;
        }
      }
    }
    return (EnumSet<AuthScope>) local;
  }

  public final ErrorsNotifier errorsNotifier() {
    Object local = errorsNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = errorsNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(utilsModuleDefault);
          // The same errors notifier goes to the global dispatcher and to the user dispatcher of
          // userDispatcher().
          local = new ErrorsNotifierImpl();
          reentrantCheck((errorsNotifier), local);
          errorsNotifier = local;
        }
      }
    }
    return (ErrorsNotifier) local;
  }

  /**
   * The constructor takes the manager, client and parameters; the FCM URL builder and the
   * parameter mappers of the addpushcontext and droppushcontext calls go into its fields.
   */
  public final FCMPushClient fcmPushClient() {
    Object local = fcmPushClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmPushClient;
        if (local instanceof MemoizedSentinel) {
          com.dordatix.auth.AuthManager manager = authManagerCompat();
          com.dordatix.http.HttpClient client = httpClientCompat();
          com.dordatix.api.ApplicationParameters parameters = applicationParametersCompat();
          Objects.requireNonNull(fcmModule);
          FCMPushClientImpl pushClient = new FCMPushClientImpl(manager, client, parameters);
          // fcmUrlBuilder is resolved while this slot's lock is held; it takes its own separate
          // lock.
          pushClient.urlBuilder = fcmUrlBuilder();
          pushClient.addMapper = new ParametersMapper();
          pushClient.dropMapper = new ParametersMapper();
          local = pushClient;
          reentrantCheck((fcmPushClient), local);
          fcmPushClient = local;
        }
      }
    }
    return (FCMPushClient) local;
  }

  public final FCMRegistration fcmRegistration() {
    Object local = fcmRegistration;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmRegistration;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          FCMPushClient client = fcmPushClient();
          com.dordatix.storage.StorageManager storage = storageManagerCompat();
          com.dordatix.api.ApplicationParameters parameters = applicationParametersCompat();
          FCMTokenProvider provider = fcmTokenProvider();
          Objects.requireNonNull(fcmModule);
          // Dispatch.DEFAULT is passed as the dispatch of the registration; all other arguments
          // are the FCM and compat singletons.
          local = new FCMRegistrationImpl(context, client, storage, parameters, provider, Dispatch.DEFAULT);
          reentrantCheck((fcmRegistration), local);
          fcmRegistration = local;
        }
      }
    }
    return (FCMRegistration) local;
  }

  public final FCMTokenProvider fcmTokenProvider() {
    Object local = fcmTokenProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmTokenProvider;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(fcmModule);
          // One token provider for the registration.
          local = new FCMTokenProviderImpl();
          reentrantCheck((fcmTokenProvider), local);
          fcmTokenProvider = local;
        }
      }
    }
    return (FCMTokenProvider) local;
  }

  public final FCMUrlBuilder fcmUrlBuilder() {
    Object local = fcmUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          // Receives the string form of base_url plus the api segment, where urlBuilder receives
          // the Uri itself.
          local = new FCMUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
              .appendPath("api").build().toString());
          reentrantCheck((fcmUrlBuilder), local);
          fcmUrlBuilder = local;
        }
      }
    }
    return (FCMUrlBuilder) local;
  }

  public final ForecastsNotifier forecastsNotifier() {
    Object local = forecastsNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = forecastsNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(hcModuleDefault);
          // Shared by the request manager and the weather-station global notifier.
          local = new ForecastsNotifier();
          reentrantCheck((forecastsNotifier), local);
          forecastsNotifier = local;
        }
      }
    }
    return (ForecastsNotifier) local;
  }

  public final GraphInputsManager graphInputsManager() {
    Object local = graphInputsManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = graphInputsManager;
        if (local instanceof MemoizedSentinel) {
          ZalleVexDevicesNotifier stationsNotifier = zalleVexDevicesNotifier();
          UserNotifier notifier = userNotifier();
          Context context = baseContext();
          Objects.requireNonNull(graphInputsModule);
          // Built on the kit's devices notifier, the user notifier and the application context.
          local = new GraphInputsManagerImpl(stationsNotifier, notifier, context);
          reentrantCheck((graphInputsManager), local);
          graphInputsManager = local;
        }
      }
    }
    return (GraphInputsManager) local;
  }

  /**
   * The App of the kit layer: name, base URL and cookie headers, read once from the URL provider.
   */
  public final App<?> app() {
    Object local = app;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = app;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          ZalleVexAppUrlProvider urlProvider = zalleVexAppUrlProvider();
          // Reads the app URL provider, so creating the App also creates the runtime config.
          local = ZalleVexApplicationModule_ProvideAppFactory.provideApp(zalleVexApplicationModule, context, urlProvider);
          reentrantCheck((app), local);
          app = local;
        }
      }
    }
    return (App<?>) local;
  }

  /**
   * Resolves the URLs of the environment runtimeConfig holds when it is first asked for.
   */
  public final ZalleVexAppUrlProvider zalleVexAppUrlProvider() {
    Object local = zalleVexAppUrlProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zalleVexAppUrlProvider;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          RuntimeConfig config = runtimeConfig();
          // The provider receives the runtime config as it is at this first call.
          local = ZalleVexApplicationModule_ProvideZalleVexAppUrlProviderFactory.provideZalleVexAppUrlProvider(
              zalleVexApplicationModule, context, config);
          reentrantCheck((zalleVexAppUrlProvider), local);
          zalleVexAppUrlProvider = local;
        }
      }
    }
    return (ZalleVexAppUrlProvider) local;
  }

  public final ZalleVexSettingsUrlBuilder zalleVexSettingsUrlBuilder() {
    Object local = zalleVexSettingsUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zalleVexSettingsUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          // The ZalleVexUrlProvider is built from the app URL provider just for this builder and
          // is not stored.
          ZalleVexUrlProvider urlProvider = ZalleVexApplicationModule_ProvideZalleVexUrlProviderFactory
              .provideZalleVexUrlProvider(zalleVexApplicationModule, zalleVexAppUrlProvider());
          local = new ZalleVexSettingsUrlBuilder(urlProvider);
          reentrantCheck((zalleVexSettingsUrlBuilder), local);
          zalleVexSettingsUrlBuilder = local;
        }
      }
    }
    return (ZalleVexSettingsUrlBuilder) local;
  }

  public final KitIntentHelper kitIntentHelper() {
    Object local = kitIntentHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = kitIntentHelper;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(kitModule);
          // Built on the application context; the sign, widget, BelsaBex and install screens all
          // share it.
          local = new KitIntentHelper(context);
          reentrantCheck((kitIntentHelper), local);
          kitIntentHelper = local;
        }
      }
    }
    return (KitIntentHelper) local;
  }

  /**
   * One registration holds every push provider the application adds in onCreate.
   */
  public final PushRegistration pushRegistration() {
    Object local = pushRegistration;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = pushRegistration;
        if (local instanceof MemoizedSentinel) {
          // pushModule is used here without a null check.
          local = PushModule_ProvideNotificationRegistrationFactory.provideNotificationRegistration(pushModule);
          reentrantCheck((pushRegistration), local);
          pushRegistration = local;
        }
      }
    }
    return (PushRegistration) local;
  }

  public final AlertPushHandler alertPushHandler() {
    Object local = alertPushHandler;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = alertPushHandler;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          NotificationManager manager = notificationManager();
          HCGlobalDispatcher dispatcher = hcGlobalDispatcher();
          // Resolving hcGlobalDispatcher here is harmless after application injection, which has
          // already built it.
          local = new AlertPushHandler(context, manager, dispatcher);
          reentrantCheck((alertPushHandler), local);
          alertPushHandler = local;
        }
      }
    }
    return (AlertPushHandler) local;
  }

  public final SimpleAlertNotificationHandler simpleAlertNotificationHandler() {
    Object local = simpleAlertNotificationHandler;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = simpleAlertNotificationHandler;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          // Only the context is needed; no other binding is touched.
          local = new SimpleAlertNotificationHandler(context);
          reentrantCheck((simpleAlertNotificationHandler), local);
          simpleAlertNotificationHandler = local;
        }
      }
    }
    return (SimpleAlertNotificationHandler) local;
  }

  /**
   * The auth.AuthManager form of the shared authManager. Routing, logout and the legals screen
   * use this one.
   */
  public final com.dordatix.auth.AuthManager authManagerCompat() {
    Object local = authManagerCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authManagerCompat;
        if (local instanceof MemoizedSentinel) {
          AuthManager manager = authManager();
          Objects.requireNonNull(compatModule);
          // Wraps authManager. injectLegalsWebViewActivity fills this same slot with the same
          // steps, so only one wrapper ever exists.
          local = new AuthManagerCompat(manager);
          reentrantCheck((authManagerCompat), local);
          authManagerCompat = local;
        }
      }
    }
    return (com.dordatix.auth.AuthManager) local;
  }

  public final BaseDataNotifier baseDataNotifier() {
    Object local = baseDataNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseDataNotifier;
        if (local instanceof MemoizedSentinel) {
          // The home notifier is its child: the homes of the base data reach the home, room and
          // module notifiers below it.
          local = BasePeltavanModuleDefault_BaseDataNotifierFactory.createBaseDataNotifier(kitBasePeltavanModuleDefault,
              homeNotifier());
          // The selected home of the base data reaches the selected-home notifier (empty id when none).
          ((BaseDataNotifier) local).addChild(selectedHomeNotifier(), new com.dordatix.peltavan.notifiers.Notifier.Reducer() {
            @Override
            public Object reduce(Object model) {
              // A null selected id is mapped to an empty string before it reaches the child.
              String homeId = ((com.dordatix.base.model.BaseData) model).selectedHomeId();
              return homeId != null ? homeId : "";
            }
          });
          // So does its user (the one the station data is read with), which routing checks.
          ((BaseDataNotifier) local).addChild(userNotifier(), new com.dordatix.peltavan.notifiers.Notifier.Reducer() {
            @Override
            public Object reduce(Object model) {
              return ((com.dordatix.base.model.BaseData) model).user();
            }
          });
          // So does the home of the selected id (a home with no id when none is selected).
          ((BaseDataNotifier) local).addChild(currentHomeNotifier(), new com.dordatix.peltavan.notifiers.Notifier.Reducer() {
            @Override
            public Object reduce(Object model) {
              com.dordatix.base.model.BaseData data = (com.dordatix.base.model.BaseData) model;
              // Example: homes with ids A and B and a selected id of B return home B. A selected
              // id of C, or none, matches nothing, and the reducer builds a new home on every such
              // call. home.id() is called on each home, so a home with a null id throws
              // NullPointerException here.
              for (com.dordatix.base.model.home.Home home : data.homes()) {
                if (home.id().equals(data.selectedHomeId())) {
                  return home;
                }
              }
              return com.dordatix.base.model.home.Home.builder().setHomeId("").build();
            }
          });
          // All three children are attached before the slot is filled, so no reader sees the
          // notifier without them.
          reentrantCheck((baseDataNotifier), local);
          baseDataNotifier = local;
        }
      }
    }
    return (BaseDataNotifier) local;
  }

  public final CurrentHomeNotifier currentHomeNotifier() {
    Object local = currentHomeNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = currentHomeNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(kitBasePeltavanModuleDefault);
          // The same instance receives each current home from baseDataNotifier and goes to routing
          // and the add-product views.
          local = new CurrentHomeNotifier();
          reentrantCheck((currentHomeNotifier), local);
          currentHomeNotifier = local;
        }
      }
    }
    return (CurrentHomeNotifier) local;
  }

  public final SelectedHomeNotifier selectedHomeNotifier() {
    Object local = selectedHomeNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = selectedHomeNotifier;
        if (local instanceof MemoizedSentinel) {
          // Pulling, sync, BelsaBex and the device controls service read this one notifier.
          local = BasePeltavanModuleDefault_SelectedHomeNotifierFactory.createSelectedHomeNotifier(kitBasePeltavanModuleDefault);
          reentrantCheck((selectedHomeNotifier), local);
          selectedHomeNotifier = local;
        }
      }
    }
    return (SelectedHomeNotifier) local;
  }

  public final ZallevexDataNotifier zallevexDataNotifier() {
    Object local = zallevexDataNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zallevexDataNotifier;
        if (local instanceof MemoizedSentinel) {
          // The devices notifier is its child, fed the devices of each station data.
          local = ZallevexStationModuleDefault_ProvideZallevexDataNotifierFactory.provideDataNotifier(
              zallevexStationModuleDefault, zalleVexDevicesNotifier());
          // The devices notifier was created inside the factory call above, so both notifiers
          // exist once this one does.
          reentrantCheck((zallevexDataNotifier), local);
          zallevexDataNotifier = local;
        }
      }
    }
    return (ZallevexDataNotifier) local;
  }

  public final ZalleVexDevicesNotifier zalleVexDevicesNotifier() {
    Object local = zalleVexDevicesNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zalleVexDevicesNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(zallevexStationModuleDefault);
          // Built directly. The data notifier, graph inputs and dashboard share it.
          local = new ZalleVexDevicesNotifier();
          reentrantCheck((zalleVexDevicesNotifier), local);
          zalleVexDevicesNotifier = local;
        }
      }
    }
    return (ZalleVexDevicesNotifier) local;
  }

  public final ZallevexKit zallevexKit() {
    Object local = zallevexKit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = zallevexKit;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          ZallevexDataNotifier notifier = zallevexDataNotifier();
          TimeServer server = timeServer();
          Objects.requireNonNull(zallevexStationModuleDefault);
          // The kit takes the shared data notifier and timeServer.
          local = new ZallevexKit(context, notifier, server);
          reentrantCheck((zallevexKit), local);
          zallevexKit = local;
        }
      }
    }
    return (ZallevexKit) local;
  }

  /**
   * The app has one kit, the station kit.
   */
  public final List<Kit<?>> kits() {
    Object local = kits;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = kits;
        if (local instanceof MemoizedSentinel) {
          // The list is stored and handed out as is; AddProductInstallerView injection copies it
          // before use.
          local = ZalleVexApplicationModule_ProvideKitsFactory.provideKits(zalleVexApplicationModule, zallevexKit());
          reentrantCheck((kits), local);
          kits = local;
        }
      }
    }
    return (List<Kit<?>>) local;
  }

  public final HomeSelectorChecker homeSelectorChecker() {
    Object local = homeSelectorChecker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = homeSelectorChecker;
        if (local instanceof MemoizedSentinel) {
          List<Kit<?>> kitList = kits();
          com.dordatix.storage.StorageManager storage = storageManagerCompat();
          App<?> kitApp = app();
          // Built on the shared kits list, compat storage and App.
          local = new HomeSelectorCheckerImpl(kitList, storage, kitApp);
          reentrantCheck((homeSelectorChecker), local);
          homeSelectorChecker = local;
        }
      }
    }
    return (HomeSelectorChecker) local;
  }

  /**
   * Shared by the launcher and the device controls service. With no signed-in user it reports
   * onLoginRequired without any request.
   */
  public final RoutingManager routingManager() {
    Object local = routingManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = routingManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          App<?> kitApp = app();
          com.dordatix.auth.AuthManager manager = authManagerCompat();
          BaseDataNotifier dataNotifier = baseDataNotifier();
          CurrentHomeNotifier homeNotifier = currentHomeNotifier();
          PushRegistration registration = pushRegistration();
          HomeSelectorChecker checker = homeSelectorChecker();
          List<Kit<?>> kitList = kits();
          UserNotifier notifier = userNotifier();
          // Creating it builds the base data notifier tree and the home selector checker.
          local = new RoutingManager(kitApp, manager, dataNotifier, homeNotifier, registration, checker, kitList,
              notifier, context);
          reentrantCheck((routingManager), local);
          routingManager = local;
        }
      }
    }
    return (RoutingManager) local;
  }

  /**
   * Error actions that need only a context: retry (open the app), server status, URL and app
   * system settings.
   */
  public final FormattedErrorManager formattedErrorManager() {
    Object local = formattedErrorManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = formattedErrorManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          // LinkedHashMap keeps the four behaviours in insertion order. Each action class maps to
          // one behaviour, so putting a second behaviour for a class replaces the first.
          Map<Class<? extends FormattedErrorAction>, FormattedErrorBehavior<?>> behaviors = new LinkedHashMap<>();
          behaviors.put(OpenHostAppAction.class, new OpenHostAppBehavior(context));
          behaviors.put(OpenServerStatusAction.class, new OpenServerStatusBehavior(context));
          behaviors.put(OpenUrlErrorAction.class, new OpenUrlErrorBehavior(context));
          behaviors.put(OpenAppSystemSettingsAction.class, new OpenAppSystemSettingsBehavior(context));
          Objects.requireNonNull(kitModule);
          // The factory gets its own ErrorMessageHelper on the application context.
          local = new FormattedErrorManager(new FormattedErrorFactory(context, new ErrorMessageHelper(context)), behaviors);
          reentrantCheck((formattedErrorManager), local);
          formattedErrorManager = local;
        }
      }
    }
    return (FormattedErrorManager) local;
  }

  /**
   * The kit layer logout (push unregistration, then token drop). sign.LogOutManagerImpl is the
   * older one the sign screens keep.
   */
  public final LogOutManager kitLogOutManager() {
    Object local = kitLogOutManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = kitLogOutManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          com.dordatix.auth.AuthManager manager = authManagerCompat();
          PushRegistration registration = pushRegistration();
          Objects.requireNonNull(kitModule);
          // Built on the compat auth manager and the shared push registration.
          local = new LogOutManager(context, manager, registration);
          reentrantCheck((kitLogOutManager), local);
          kitLogOutManager = local;
        }
      }
    }
    return (LogOutManager) local;
  }

  public final AppLifecycleTracker appLifecycleTracker() {
    Object local = appLifecycleTracker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appLifecycleTracker;
        if (local instanceof MemoizedSentinel) {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
          // Takes the Application, not just a Context.
          local = ZalleVexApplicationModule_ProvideAppLifecycleTrackerFactory.provideAppLifecycleTracker(zalleVexApplicationModule, application);
          reentrantCheck((appLifecycleTracker), local);
          appLifecycleTracker = local;
        }
      }
    }
    return (AppLifecycleTracker) local;
  }

  public final ApiCache apiCache() {
    Object local = apiCache;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiCache;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(kitModule);
          // The cache format version; a new value empties the cache.
          local = new ApiCache(context, 1);
          reentrantCheck((apiCache), local);
          apiCache = local;
        }
      }
    }
    return (ApiCache) local;
  }

  /**
   * Pulls homes data, home status and configs while the app is in the foreground.
   */
  public final PullingManager pullingManager() {
    Object local = pullingManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = pullingManager;
        if (local instanceof MemoizedSentinel) {
          AppLifecycleTracker tracker = appLifecycleTracker();
          SelectedHomeNotifier notifier = selectedHomeNotifier();
          HCGlobalDispatcher dispatcher = hcGlobalDispatcher();
          ApiCache cache = apiCache();
          // The pulling manager gets the lifecycle tracker, the selected-home notifier, the global
          // dispatcher and the API cache, all singletons.
          local = KitModule_ProvidePullingManagerFactory.providePullingManager(kitModule, tracker, notifier, dispatcher, cache);
          reentrantCheck((pullingManager), local);
          pullingManager = local;
        }
      }
    }
    return (PullingManager) local;
  }
  /**
   * The DeviceClient is a singleton built from the compat forms. The hardware, software and WAC
   * installs share it.
   */
  public final DeviceClient deviceClient() {
    Object local = deviceClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceClient;
        if (local instanceof MemoizedSentinel) {
          // The casts hold while httpClientCompat and applicationParametersCompat build
          // HttpClientCompat and ApplicationParametersCompat. If either binding returned another
          // class, this call would throw ClassCastException.
          com.dordatix.http.HttpClient client = httpClientCompat();
          // The module sets the URL builder, auth configuration and parameters its requests
          // read, on top of the client.
          local = zalleVexApplicationCompatModule.provideDeviceClient((HttpClientCompat) client,
              authConfigurationCompat(), (ApplicationParametersCompat) applicationParametersCompat(),
              deviceUrlBuilder());
          reentrantCheck((deviceClient), local);
          deviceClient = local;
        }
      }
    }
    return (DeviceClient) local;
  }

  /**
   * The install assistant entries, shared by the BelsaBex screen and its card. No product of the
   * app's kit declares an entry, so the set is empty.
   */
  public final BelsaBexManager belsaBexManager() {
    Object local = belsaBexManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = belsaBexManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          // The storage is the compat one, and the empty entry set is created here.
          local = new BelsaBexManager(context, storageManagerCompat(), kitIntentHelper(),
              Collections.<BelsaBexEntry>emptySet());
          reentrantCheck((belsaBexManager), local);
          belsaBexManager = local;
        }
      }
    }
    return (BelsaBexManager) local;
  }

  /**
   * The home notifier of the kit layer, with one child per part of a home (room list, room,
   * module, module list, room-module list, bridge list). The base data notifier hands it the
   * homes, so the screens that manage homes, rooms and modules listen to this one.
   */
  public final HomeNotifier homeNotifier() {
    Object local = homeNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = homeNotifier;
        if (local instanceof MemoizedSentinel) {
          // The room list, room and module notifiers are the shared singletons other screens also
          // get. The modules, room-module and bridge list notifiers are built here and reachable
          // only through this home notifier.
          local = BasePeltavanModuleDefault_HomeNotifierFactory.createHomeNotifier(kitBasePeltavanModuleDefault,
              roomListNotifier(), roomNotifier(), moduleNotifier(), new ModulesNotifier(),
              new RoomModuleListNotifier(), new HomeBridgeListNotifier());
          reentrantCheck((homeNotifier), local);
          homeNotifier = local;
        }
      }
    }
    return (HomeNotifier) local;
  }

  public final RoomListNotifier roomListNotifier() {
    Object local = roomListNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = roomListNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(kitBasePeltavanModuleDefault);
          // Built directly; the home notifier and the edit-room screen share it.
          local = new RoomListNotifier("");
          reentrantCheck((roomListNotifier), local);
          roomListNotifier = local;
        }
      }
    }
    return (RoomListNotifier) local;
  }

  public final RoomNotifier roomNotifier() {
    Object local = roomNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = roomNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(kitBasePeltavanModuleDefault);
          // Shared by the home notifier, editing screens and the software install.
          local = new RoomNotifier();
          reentrantCheck((roomNotifier), local);
          roomNotifier = local;
        }
      }
    }
    return (RoomNotifier) local;
  }

  public final ModuleNotifier moduleNotifier() {
    Object local = moduleNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = moduleNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(kitBasePeltavanModuleDefault);
          // Shared by the home notifier and the module screens.
          local = new ModuleNotifier();
          reentrantCheck((moduleNotifier), local);
          moduleNotifier = local;
        }
      }
    }
    return (ModuleNotifier) local;
  }

  /**
   * The room filters of the kits, keyed by module type; the kit peltavan provider registers them.
   */
  public final RoomFilterManager roomFilterManager() {
    Object local = roomFilterManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = roomFilterManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          Objects.requireNonNull(kitModule);
          // Built on the context; the kit peltavan provider and the move, edit and install screens
          // share it.
          local = new RoomFilterManager(context);
          reentrantCheck((roomFilterManager), local);
          roomFilterManager = local;
        }
      }
    }
    return (RoomFilterManager) local;
  }

  /**
   * The home API of the kit layer (homes data, home status, configs, rooms and modules), on the
   * kit's api/ and syncapi/ roots and the compat forms of the shared auth manager and HTTP client.
   */
  public final HomeApi homeApi() {
    Object local = homeApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = homeApi;
        if (local instanceof MemoizedSentinel) {
          // The kit URL builder is derived from app(), not from the base_url resource that the
          // other builders read directly.
          com.dordatix.base.request.api.impl.UrlBuilderImpl builder =
              KitModule_UrlBuilderFactory.provideUrlBuilder(kitModule, app());
          // The homes of a homesdata answer are read into the base data through the home mapper.
          GetHomesDataMapper homesDataMapper = new GetHomesDataMapper();
          // Each home with its rooms and modules (HomeFieldMapper 21/22 and 26/27 set and read them).
          com.dordatix.base.mapper.HomeMapper homeMapper = new com.dordatix.base.mapper.HomeMapper();
          // The rooms and modules mappers are registered on homeMapper before it is wrapped for
          // the homes key, so each home read through homesDataMapper carries its rooms and
          // modules.
          homeMapper.register("rooms", new com.dordatix.mapper.ArrayMapper(new com.dordatix.base.mapper.RoomMapper()),
              new app.mapper2.HomeFieldMapper(21), new app.mapper2.HomeFieldMapper(22));
          homeMapper.register("modules", new com.dordatix.mapper.ArrayMapper(new com.dordatix.base.mapper.ModuleMapper()),
              new app.mapper2.HomeFieldMapper(26), new app.mapper2.HomeFieldMapper(27));
          // Registered last, on the homes key of the homes data mapper, with its own pair of
          // HomeFieldMapper instances.
          homesDataMapper.register("homes", new com.dordatix.mapper.ArrayMapper(homeMapper),
              new app.mapper2.HomeFieldMapper(2), new app.mapper2.HomeFieldMapper(3));
          // No queue API in this app: the plain implementation is used.
          local = KitModule_HomeApiFactory.provideHomeApi(kitModule, builder, authManagerCompat(), httpClientCompat(),
              homesDataMapper, new GetStatusDataMapper(), new GetHomeUsersDataMapper(),
              applicationParametersCompat(), new ParametersMapper(), apiCache(), runtimeConfig(), null,
              new GetReadOnlyDeviceStatusMapper());
          // apiCache and runtimeConfig passed above are the shared singletons.
          reentrantCheck((homeApi), local);
          homeApi = local;
        }
      }
    }
    return (HomeApi) local;
  }

  /**
   * The dispatcher of one home. The kit peltavan provider adds its home status, users, configs
   * and sync handlers to this same instance, and the homes dispatcher attaches the rooms and
   * modules dispatchers below it.
   */
  public final HomeDispatcher homeDispatcher() {
    Object local = homeDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = homeDispatcher;
        if (local instanceof MemoizedSentinel) {
          // The kit peltavan provider later registers the station home status handler on this
          // instance.
          local = BasePeltavanModuleDefault_HomeDispatcherFactory.createHomeDispatcher(kitBasePeltavanModuleDefault,
              homeApi());
          reentrantCheck((homeDispatcher), local);
          homeDispatcher = local;
        }
      }
    }
    return (HomeDispatcher) local;
  }

  /**
   * The base data dispatcher with the homes tree (homes, home, rooms, room, modules, module)
   * below it. Its user child, on the user of the base data that routing reads, handles the
   * language update each routing sends to the account API on base_url; the user get actions go
   * to HCGlobalDispatcher's own user child.
   */
  public final BaseDataDispatcher baseDataDispatcher() {
    Object local = baseDataDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseDataDispatcher;
        if (local instanceof MemoizedSentinel) {
          com.dordatix.base.peltavan.BasePeltavanModuleDefault module = kitBasePeltavanModuleDefault;
          HomeApi api = homeApi();
          HomeDispatcher home = homeDispatcher();
          // The rooms and homes dispatchers are built here and kept only inside the base data
          // dispatcher, while the room, module and modules dispatchers come from their shared
          // slots.
          RoomsDispatcher rooms = BasePeltavanModuleDefault_RoomsDispatcherFactory.createRoomsDispatcher(module,
              roomDispatcher(), api);
          ModulesDispatcher modules = modulesDispatcher();
          HomesDispatcher homes = BasePeltavanModuleDefault_HomesDispatcherFactory.createHomesDispatcher(module, home,
              homeNotifier(), rooms, modules, new RoomsOrderManager(storageManagerCompat()));
          // This UserDispatcher gets null for its errors notifier and only the two language
          // handlers below.
          UserDispatcher user = new UserDispatcher(userNotifier(), null);
          AccountUrlBuilderImpl accountUrlBuilder = new AccountUrlBuilderImpl();
          // The account URL root is base_url with no segment appended.
          accountUrlBuilder.uri = Uri.parse(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
              .getString(R.string.base_url));
          UpdateUserLangHandler updateUserLang = new UpdateUserLangHandler();
          updateUserLang.accountApi = new AccountApiImpl(authManagerCompat(), httpClientCompat(),
              applicationParametersCompat(), accountUrlBuilder, new ParametersMapper());
          BaseDispatcher userHandlers = user;
          userHandlers.registerHandler(UpdateUserLangAction.class, updateUserLang);
          userHandlers.registerHandler(UpdateUserLangReceivedAction.class, new UpdateUserLangReceivedHandler());
          // compat storage and the selected-home notifier go in last; storageManagerCompat returns
          // the instance already used for the rooms order manager.
          local = BasePeltavanModuleDefault_BaseDataDispatcherFactory.createBaseDataDispatcher(module,
              baseDataNotifier(), api, homes, user, storageManagerCompat(),
              selectedHomeNotifier());
          reentrantCheck((baseDataDispatcher), local);
          baseDataDispatcher = local;
        }
      }
    }
    return (BaseDataDispatcher) local;
  }

  public final RoomDispatcher roomDispatcher() {
    Object local = roomDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = roomDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Both RoomDispatcher and the rooms dispatcher built in baseDataDispatcher call the same
          // homeApi.
          local = BasePeltavanModuleDefault_RoomDispatcherFactory.createRoomDispatcher(kitBasePeltavanModuleDefault,
              homeApi());
          reentrantCheck((roomDispatcher), local);
          roomDispatcher = local;
        }
      }
    }
    return (RoomDispatcher) local;
  }

  public final ModuleDispatcher moduleDispatcher() {
    Object local = moduleDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = moduleDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Shared by the modules dispatcher and the kit peltavan provider.
          local = BasePeltavanModuleDefault_ModuleDispatcherFactory.createModuleDispatcher(kitBasePeltavanModuleDefault,
              homeApi());
          reentrantCheck((moduleDispatcher), local);
          moduleDispatcher = local;
        }
      }
    }
    return (ModuleDispatcher) local;
  }

  public final ModulesDispatcher modulesDispatcher() {
    Object local = modulesDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = modulesDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Wraps the shared module dispatcher.
          local = BasePeltavanModuleDefault_ModulesDispatcherFactory.createModulesDispatcher(kitBasePeltavanModuleDefault,
              moduleDispatcher());
          reentrantCheck((modulesDispatcher), local);
          modulesDispatcher = local;
        }
      }
    }
    return (ModulesDispatcher) local;
  }

  /**
   * Registers the kit's action handlers (homes data, home status, users, configs, embedded JSON
   * pushes, sync and cold start) on the base data and home dispatchers, then pairs the base data
   * notifier and dispatcher. hcGlobalDispatcher is built on this pair.
   */
  public final KitPeltavanProvider kitPeltavanProvider() {
    Object local = kitPeltavanProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = kitPeltavanProvider;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          List<Kit<?>> kitList = kits();
          BaseDataNotifier notifier = baseDataNotifier();
          BaseDataDispatcher dispatcher = baseDataDispatcher();
          HomeDispatcher home = homeDispatcher();
          // One HomeMapper serves the embedded JSON push mapper and the provider.
          HomeMapper homeMapper = new HomeMapper();
          // One sequence id manager is shared by the drop manager and the provider.
          PushSequenceIdManager sequenceIdManager = new PushSequenceIdManager();
          // The push handler and its drop manager both dispatch to the base data dispatcher
          // resolved above.
          EmbeddedJsonPushHandler embeddedJsonPushHandler = new EmbeddedJsonPushHandler(dispatcher,
              PushModule_ProvideEmbeddedJsonPushCreatorFactory.provideEmbeddedJsonPushCreator(kitPushModule,
                  PushModule_ProvideEmbeddedJsonPushMapperFactory.provideEmbeddedJsonPushMapper(kitPushModule, homeMapper)),
              new EmbeddedJsonPushDropManager(new PushCorrelationManager(new SecureRandom()), sequenceIdManager, dispatcher));
          // The Handler is bound to the main looper, and the ApplicationManager watches the
          // process lifecycle from ProcessLifecycleOwner, so both work whichever thread first
          // builds the provider.
          SyncAppHandler syncAppHandler = new SyncAppHandler(selectedHomeNotifier(),
              new ApplicationManager(ProcessLifecycleOwner.get().getLifecycle()), new Handler(Looper.getMainLooper()),
              home, app());
          // Resolving routingManager here means the routing manager and its notifier chain exist
          // once the provider does.
          ColdStartActionHandler coldStartActionHandler = new ColdStartActionHandler(context, routingManager(), dispatcher);
          // kitList is passed both directly and through the extensions and products factories, so
          // all three views of the kits come from one list.
          local = KitModule_ProvideKitPeltavanProviderFactory.provideKitPeltavanProvider(kitModule, kitList,
              KitModule_ProvideKitExtensionsFactory.provideKitExtensions(kitModule, kitList),
              KitModule_ProvideProductsFactory.provideProducts(kitModule, kitList), homeApi(), notifier, dispatcher,
              home, roomDispatcher(), modulesDispatcher(), moduleDispatcher(), userDispatcher(), homeMapper,
              new RoomMapper(), new ModuleMapper(), new UserMapper(), formattedErrorManager(), pushDispatcher(),
              embeddedJsonPushHandler, sequenceIdManager, app(), roomFilterManager(), syncAppHandler,
              coldStartActionHandler);
          // The homes of this app are the user's stations: the ZalleVex handlers read them (with
          // the user) from the station API, in place of the kit's homesdata handler, and keep a
          // station's home as it is where the kit would ask for a home status.
          dispatcher.registerHandler(com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction.class,
              new com.dordatix.android.kit.zallevex.peltavan.actions.handlers.GetZalleVexDataHandler(zalleVexStationApi()));
          // Registered after the provider has added its own handlers to the home dispatcher.
          home.registerHandler(com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction.class,
              new com.dordatix.android.kit.zallevex.peltavan.actions.handlers.GetHomeStatusDummyHandler());
          reentrantCheck((kitPeltavanProvider), local);
          kitPeltavanProvider = local;
        }
      }
    }
    return (KitPeltavanProvider) local;
  }

  /**
   * The API of the key store service, on base_url/api as the other APIs.
   */
  public final KeyStoreApi keyStoreApi() {
    Object local = keyStoreApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = keyStoreApi;
        if (local instanceof MemoizedSentinel) {
          KeyStoreUrlBuilder builder = new KeyStoreUrlBuilder();
          builder.uri = Uri.parse(baseContext().getString(R.string.base_url)).buildUpon().appendPath("api").build();
          Objects.requireNonNull(keyStoreApiModule);
          // Runs on the compat auth, client and parameters with its own ParametersMapper.
          local = new KeyStoreApiImpl(authManagerCompat(), httpClientCompat(), applicationParametersCompat(),
              new ParametersMapper(), builder);
          reentrantCheck((keyStoreApi), local);
          keyStoreApi = local;
        }
      }
    }
    return (KeyStoreApi) local;
  }

  /**
   * The keychain of the signed-in user. Its updater reaches the key store manager lazily, since
   * the key store manager is built on this keychain manager.
   */
  public final KeychainManager keychainManager() {
    Object local = keychainManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = keychainManager;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(baseKeyStoreModule);
          // keychainUpdater receives only a Lazy of keyStoreManager. keyStoreManager calls
          // keychainManager, so if the Lazy were read before this slot is filled, the same thread
          // would build a second keychain manager and reentrantCheck would throw.
          local = new KeychainManagerImpl(userNotifier(), baseDataDispatcher(), keychainUpdater(),
              new KeychainMigrationManager(KeyStoreModule_ProvideKeysGeneratorFactory.provideKeysGenerator(keyStoreModule)));
          reentrantCheck((keychainManager), local);
          keychainManager = local;
        }
      }
    }
    return (KeychainManager) local;
  }

  public final KeychainUpdater keychainUpdater() {
    Object local = keychainUpdater;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = keychainUpdater;
        if (local instanceof MemoizedSentinel) {
          KeyStoreApi api = keyStoreApi();
          Objects.requireNonNull(baseKeyStoreModule);
          // Each get() calls keyStoreManager(), which returns the stored instance after the first
          // build.
          local = new KeychainUpdater(new dagger.Lazy<KeyStoreManager>() {
            @Override
            public KeyStoreManager get() {
              return keyStoreManager();
            }
          }, api, new KeyStoreConfigurerFactory(api));
          reentrantCheck((keychainUpdater), local);
          keychainUpdater = local;
        }
      }
    }
    return (KeychainUpdater) local;
  }

  /**
   * One key store for the process: its queue owns a worker thread and its file is the app's
   * private gdbank.dat.
   */
  public final KeyStoreManager keyStoreManager() {
    Object local = keyStoreManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = keyStoreManager;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
          // keychainManager is resolved first, and the updater inside it is the same
          // keychainUpdater the configurer gets.
          KeychainManager manager = keychainManager();
          // The configurer gets its own KeychainMigrationManager. provideKeysGenerator is called
          // once for it and once more for the manager, so neither shares the other's call.
          KeychainConfigurer configurer = new KeychainConfigurerImpl(userNotifier(), baseDataDispatcher(),
              keychainUpdater(), new KeychainMigrationManager(
                  KeyStoreModule_ProvideKeysGeneratorFactory.provideKeysGenerator(keyStoreModule)));
          local = KeyStoreModule_ProvideKeyStoreManagerFactory.provideKeyStoreManager(keyStoreModule, context,
              KeyStoreModule_ProvideKeyStoreQueueFactory.provideKeyStoreQueue(keyStoreModule),
              KeyStoreModule_ProvideFileHelperFactory.provideFileHelper(keyStoreModule, context),
              KeyStoreModule_ProvideKeysGeneratorFactory.provideKeysGenerator(keyStoreModule),
              KeyStoreModule_ProvideExternalValuePersistorProviderFactory.provideExternalValuePersistorProvider(
                  keyStoreModule,
                  KeyStoreModule_ProvideExternalValuePersistorFactoryFactory.provideExternalValuePersistorFactory(
                      keyStoreModule, context)),
              configurer, manager);
          reentrantCheck((keyStoreManager), local);
          keyStoreManager = local;
        }
      }
    }
    return (KeyStoreManager) local;
  }

  /**
   * Shared by the trusted-device screen and the app management rows.
   */
  public final TrustedDeviceManager trustedDeviceManager() {
    Object local = trustedDeviceManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = trustedDeviceManager;
        if (local instanceof MemoizedSentinel) {
          // The trusted-device storage is built on the one key store manager.
          local = new TrustedDeviceManagerImpl(userNotifier(), new TrustedDeviceKeystoreStorageImpl(keyStoreManager()));
          reentrantCheck((trustedDeviceManager), local);
          trustedDeviceManager = local;
        }
      }
    }
    return (TrustedDeviceManager) local;
  }

  /**
   * One component per service, built by ServiceCBuilder. It keeps only the service; every other
   * object comes from the outer component.
   */
  public final class ServiceCImpl extends ZalleVexApplication_HiltComponents$ServiceC {
    public final Service service;

    public ServiceCImpl(Service service) {
      this.service = service;
    }

    /**
     * The app declares no device controls provider, so the manager gets an empty list. The
     * control factory works on the service's own context.
     */
    @Override
    public void injectDeviceControlService(DeviceControlService service) {
      DaggerZalleVexApplication_HiltComponents_SingletonC component =
          DaggerZalleVexApplication_HiltComponents_SingletonC.this;
      // The service gets the same routing manager, global dispatcher and selected-home notifier as
      // the launcher.
      service.routingManager = component.routingManager();
      service.dispatcher = component.hcGlobalDispatcher();
      service.selectedHomeNotifier = component.selectedHomeNotifier();
      Objects.requireNonNull(component.baseDeviceControlModule);
      // A new manager for each injection, on an empty provider list.
      service.globalDeviceControlManager = new GlobalDeviceControlManager(ImmutableList.<DeviceControlsProvider>of());
      service.controlFactory = new ControlFactory(this.service);
    }

    @Override
    public void injectWidgetUpdateService(WidgetUpdateService service) {
      // The widget service gets the shared widget interactor.
      WidgetUpdateService_MembersInjector.injectWidgetInteractor(service,
          DaggerZalleVexApplication_HiltComponents_SingletonC.this.widgetInteractor());
    }

    @Override
    public void injectNotificationBackgroundActionReceiver(NotificationBackgroundActionReceiver receiver) {
      // The receiver gets the shared notification manager.
      NotificationBackgroundActionReceiver_MembersInjector.injectNotificationManager(receiver,
          DaggerZalleVexApplication_HiltComponents_SingletonC.this.notificationManager());
    }

    @Override
    public void injectFCMListenerService(FCMListenerService service) {
      // The listener service gets the same dispatcher and registration as the application.
      service.pushDispatcher = DaggerZalleVexApplication_HiltComponents_SingletonC.this.pushDispatcher();
      service.fcmRegistration = DaggerZalleVexApplication_HiltComponents_SingletonC.this.fcmRegistration();
    }
  }

  public final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull rejects a null service when it is set; build() then throws if service() was
      // never called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ZalleVexApplication_HiltComponents$ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  public final class ActivityRetainedCImpl extends ZalleVexApplication_HiltComponents$ActivityRetainedC {
    /**
     * Each retained component has its own lifecycle slot, built on the first
     * getActivityRetainedLifecycle call and reused only by that component.
     */
    public volatile Object lifecycle = new MemoizedSentinel();

    public final SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCImpl(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    /**
     * Each ViewModel gets its own component, built from its SavedStateHandle and lifecycle.
     */
    public final class ViewModelCImpl extends ZalleVexApplication_HiltComponents$ViewModelC {
      public final SavedStateHandle savedStateHandle;

      public final ViewModelLifecycle viewModelLifecycle;

      public ViewModelCImpl(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
      }

      /**
       * The @HiltViewModel classes with all their bindings here. Each get() builds a new one: the
       * error one on the shared error manager, the trusted-device one on the shared trusted-device
       * manager (and with it the key store).
       */
      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // A new map and new providers on every call. LinkedHashMap keeps ErrorViewModel before
        // TrustedDeviceViewModel.
        Map<Class<?>, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(ErrorViewModel.class, new javax.inject.Provider<ViewModel>() {
          @Override
          public ViewModel get() {
            return new ErrorViewModel(DaggerZalleVexApplication_HiltComponents_SingletonC.this.formattedErrorManager());
          }
        });
        map.put(TrustedDeviceViewModel.class, new javax.inject.Provider<ViewModel>() {
          @Override
          public ViewModel get() {
            // The first TrustedDeviceViewModel can be what creates the key store chain, since
            // trustedDeviceManager builds the key store manager.
            return new TrustedDeviceViewModel(DaggerZalleVexApplication_HiltComponents_SingletonC.this.trustedDeviceManager());
          }
        });
        return map;
      }

      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model is built with assisted injection here.
        return Collections.emptyMap();
      }
    }

    public final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public ViewModelLifecycle viewModelLifecycle;

      public ViewModelCBuilder() {
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Both setters reject null. build() throws when either value was never set.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
      }

      @Override
      public ZalleVexApplication_HiltComponents$ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(savedStateHandle, viewModelLifecycle);
      }
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; each activity component is built from its own builder.
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            // Same pattern as the outer slots, but on this retained component's field;
            // reentrantCheck is the outer static method.
            local = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            reentrantCheck((lifecycle), local);
            lifecycle = local;
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Per-activity component: it holds the activity and the five activity modules that
     * ActivityCBuilder creates. Every other object comes from the outer singleton component.
     */
    public final class ActivityCImpl extends ZalleVexApplication_HiltComponents$ActivityC {
      public final Activity activity;

      public final AdviceModule adviceModule;

      public final HardwareInstallModule hardwareInstallModule;

      public final ConfigureWifiModule configureWifiModule;

      public final AutoLoginModule autoLoginModule;

      public final MenuModule menuModule;

      /**
       * Parameters and field assignments are in different orders. ActivityCBuilder passes the
       * arguments by position in the parameter order.
       */
      public ActivityCImpl(AdviceModule adviceModuleParam, AutoLoginModule autoLoginModuleParam,
          ConfigureWifiModule configureWifiModuleParam, HardwareInstallModule hardwareInstallModuleParam,
          MenuModule menuModuleParam, Activity activity) {
        this.activity = activity;
        this.adviceModule = adviceModuleParam;
        this.hardwareInstallModule = hardwareInstallModuleParam;
        this.configureWifiModule = configureWifiModuleParam;
        this.autoLoginModule = autoLoginModuleParam;
        this.menuModule = menuModuleParam;
      }

      /**
       * The routing, dashboard and advice interactors are new for each injection; the rest are
       * singletons.
       */
      @Override
      public void injectActivity(HCDashActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The routing interactor is built per injection on the shared global dispatcher, routing
        // manager and error manager.
        RoutingModule routing = component.routingModule;
        HCGlobalDispatcher dispatcher = component.hcGlobalDispatcher();
        RoutingManager manager = component.routingManager();
        FormattedErrorManager errorManager = component.formattedErrorManager();
        activity.routingInteractor = RoutingModule_ProvideRoutingInteractorFactory.provideRoutingInteractor(routing,
            dispatcher, manager, errorManager);
        DashboardModule dashboard = component.dashboardModule;
        ZalleVexDevicesNotifier devicesNotifier = component.zalleVexDevicesNotifier();
        ZallevexDataNotifier dataNotifier = component.zallevexDataNotifier();
        UserNotifier userNotifier = component.userNotifier();
        TimeServer server = component.timeServer();
        TutorialInteractor tutorial = component.tutorialInteractor();
        LogOutManager logOutManager = component.kitLogOutManager();
        PullingManager pullingManager = component.pullingManager();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        Objects.requireNonNull(dashboard);
        // The dashboard interactor receives the kit logout and pulling manager singletons along
        // with the kit notifiers.
        activity.dashboardInteractor = DashboardModule_ProvideDashboardInteractorFactory.provideDashboardInteractor(
            dashboard, devicesNotifier, dataNotifier, userNotifier, context, server, tutorial, logOutManager,
            pullingManager);
        // adviceModule comes from this activity component, not from the outer one.
        AdviceModule advice = this.adviceModule;
        Context adviceContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        Objects.requireNonNull(advice);
        activity.adviceInteractor = AdviceModule_ProvideAdviceInteractorFactory.provideAdviceInteractor(advice, adviceContext);
        // The same authManager instance as inside the routing manager.
        activity.authManager = component.authManagerCompat();
        activity.appUrlProvider = component.zalleVexAppUrlProvider();
        activity.settingsUrlBuilder = component.zalleVexSettingsUrlBuilder();
        activity.runtimeConfig = component.runtimeConfig();
        activity.kitIntentHelper = component.kitIntentHelper();
      }

      /**
       * The welcome interactor is new for each activity; it opens the sign screens in this app's
       * package.
       */
      @Override
      public void injectWelcomeActivity(WelcomeActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        // Built on the application context and the shared intent helper.
        activity.interactor = new WelcomeInteractorImpl(context, component.kitIntentHelper());
      }

      @Override
      public void inject(ConfigureWifiActivity activity) {
        ConfigureWifiModule module = this.configureWifiModule;
        // hardwareWorkflowFactory builds a new TCP kit, BtKit and BtIapKit for this screen.
        HardwareWorkflowFactory factory = hardwareWorkflowFactory();
        NetcomManager netcom = DaggerZalleVexApplication_HiltComponents_SingletonC.netcomManager(
            DaggerZalleVexApplication_HiltComponents_SingletonC.this);
        // A new WacManager per injection.
        WacManager wac = DaggerZalleVexApplication_HiltComponents_SingletonC.wacManager(
            DaggerZalleVexApplication_HiltComponents_SingletonC.this);
        RuntimeConfig config = DaggerZalleVexApplication_HiltComponents_SingletonC.this.runtimeConfig();
        Objects.requireNonNull(module);
        activity.interactor = new ConfigureWifiInteractorImpl(factory, netcom, wac, config);
      }

      @Override
      public void injectSignInActivity(SignInActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The slot lives on the outer component although an activity component fills it, so every
        // SignInActivity after the first gets the same interactor.
        Object local = component.signInInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signInInteractor;
            if (local instanceof MemoizedSentinel) {
              Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
              SignInManager manager = component.signInManager();
              LogOutManagerImpl logOut = component.logOutManager();
              Objects.requireNonNull(component.signModule);
              local = new SignInDefaultInteractorImpl(context, manager, logOut);
              reentrantCheck((component.signInInteractor), local);
              component.signInInteractor = local;
            }
          }
        }
        activity.interactor = (SignInContract.Interactor) local;
      }

      @Override
      public void injectSingleDataWidgetActivity(SingleDataWidgetActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // All three widget fields receive singletons.
        SingleDataWidgetActivity_MembersInjector.injectWidgetInteractor(activity, component.widgetInteractor());
        SingleDataWidgetActivity_MembersInjector.injectKitIntentHelper(activity, component.kitIntentHelper());
        SingleDataWidgetActivity_MembersInjector.injectZalleVexSettingsUrlBuilder(activity,
            component.zalleVexSettingsUrlBuilder());
      }

      @Override
      public void injectNotificationForegroundActionReceiver(NotificationForegroundActionReceiver receiver) {
        NotificationForegroundActionReceiver_MembersInjector.injectNotificationManager(receiver,
            DaggerZalleVexApplication_HiltComponents_SingletonC.this.notificationManager());
      }

      /**
       * The DeviceClient is a singleton built from the compat forms. The workflow factory and
       * WacManager are new for each injection.
       */
      @Override
      public void injectActivity(HardwareInstallActivity activity) {
        HardwareInstallModule module = this.hardwareInstallModule;
        HardwareWorkflowFactory factory = hardwareWorkflowFactory();
        NetcomManager netcom = DaggerZalleVexApplication_HiltComponents_SingletonC.netcomManager(
            DaggerZalleVexApplication_HiltComponents_SingletonC.this);
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // deviceClient, the station API, the runtime config and the global dispatcher are shared;
        // the workflow factory and WacManager above are new.
        DeviceClient client = component.deviceClient();
        com.dordatix.android.kit.zallevex.api.ZalleVexStationApi api = component.zalleVexStationApi();
        WacManager wac = DaggerZalleVexApplication_HiltComponents_SingletonC.wacManager(component);
        RuntimeConfig config = component.runtimeConfig();
        Objects.requireNonNull(module);
        activity.interactor = new HardwareInstallInteractorImpl(factory, netcom, client, api, wac,
            config, component.hcGlobalDispatcher());
      }

      @Override
      public void injectSignUpActivity(SignUpActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The email interactor takes no dependencies.
        Object local = component.signUpEmailInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signUpEmailInteractor;
            if (local instanceof MemoizedSentinel) {
              Objects.requireNonNull(component.signModule);
              local = new SignUpEmailDefaultInteractorImpl();
              reentrantCheck((component.signUpEmailInteractor), local);
              component.signUpEmailInteractor = local;
            }
          }
        }
        activity.interactor = (SignUpEmailContract.Interactor) local;
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      @Override
      public void injectSignUpConsentsActivity(SignUpConsentsActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.signUpConsentsInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signUpConsentsInteractor;
            if (local instanceof MemoizedSentinel) {
              Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
              // Uses the base mgtClient, not mgtClientCompat.
              MgtClient client = component.mgtClient();
              SignInManager manager = component.signInManager();
              Objects.requireNonNull(component.signModule);
              local = new SignUpConsentsDefaultInteractorImpl(context, client, manager);
              reentrantCheck((component.signUpConsentsInteractor), local);
              component.signUpConsentsInteractor = local;
            }
          }
        }
        activity.interactor = (SignUpConsentsContract.Interactor) local;
      }

      @Override
      public void inject(com.dordatix.base.kit.intent.sign.SignActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // A new EnumSet of the auth.oauth AuthScope on every injection, a different enum type from
        // the one authScopes holds. The configuration gets the compat auth and mgt clients, the
        // kit logout, the kit password checker and the error manager.
        activity.configuration = ZalleVexApplicationModule_ProvideSignConfigurationFactory.provideSignConfiguration(
            component.zalleVexApplicationModule, component.baseContext(), component.authManagerCompat(),
            component.mgtClientCompat(),
            EnumSet.of(com.dordatix.auth.oauth.AuthScope.WriteZalleVex, com.dordatix.auth.oauth.AuthScope.ReadZalleVex),
            component.app(), component.kitLogOutManager(),
            component.kitPasswordStrengthChecker(),
            component.formattedErrorManager());
      }

      @Override
      public void injectGraphActivity(GraphActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The three GraphInteractorModule reads and the three context reads all return the same
        // module and the same application context.
        GraphInteractorModule interactorModule = component.graphInteractorModule;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        com.dordatix.storage.StorageManager storage = component.storageManagerImpl();
        GraphInteractorModule workerModule = component.graphInteractorModule;
        Context workerContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        GraphInteractorModule measuresModule = component.graphInteractorModule;
        Context measuresContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        // Built on the compat stack and measuresUrlBuilder, which takes the raw base_url.
        Object localApi = component.measuresApi;
        if (localApi instanceof MemoizedSentinel) {
          synchronized (localApi) {
            localApi = component.measuresApi;
            if (localApi instanceof MemoizedSentinel) {
              GraphInteractorModule apiModule = component.graphInteractorModule;
              MeasuresUrlBuilder measuresBuilder = component.measuresUrlBuilder();
              com.dordatix.auth.AuthManager manager = component.authManagerCompat();
              com.dordatix.http.HttpClient client = component.httpClientCompat();
              com.dordatix.api.ApplicationParameters parameters = component.applicationParametersCompat();
              Objects.requireNonNull(apiModule);
              localApi = new MeasuresApiImpl(manager, client, parameters, measuresBuilder);
              reentrantCheck((component.measuresApi), localApi);
              component.measuresApi = localApi;
            }
          }
        }
        MeasuresApi api = (MeasuresApi) localApi;
        // The graph inputs manager is a singleton, so every part of this screen reads the same
        // inputs.
        GraphInputsManager inputsManager = component.graphInputsManager();
        Objects.requireNonNull(measuresModule);
        // Demo or live measures are chosen once per injection, from the inputs current at that
        // moment. Unboxing getIsDemoMode() throws NullPointerException if it returns null. The demo
        // manager needs only a context; the live one needs measuresApi, which is therefore created
        // even when demo is chosen.
        MeasuresManager measuresManager = inputsManager.getInputs().getIsDemoMode().booleanValue()
            ? new MeasuresManagerDemo(measuresContext)
            : new MeasuresManagerImpl(api);
        GraphInputsManager workerInputsManager = component.graphInputsManager();
        GraphRendererModule rendererModule = component.graphRendererModule;
        GraphInputsManager settingsInputsManager = component.graphInputsManager();
        Objects.requireNonNull(rendererModule);
        // This settings object is shared by the cache storage and the interactor.
        GraphSettings settings = new GraphSettings(settingsInputsManager);
        Objects.requireNonNull(workerModule);
        // One cache storage for the worker and the interactor.
        CacheStorage cacheStorage = new CacheStorageImpl(workerContext, settings, OpenGLGraphBridge.INSTANCE);
        // The worker gets the same measures manager as the interactor, so the demo or live choice
        // applies to both.
        GraphMeasuresWorkerImpl worker = new GraphMeasuresWorkerImpl(measuresManager,
            workerInputsManager, cacheStorage);
        GraphInputsManager interactorInputsManager = component.graphInputsManager();
        Objects.requireNonNull(interactorModule);
        // One GraphUtils for the interactor and all renderer parts below.
        GraphUtils utils = new GraphUtils(new GraphCommonUtils(OpenGLGraphBridge.INSTANCE),
            new ScaleIndexManager(OpenGLGraphBridge.INSTANCE));
        activity.interactor = new GraphInteractor(context, storage, worker, interactorInputsManager, settings,
            utils, cacheStorage, measuresManager, OpenGLGraphBridge.INSTANCE);
        GraphRendererModule settingsModule = component.graphRendererModule;
        GraphInputsManager rendererInputsManager = component.graphInputsManager();
        Objects.requireNonNull(settingsModule);
        // A second GraphSettings on the same inputs; the renderer and its sub-renderers read this
        // one, and the interactor reads the other.
        GraphSettings rendererSettings = new GraphSettings(rendererInputsManager);
        // Filled once, with a GraphStorageManagerImpl over storageManagerImpl.
        Object localStorage = component.graphStorageManager;
        if (localStorage instanceof MemoizedSentinel) {
          synchronized (localStorage) {
            localStorage = component.graphStorageManager;
            if (localStorage instanceof MemoizedSentinel) {
              GraphRendererModule storageModule = component.graphRendererModule;
              com.dordatix.storage.StorageManager graphStorage = component.storageManagerImpl();
              Objects.requireNonNull(storageModule);
              localStorage = new GraphStorageManagerImpl(graphStorage);
              reentrantCheck((component.graphStorageManager), localStorage);
              component.graphStorageManager = localStorage;
            }
          }
        }
        GraphStorageManager graphStorageManager = (GraphStorageManager) localStorage;
        // The listeners given here are replaced by the graph surface when it sets up.
        com.dordatix.graph.NativeGraphBridge bridge = OpenGLGraphBridge.INSTANCE;
        // commonUtils comes from utils, so the renderer and the interactor share one
        // GraphCommonUtils.
        GraphCommonUtils commonUtils = utils.getCommonUtils();
        EnergyUtils energyUtils = new EnergyUtils(commonUtils);
        // One IconRenderer is shared by the cursor manager and the lines and wind renderers.
        IconRenderer iconRenderer = new IconRenderer(
            new FadeTopIconsAnimation(new SwitchingCallback(7), bridge), bridge, utils);
        // One CursorManager for the lines and bar renderers and the renderer itself.
        CursorManager cursorManager = new CursorManager(bridge, utils, commonUtils, iconRenderer);
        // One ScreenManager for the animation, graphics, axes, indicators and renderer.
        ScreenManager screenManager = new ScreenManager(bridge);
        // Each ValueAnimator.ofFloat(0f, 1f) animates from 0 to 1. The two line fades are separate
        // animation objects.
        activity.skiaRenderer = new OpenGLGraphRenderer(context, rendererSettings, graphStorageManager,
            storage,
            new LinesRenderer(rendererSettings, context, new FadeLineAnimation(new SwitchingCallback(7), bridge),
                new FadeLineAnimation(new SwitchingCallback(7), bridge), bridge, cursorManager, iconRenderer,
                commonUtils, utils),
            new WindRenderer(rendererSettings, bridge, iconRenderer, commonUtils, utils),
            new BarRenderer(rendererSettings, context, energyUtils, bridge, utils, cursorManager),
            new PiledBarRenderer(context, rendererSettings, energyUtils, bridge),
            cursorManager, iconRenderer, energyUtils,
            new AnimationManager(bridge, screenManager, new ScaleAnimation(new SwitchingCallback(7), bridge),
                new TranslateAnimation(new SwitchingCallback(7), bridge),
                new FadeSurfaceAnimation(new SwitchingCallback(15), bridge),
                new FadeBarsAnimation(new SwitchingCallback(16), bridge),
                new FadePiledBarsAnimation(new SwitchingCallback(17), bridge),
                ValueAnimator.ofFloat(0f, 1f), ValueAnimator.ofFloat(0f, 1f)),
            new GraphicsManager(screenManager, commonUtils, bridge),
            new HorizontalAxisManager(screenManager, commonUtils, bridge),
            new IndicatorsManager(screenManager, bridge),
            new com.dordatix.graph.renderer.manager.MeasuresManager(rendererSettings, utils, bridge),
            screenManager,
            new VerticalAxisManager(screenManager, utils, bridge),
            commonUtils, utils, bridge);
        // The activity also gets the inputs manager and storageManagerImpl directly, the same
        // instances the interactor holds.
        activity.graphInputsManager = component.graphInputsManager();
        activity.storageManager = component.storageManagerImpl();
      }

      @Override
      public void injectLegalsWebViewActivity(LegalsWebViewActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        LegalsWebViewModule module = component.legalsWebViewModule;
        // Runs the same steps as authManagerCompat() on the same slot, so whichever runs first
        // stores the one wrapper.
        Object local = component.authManagerCompat;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.authManagerCompat;
            if (local instanceof MemoizedSentinel) {
              AuthManager manager = component.authManager();
              Objects.requireNonNull(component.compatModule);
              local = new AuthManagerCompat(manager);
              reentrantCheck((component.authManagerCompat), local);
              component.authManagerCompat = local;
            }
          }
        }
        com.dordatix.auth.AuthManager compatManager = (com.dordatix.auth.AuthManager) local;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        Objects.requireNonNull(module);
        // The legals interactor receives the compat auth manager and the context.
        activity.interactor = LegalsWebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(module,
            compatManager, context);
      }

      @Override
      public void injectWidgetCenterActivity(WidgetCenterActivity activity) {
        // The widget center gets the shared widget interactor.
        WidgetCenterActivity_MembersInjector.injectWidgetInteractor(activity,
            DaggerZalleVexApplication_HiltComponents_SingletonC.this.widgetInteractor());
      }

      @Override
      public void injectSignUpPasswordCreationActivity(SignUpPasswordCreationActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.signUpPasswordInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signUpPasswordInteractor;
            if (local instanceof MemoizedSentinel) {
              // The slot is filled with an interactor on the platform-dependent password checker.
              PasswordStrengthChecker checker = component.passwordStrengthChecker();
              Objects.requireNonNull(component.signModule);
              local = new SignUpPasswordCreationDefaultInteractorImpl(checker);
              reentrantCheck((component.signUpPasswordInteractor), local);
              component.signUpPasswordInteractor = local;
            }
          }
        }
        activity.interactor = (SignUpPasswordCreationContract.Interactor) local;
      }

      /**
       * A new error workflow factory, TCP kit and Bluetooth kits on every call; only the
       * BonjourManager is shared.
       */
      public final HardwareWorkflowFactory hardwareWorkflowFactory() {
        HardwareInstallModule module = this.hardwareInstallModule;
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        Objects.requireNonNull(module);
        HardwareErrorWorkflowFactory errorFactory = new HardwareErrorWorkflowFactory(context);
        NetcomTCPModule tcpModule = component.netcomTCPModule;
        BonjourManager bonjour = component.bonjourManager();
        Objects.requireNonNull(tcpModule);
        NetcomKit tcpKit = NetcomTCPModule_ProvideKitFactory.provideKit(tcpModule, bonjour);
        BtIapStackModule iapModule = component.btIapStackModule;
        BtModule bluetoothModule = component.btModule;
        Context btContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        Objects.requireNonNull(bluetoothModule);
        BtKit btKit = new BtKit(btContext);
        Objects.requireNonNull(iapModule);
        // The module hands the BtKit built just before to the BtIapKit, which delegates to it.
        BtIapKit iapKit = (BtIapKit) iapModule.provideKit(btKit);
        Objects.requireNonNull(module);
        return new HardwareWorkflowFactory(errorFactory, tcpKit, iapKit);
      }

      /**
       * TutorialActivity has nothing to inject; its injector interface declares no method.
       */
      public void injectTutorialActivity(TutorialActivity activity) {
      }

      @Override
      public void inject() {
      }

      /**
       * The screen edits the application's runtime config; a changed value that asks for it signs
       * the user out through the kit layer logout before the restart.
       */
      @Override
      public void injectConfigActivity(ConfigActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        activity.editor = component.runtimeConfig();
        activity.cleaner = component.kitLogOutManager();
      }

      /**
       * Assigns nothing; the activity receives no fields from this component.
       */
      @Override
      public void injectWebSettingsActivity(WebSettingsActivity activity) {
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Built on each call from the view model keys and a new ViewModelCBuilder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
            new ViewModelCBuilder());
      }

      /**
       * The @HiltViewModel classes this component's ViewModel components can build.
       */
      @Override
      public Map<Class<?>, Boolean> getViewModelKeys() {
        // Lists the same two classes as getHiltViewModelMap.
        Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
        keys.put(ErrorViewModel.class, Boolean.TRUE);
        keys.put(TrustedDeviceViewModel.class, Boolean.TRUE);
        return keys;
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder per call.
        return new FragmentCBuilder();
      }

      /**
       * Kit screens opened from the app. Each gets the app's shared objects.
       */
      @Override
      public void inject(AddProductInstallerActivity activity) {
        activity.logOutManager = DaggerZalleVexApplication_HiltComponents_SingletonC.this.kitLogOutManager();
      }

      @Override
      public void inject(ProductHelpCenterActivity activity) {
        // The help center gets the kit logout singleton.
        activity.logOutManager = DaggerZalleVexApplication_HiltComponents_SingletonC.this.kitLogOutManager();
      }

      /**
       * The web view screen of the kit gets a new presenter on the app's shared auth, logout, base
       * data and error objects.
       */
      @Override
      public void injectActivity(WebviewActivity activity) {
        activity.presenter = webviewPresenter();
      }

      /**
       * The app's own web view screen gets the kit's web view presenter, built the same way.
       */
      @Override
      public void inject(com.dordatix.zallevex.webview.WebviewActivity activity) {
        activity.presenter = webviewPresenter();
      }

      public WebviewContract.Presenter webviewPresenter() {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // Unscoped: each call builds a new presenter on the shared App, auth, logout, base data
        // dispatcher, selected-home notifier and error manager.
        return WebviewModule_ProvideWebSettingsPresenterFactory.provideWebSettingsPresenter(component.webviewModule,
            component.app(), component.authManagerCompat(), component.kitLogOutManager(),
            component.baseDataDispatcher(), component.selectedHomeNotifier(), component.formattedErrorManager());
      }

      /**
       * Kit screens whose interactors stand on the home, room and module state of the kit layer:
       * the shared home, room and module notifiers, the room filter, the global dispatcher and the
       * key store. Each injection builds a new interactor on those singletons. A new invitation
       * interactor counts the homes of its own screen.
       */
      @Override
      public void inject(RequestInvitationActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The interactor gets the shared home notifier and pulling manager.
        RequestInvitationActivity_MembersInjector.injectInteractor(activity,
            RequestInvitationInteractorImpl_Factory.newInstance(component.homeNotifier(), component.pullingManager()));
      }

      /**
       * The password check goes to the account API on base_url, the key store configuration to
       * the key store API; both share the key store manager of the component.
       */
      @Override
      public void injectKeySharingConfigurationActivity(KeySharingConfigurationActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        // A new account URL builder on base_url with no segment appended.
        AccountUrlBuilderImpl accountUrlBuilder = new AccountUrlBuilderImpl();
        accountUrlBuilder.uri = Uri.parse(context.getString(R.string.base_url));
        Objects.requireNonNull(component.keysharingModule);
        // A second KeyStoreConfigurerFactory on the same keyStoreApi; keychainUpdater holds its
        // own.
        activity.interactor = new KeychainConfigurationInteractor(component.keyStoreManager(),
            new KeyStoreConfigurerFactory(component.keyStoreApi()),
            new AccountApiImpl(component.authManagerCompat(), component.httpClientCompat(),
                component.applicationParametersCompat(), accountUrlBuilder, new ParametersMapper()),
            component.userNotifier(), context);
      }

      @Override
      public void injectSecurityAnalyzerActivity(SecurityAnalyzerActivity activity) {
        // The screen gets the one security analyzer.
        activity.securityAnalyzerManager = DaggerZalleVexApplication_HiltComponents_SingletonC.this.securityAnalyzerManager();
      }

      @Override
      public void inject(BelsaBexActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The interactor gets the shared BelsaBex manager, selected-home notifier and intent
        // helper.
        activity.interactor = new BelsaBexInteractorImpl(component.belsaBexManager(), component.selectedHomeNotifier(),
            component.kitIntentHelper());
      }

      /**
       * The app adds no extra rows to the kit's own ones.
       */
      @Override
      public void injectAppManagementActivity(AppManagementActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        Objects.requireNonNull(component.appManagementExtraRowsModule);
        // Built on the security analyzer, trusted-device manager and kits singletons.
        activity.interactor = new AppManagementInteractor(context, component.securityAnalyzerManager(),
            component.trustedDeviceManager(), component.kits(), com.google.common.collect.ImmutableSet.<AppManagementRow>of());
      }

      @Override
      public void injectMoveModuleActivity(MoveModuleActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // A new MoveModuleModule for each injection; the rest are singletons.
        activity.interactor = MoveModuleModule_ProvideMoveModuleInteractorFactory.provideMoveModuleInteractor(
            new MoveModuleModule(), component.roomFilterManager(), component.formattedErrorManager(),
            component.hcGlobalDispatcher(), component.homeNotifier(), component.moduleNotifier());
      }

      @Override
      public void injectActivity(RenameModuleActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The interactor gets the home notifier, global dispatcher and error manager.
        activity.interactor = new RenameModuleInteractorImpl(component.homeNotifier(), component.hcGlobalDispatcher(),
            component.formattedErrorManager());
      }

      @Override
      public void injectEditRoomActivity(EditRoomActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // A new EditRoomModule for each injection; the room list, room and module notifiers are
        // the shared ones.
        activity.interactor = EditRoomModule_ProvideEditRoomInteractorFactory.provideEditRoomInteractor(
            new EditRoomModule(), component.roomFilterManager(), component.formattedErrorManager(),
            component.hcGlobalDispatcher(), component.homeNotifier(), component.roomListNotifier(),
            component.roomNotifier(), component.moduleNotifier());
      }

      @Override
      public void inject(ResumeModuleConfigurationActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        // The interactor gets the module notifier, intent helper and kits.
        activity.interactor = new ResumeConfigurationInteractorImpl(component.moduleNotifier(),
            component.kitIntentHelper(), component.kits());
      }

      /**
       * No kit of this app declares a software install configuration, so the map is empty.
       */
      @Override
      public void inject(SoftwareInstallActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
        HomeNotifier homeNotifier = component.homeNotifier();
        // DefaultNameManager is built on the same home notifier the interactor receives.
        activity.interactor = new SoftwareInstallInteractorImpl(new SoftwareInstallerWorkflowFactory(), homeNotifier,
            component.moduleNotifier(), component.roomNotifier(), component.hcGlobalDispatcher(),
            new DefaultNameManager(context, homeNotifier), component.formattedErrorManager(),
            Collections.<ModuleType, SoftwareInstallConfiguration>emptyMap(), component.roomFilterManager(),
            component.deviceClient());
      }

      /**
       * Gets a fresh WacManager and a fresh TCP netcom kit but the shared NetcomManager and
       * DeviceClient. No kit of this app declares a WAC install configuration.
       */
      @Override
      public void inject(WacHardwareInstallActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        NetcomTCPModule tcpModule = component.netcomTCPModule;
        Objects.requireNonNull(tcpModule);
        // Both this TCP kit and the one in hardwareWorkflowFactory are built on the shared
        // BonjourManager.
        activity.wacHardwareInstallInteractor = new WacHardwareInstallInteractorImpl(
            new WacHardwareInstallerWorkflowFactory(), component.deviceClient(),
            DaggerZalleVexApplication_HiltComponents_SingletonC.netcomManager(component),
            DaggerZalleVexApplication_HiltComponents_SingletonC.wacManager(component), component.hcGlobalDispatcher(),
            component.mgtClientCompat(), NetcomTCPModule_ProvideKitFactory.provideKit(tcpModule, component.bonjourManager()),
            Collections.<ModuleType, WacHardwareInstallConfiguration>emptyMap(), component.kitIntentHelper());
      }

      /**
       * Fragments of this activity: the error dialog has nothing to inject, and the delete-room
       * dialog builds its view from its arguments.
       */
      public final class FragmentCImpl extends ZalleVexApplication_HiltComponents$FragmentC {
        /**
         * One component per fragment; it holds only the fragment.
         */
        public final Fragment fragment;

        public FragmentCImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * Assigns nothing.
         */
        @Override
        public void injectFragment(DeleteRoomDialogFragment fragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Uses the enclosing activity component's factory, so fragments get the same view model
          // keys.
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }
      }

      public final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public FragmentCBuilder() {
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Rejects a null fragment; build() throws if fragment() was never called.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public ZalleVexApplication_HiltComponents$FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * One component per view; it holds only the view.
       */
      public final class ViewCImpl extends ZalleVexApplication_HiltComponents$ViewC {
        public final View view;

        public ViewCImpl(View view) {
          this.view = view;
        }

        @Override
        public void inject(FullScreenErrorView view) {
          // A new interactor per view on the shared error manager.
          view.interactor = new FullScreenErrorInteractorImpl(
              DaggerZalleVexApplication_HiltComponents_SingletonC.this.formattedErrorManager());
        }

        @Override
        public void injectEditText(HomeKitNameEditText editText) {
          // The edit text gets the shared App.
          editText.app = DaggerZalleVexApplication_HiltComponents_SingletonC.this.app();
        }

        @Override
        public void injectCodeScanner(CodeScanner codeScanner) {
          // The scanner gets the shared runtime config.
          codeScanner.runtimeConfig = DaggerZalleVexApplication_HiltComponents_SingletonC.this.runtimeConfig();
        }

        /**
         * The add-product interactor lists the installers of the app's kits for the current home.
         */
        @Override
        public void inject(AddProductInstallerView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          Objects.requireNonNull(component.addProductModules);
          // The kits list is copied into a new ArrayList, so changes to the view's list do not
          // reach the shared one.
          view.addProductProductInstallerInteractor = new AddProductInstallerInteractorImpl(
              new ArrayList<Kit<?>>(component.kits()), component.currentHomeNotifier(), component.userNotifier());
        }

        /**
         * The card shares the BelsaBex manager of the BelsaBex screen.
         */
        @Override
        public void inject(BelsaBexCardView view) {
          // A new interactor per card on the shared manager.
          view.interactor = new BelsaBexCardInteractorImpl(
              DaggerZalleVexApplication_HiltComponents_SingletonC.this.belsaBexManager());
        }

        /**
         * A new surface manager for each graph surface, on the view's context and the OpenGL graph
         * bridge; the view sets its renderer and touch handling up itself.
         */
        @Override
        public void injectGLSurfaceView(GLSurfaceView view) {
          // The view's own context is used here, not the application context.
          view.manager = new SurfaceViewManager(view.getContext(), OpenGLGraphBridge.INSTANCE);
        }

        @Override
        public void injectWebSettingsView(WebSettingsView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          // The slot is filled on the first view; later WebSettingsViews share that interactor.
          Object local = component.webSettingsInteractor;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              local = component.webSettingsInteractor;
              if (local instanceof MemoizedSentinel) {
                WebSettingsModule module = component.webSettingsModule;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                AuthManager manager = component.authManager();
                // signInteractor() builds a new interactor; only the one from this first call is
                // kept.
                SignInteractor interactor = component.signInteractor();
                Objects.requireNonNull(module);
                local = WebSettingsModule_ProvideWebSettingsInteractorFactory.provideInteractor(module, context,
                    manager, interactor);
                reentrantCheck((component.webSettingsInteractor), local);
                component.webSettingsInteractor = local;
              }
            }
          }
          view.interactor = (WebSettingsInteractor) local;
        }

        @Override
        public void injectMenuView(MenuView view) {
          // menuModule comes from the enclosing activity component.
          MenuModule module = ActivityCImpl.this.menuModule;
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          ZallevexDataNotifier notifier = component.zallevexDataNotifier();
          view.interactor = MenuModule_ProvideMenuInteractorFactory.provideMenuInteractor(module, context, notifier);
        }

        @Override
        public void inject(TutorialDashboardView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          TutorialModule module = component.tutorialModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          TutorialInteractor interactor = component.tutorialInteractor();
          Objects.requireNonNull(module);
          // A new interactor per view on the shared tutorial interactor.
          view.interactor = new TutorialDashboardInteractorImpl(context, interactor);
        }

        @Override
        public void inject(TutorialsView view) {
          // The view gets the tutorial interactor singleton itself.
          view.interactor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.tutorialInteractor();
        }

        @Override
        public void inject(DashboardRewindControllerView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          DashboardModule module = component.dashboardModule;
          // The graph API slot is filled on the first rewind view, on the base stack.
          Object local = component.graphApi;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              local = component.graphApi;
              if (local instanceof MemoizedSentinel) {
                UrlBuilder builder = component.urlBuilder();
                AuthManager manager = component.authManager();
                HttpClient client = component.httpClient();
                Mapper jsonMapper = component.mapper();
                ApplicationParameters parameters = component.applicationParameters();
                Objects.requireNonNull(component.graphModuleDefault);
                local = new GraphApiImpl(builder, manager, client, jsonMapper, parameters);
                reentrantCheck((component.graphApi), local);
                component.graphApi = local;
              }
            }
          }
          GraphApi api = (GraphApi) local;
          TimeServer server = component.timeServer();
          RewindCache cache = component.rewindCache();
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Objects.requireNonNull(module);
          // The rewind interactor gets the shared timeServer, rewindCache and the context.
          view.interactor = DashboardModule_ProvideDashboardRewindInteractorFactory.provideDashboardRewindInteractor(
              module, server, cache, context);
          // The view gets the same timeServer object the interactor received.
          view.timeServer = server;
          // The rewind's measures come from the live API, through a measures interactor of its
          // own over the shared graph inputs; its cache storage is rebuilt for each view.
          Object localMeasuresApi = component.measuresApi;
          // Same slot and steps as in GraphActivity injection.
          if (localMeasuresApi instanceof MemoizedSentinel) {
            synchronized (localMeasuresApi) {
              localMeasuresApi = component.measuresApi;
              if (localMeasuresApi instanceof MemoizedSentinel) {
                MeasuresUrlBuilder measuresBuilder = component.measuresUrlBuilder();
                com.dordatix.auth.AuthManager compatManager = component.authManagerCompat();
                com.dordatix.http.HttpClient compatClient = component.httpClientCompat();
                com.dordatix.api.ApplicationParameters compatParameters = component.applicationParametersCompat();
                Objects.requireNonNull(component.graphInteractorModule);
                localMeasuresApi = new MeasuresApiImpl(compatManager, compatClient, compatParameters, measuresBuilder);
                reentrantCheck((component.measuresApi), localMeasuresApi);
                component.measuresApi = localMeasuresApi;
              }
            }
          }
          // Always the live manager, unlike GraphActivity, which can pick the demo one.
          MeasuresManager rewindMeasuresManager = new MeasuresManagerImpl((MeasuresApi) localMeasuresApi);
          GraphInputsManager rewindInputsManager = component.graphInputsManager();
          Objects.requireNonNull(component.graphMeasuresModule);
          GraphSettings rewindSettings = new GraphSettings(rewindInputsManager);
          // A new cache storage for each view on its own GraphSettings.
          CacheStorage rewindCacheStorage = new CacheStorageImpl(context, rewindSettings, OpenGLGraphBridge.INSTANCE);
          GraphMeasuresWorkerImpl rewindWorker = new GraphMeasuresWorkerImpl(rewindMeasuresManager, rewindInputsManager,
              rewindCacheStorage);
          view.graphInteractor = new GraphMeasuresInteractor(context, rewindWorker, rewindInputsManager, rewindSettings,
              rewindCacheStorage, rewindMeasuresManager);
        }

        @Override
        public void inject(NewFeatureAvailableView view) {
          // The unscoped binding builds a new interactor per view.
          view.interactor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.newFeatureAvailableInteractor();
        }

        @Override
        public void inject(TutorialRewindControllerView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          TutorialModule module = component.tutorialModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          TutorialInteractor interactor = component.tutorialInteractor();
          Objects.requireNonNull(module);
          // A new interactor per view on the shared tutorial interactor.
          view.interactor = new TutorialRewindInteracorImpl(context, interactor);
        }

        @Override
        public void inject(AutoLoginView view) {
          AutoLoginModule module = ActivityCImpl.this.autoLoginModule;
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          com.dordatix.auth.AuthManager manager = component.authManagerCompat();
          Objects.requireNonNull(module);
          // The interactor gets the compat auth manager.
          view.interactor = new AutoLoginInteractorImpl(manager);
        }

        @Override
        public void inject(TutorialRewindAccessView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          TutorialModule module = component.tutorialModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          TutorialInteractor interactor = component.tutorialInteractor();
          Objects.requireNonNull(module);
          // The same interactor class as the rewind controller view, but a separate instance.
          view.interactor = new TutorialRewindInteracorImpl(context, interactor);
        }
      }

      public final class ViewCBuilder implements ViewComponentBuilder {
        public View view;

        public ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
          // Rejects a null view; build() throws if view() was never called.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ZalleVexApplication_HiltComponents$ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }
    }

    public final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public ActivityCBuilder() {
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // Rejects a null activity; build() throws if activity() was never called.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      /**
       * The activity modules have no state, so each activity component gets new ones.
       */
      @Override
      public ZalleVexApplication_HiltComponents$ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The arguments are passed by position in ActivityCImpl's parameter order.
        return new ActivityCImpl(new AdviceModule(), new AutoLoginModule(), new ConfigureWifiModule(),
            new HardwareInstallModule(), new MenuModule(), activity);
      }
    }
  }

  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder() {
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // Rejects a null holder; build() throws if it was never set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ZalleVexApplication_HiltComponents$ActivityRetainedC build() {
      // A new retained component with its own lifecycle slot.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(savedStateHandleHolder);
    }
  }

  /**
   * Module holder of the component. Hilt_ZalleVexApplication fills every field it finds null and
   * hands them to SingletonCImpl.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public AddProductModules addProductModules;

    public ApiModule apiModule;

    public AppManagementExtraRowsModule appManagementExtraRowsModule;

    public BaseDeviceControlModule baseDeviceControlModule;

    public BaseKeyStoreModule baseKeyStoreModule;

    /**
     * The kit's BasePeltavanModuleDefault, named in full because the imported name is the legacy
     * module.
     */
    public com.dordatix.base.peltavan.BasePeltavanModuleDefault basePeltavanModuleDefault;

    public BonjourModule bonjourModule;

    public BtIapStackModule btIapStackModule;

    public BtModule btModule;

    public DashboardModule dashboardModule;

    public FCMModule fcmModule;

    public GraphInputsModule graphInputsModule;

    public GraphMeasuresModule graphMeasuresModule;

    public ZalleVexApplicationModule zalleVexApplicationModule;

    public ZallevexStationModuleDefault zallevexStationModuleDefault;

    public KeyStoreApiModule keyStoreApiModule;

    public KeyStoreModule keyStoreModule;

    public KeysharingModule keysharingModule;

    public KitModule kitModule;

    public LegalsWebViewModule legalsWebViewModule;

    public NetcomModule netcomModule;

    public NetcomTCPModule netcomTCPModule;

    public NotificationModule notificationModule;

    /**
     * Two PushModule classes: this one is the android push module, kitPushModule the base.kit.push
     * one.
     */
    public PushModule pushModule;

    public com.dordatix.base.kit.push.PushModule kitPushModule;

    public RemoveDeviceDialogModule removeDeviceDialogModule;

    public RoutingModule routingModule;

    public RuntimeConfigModule runtimeConfigModule;

    public SecurityAnalyzerModule securityAnalyzerModule;

    public TutorialModule tutorialModule;

    public WacModule wacModule;

    public WebviewModule webviewModule;

    public WidgetModule widgetModule;

    public Builder() {
    }
  }

  /**
   * The component Hilt_ZalleVexApplication builds. It takes the application's modules by position
   * (the order of the Hilt_ZalleVexApplication call) and creates the stateless modules the
   * bindings above also check: the legacy base, compat, utils and graph modules and the app's
   * interactor, peltavan, sign, new-feature and web-settings modules.
   */
  public static final class SingletonCImpl extends DaggerZalleVexApplication_HiltComponents_SingletonC {
    public SingletonCImpl(AddProductModules addProductModulesParam, ApiModule apiModuleParam,
        AppManagementExtraRowsModule appManagementExtraRowsModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        BaseDeviceControlModule baseDeviceControlModuleParam, BaseKeyStoreModule baseKeyStoreModuleParam,
        com.dordatix.base.peltavan.BasePeltavanModuleDefault basePeltavanModuleDefaultParam,
        BonjourModule bonjourModuleParam, BtIapStackModule btIapStackModuleParam, BtModule btModuleParam,
        DashboardModule dashboardModuleParam, FCMModule fcmModuleParam, GraphInputsModule graphInputsModuleParam,
        GraphMeasuresModule graphMeasuresModuleParam, ZalleVexApplicationModule zalleVexApplicationModuleParam,
        ZallevexStationModuleDefault zallevexStationModuleDefaultParam, KeyStoreApiModule keyStoreApiModuleParam,
        KeyStoreModule keyStoreModuleParam, KeysharingModule keysharingModuleParam, KitModule kitModuleParam,
        LegalsWebViewModule legalsWebViewModuleParam, NetcomModule netcomModuleParam,
        NetcomTCPModule netcomTCPModuleParam, NotificationModule notificationModuleParam,
        PushModule pushModuleParam, com.dordatix.base.kit.push.PushModule kitPushModuleParam,
        RoutingModule routingModuleParam, RuntimeConfigModule runtimeConfigModuleParam,
        SecurityAnalyzerModule securityAnalyzerModuleParam, TutorialModule tutorialModuleParam,
        WacModule wacModuleParam, WebviewModule webviewModuleParam, WidgetModule widgetModuleParam) {
      // super receives new instances for the stateless modules and the parameters for the others,
      // by position. The BasePeltavanModuleDefault parameter goes to kitBasePeltavanModuleDefault
      // below, while super gets a new legacy module of the same simple name.
      super(applicationContextModuleParam, new BaseModuleDefault(), new BasePeltavanModuleDefault(),
          bonjourModuleParam, btIapStackModuleParam, btModuleParam, new CompatModule(), dashboardModuleParam,
          fcmModuleParam, graphInputsModuleParam, new GraphInteractorModule(), new GraphModuleDefault(),
          new GraphRendererModule(), pushModuleParam, new HCInteractorsModule(), new HCModuleDefault(),
          new HCPeltavanModule(), new ZalleVexApplicationCompatModule(), zalleVexApplicationModuleParam,
          legalsWebViewModuleParam, netcomModuleParam, netcomTCPModuleParam, new NewFeatureAvailableModule(),
          notificationModuleParam, routingModuleParam, runtimeConfigModuleParam, new SignModule(),
          tutorialModuleParam, new UtilsModuleDefault(), wacModuleParam, new WebSettingsModule(),
          widgetModuleParam);
      // These fields are set after super returns, which is before any binding can run.
      this.addProductModules = addProductModulesParam;
      this.apiModule = apiModuleParam;
      this.appManagementExtraRowsModule = appManagementExtraRowsModuleParam;
      this.baseDeviceControlModule = baseDeviceControlModuleParam;
      this.baseKeyStoreModule = baseKeyStoreModuleParam;
      this.kitBasePeltavanModuleDefault = basePeltavanModuleDefaultParam;
      this.graphMeasuresModule = graphMeasuresModuleParam;
      this.zallevexStationModuleDefault = zallevexStationModuleDefaultParam;
      this.keyStoreApiModule = keyStoreApiModuleParam;
      this.keyStoreModule = keyStoreModuleParam;
      this.keysharingModule = keysharingModuleParam;
      this.kitModule = kitModuleParam;
      this.kitPushModule = kitPushModuleParam;
      // Not among the constructor's arguments; the module has no state.
      this.removeDeviceDialogModule = new RemoveDeviceDialogModule();
      // securityAnalyzerModule is set here, before securityAnalyzerManager can dereference it.
      this.securityAnalyzerModule = securityAnalyzerModuleParam;
      this.webviewModule = webviewModuleParam;
    }
  }
}
