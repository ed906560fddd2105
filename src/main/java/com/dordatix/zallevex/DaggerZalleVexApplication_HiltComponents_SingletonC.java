package com.dordatix.zallevex;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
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
import com.dordatix.android.push.PushDispatcherImpl;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushClientImpl;
import com.dordatix.android.push.impl.FCMRegistrationImpl;
import com.dordatix.android.push.impl.FCMTokenProviderImpl;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.impl.GraphApiImpl;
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
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.tools.impl.TimeServerImpl;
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
import com.dordatix.graph.GraphActivity;
import com.dordatix.graph.GraphInputsManager;
import com.dordatix.graph.GraphInteractor;
import com.dordatix.graph.dagger.GraphInteractorModule;
import com.dordatix.graph.dagger.GraphRendererModule;
import com.dordatix.graph.impl.GraphMeasuresWorkerImpl;
import com.dordatix.graph.impl.GraphStorageManagerImpl;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.graph.surface.renderer.GraphRenderer;
import com.dordatix.zallevex.advice.AdviceInteractorImpl;
import com.dordatix.zallevex.advice.AdviceModule;
import com.dordatix.zallevex.api.ZalleVexApiImpl;
import com.dordatix.zallevex.autologin.AutoLoginInteractorImpl;
import com.dordatix.zallevex.autologin.AutoLoginModule;
import com.dordatix.zallevex.autologin.AutoLoginView;
import com.dordatix.zallevex.dagger.HCInteractorsModule;
import com.dordatix.zallevex.dagger.HCModuleDefault;
import com.dordatix.zallevex.dagger.ZalleVexApplicationCompatModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule;
import com.dordatix.zallevex.dagger.ZalleVexSignInteractorImpl;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfigurationCompat;
import com.dordatix.zallevex.dagger.legacy.BaseModuleDefault;
import com.dordatix.zallevex.dagger.legacy.BasePeltavanModuleDefault;
import com.dordatix.zallevex.dagger.legacy.CompatModule;
import com.dordatix.zallevex.dagger.legacy.GraphModuleDefault;
import com.dordatix.zallevex.dagger.legacy.UtilsModuleDefault;
import com.dordatix.zallevex.dashboard.DashboardInteractorImpl;
import com.dordatix.zallevex.dashboard.DashboardModule;
import com.dordatix.zallevex.dashboard.DashboardRewindControllerView;
import com.dordatix.zallevex.dashboard.DashboardRewindInteractorImpl;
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
import com.dordatix.zallevex.menu.MenuInteractorImpl;
import com.dordatix.zallevex.menu.MenuModule;
import com.dordatix.zallevex.menu.MenuView;
import com.dordatix.zallevex.peltavan.HCGlobalDispatcher;
import com.dordatix.zallevex.peltavan.HCGlobalNotifier;
import com.dordatix.zallevex.peltavan.HCPeltavanModule;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;
import com.dordatix.zallevex.nfa.NewFeatureAvailableActivity;
import com.dordatix.zallevex.nfa.NewFeatureAvailableInteractor;
import com.dordatix.zallevex.nfa.NewFeatureAvailableInteractorImpl;
import com.dordatix.zallevex.nfa.NewFeatureAvailableModule;
import com.dordatix.zallevex.nfa.NewFeatureAvailableView;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;
import com.dordatix.zallevex.routing.RoutingInteractorImpl;
import com.dordatix.zallevex.routing.RoutingModule;
import com.dordatix.zallevex.settings.WebSettingsActivity;
import com.dordatix.zallevex.settings.WebSettingsInteractor;
import com.dordatix.zallevex.settings.WebSettingsInteractorImpl;
import com.dordatix.zallevex.settings.WebSettingsModule;
import com.dordatix.zallevex.settings.WebSettingsView;
import com.dordatix.zallevex.tutorial.TutorialActivity;
import com.dordatix.zallevex.tutorial.TutorialDashboardInteractorImpl;
import com.dordatix.zallevex.tutorial.TutorialDashboardView;
import com.dordatix.zallevex.tutorial.TutorialInteractor;
import com.dordatix.zallevex.tutorial.TutorialInteractorImpl;
import com.dordatix.zallevex.tutorial.TutorialModule;
import com.dordatix.zallevex.tutorial.TutorialRewindAccessView;
import com.dordatix.zallevex.tutorial.TutorialRewindControllerView;
import com.dordatix.zallevex.tutorial.TutorialRewindInteracorImpl;
import com.dordatix.zallevex.tutorial.TutorialsView;
import com.dordatix.zallevex.widget.WidgetInteractor;
import com.dordatix.zallevex.widget.WidgetInteractorImpl;
import com.dordatix.zallevex.widget.WidgetModule;
import com.dordatix.zallevex.widget.WidgetUpdateService;
import com.dordatix.zallevex.widget.center.WidgetCenterActivity;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.legals.LegalsWebViewInteractorImpl;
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
import com.dordatix.netcom.tcp.NetcomTCPKit;
import com.dordatix.netcom.tcp.NetcomTCPModule;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.ErrorsNotifierImpl;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.ui.ConfigActivity;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.runtimeconfig.ui.RuntimeConfigNoop;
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
import com.dordatix.wacmanager.BonjourFallbackHelper;
import com.dordatix.wacmanager.BonjourHelper;
import com.dordatix.wacmanager.BonjourNativeHelper;
import com.dordatix.wacmanager.WACCryptoWrapper;
import com.dordatix.wacmanager.WacConfigContainer;
import com.dordatix.wacmanager.WacHttpClient;
import com.dordatix.wacmanager.WacManager;
import com.dordatix.wacmanager.WacModule;
import com.dordatix.wacmanager.WacStateMachine;
import com.dordatix.wacmanager.WacTracker;
import com.dordatix.wacmanager.ui.ProductPickerManager;
import com.nulabinc.zxcvbn.Zxcvbn;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.EnumSet;
import java.util.Objects;

/**
 * Process-wide component: the module instances plus one lazily filled slot per scoped binding.
 * Scoped bindings are created on first request and then always returned unchanged. Methods without
 * a slot, such as wacManager, newFeatureAvailableInteractor, signInteractor and
 * hardwareWorkflowFactory, return a new object on every call.
 */
public final class DaggerZalleVexApplication_HiltComponents_SingletonC
    extends ZalleVexApplication_HiltComponents.SingletonC {
  public final ApplicationContextModule applicationContextModule;

  public final BaseModuleDefault baseModuleDefault;

  public final ZalleVexApplicationModule zalleVexApplicationModule;

  public final BasePeltavanModuleDefault basePeltavanModuleDefault;

  public final UtilsModuleDefault utilsModuleDefault;

  public final FCMModule fcmModule;

  public final CompatModule compatModule;

  public final PushModule pushModule;

  public final NotificationModule notificationModule;

  public final HCPeltavanModule hcPeltavanModule;

  public final HCModuleDefault hcModuleDefault;

  public final RuntimeConfigModule runtimeConfigModule;

  public final GraphRendererModule graphRendererModule;

  public final GraphInputsModule graphInputsModule;

  public final GraphInteractorModule graphInteractorModule;

  public final RoutingModule routingModule;

  public final DashboardModule dashboardModule;

  public final TutorialModule tutorialModule;

  public final NewFeatureAvailableModule newFeatureAvailableModule;

  public final BonjourModule bonjourModule;

  public final NetcomTCPModule netcomTCPModule;

  public final BtModule btModule;

  public final BtIapStackModule btIapStackModule;

  public final NetcomModule netcomModule;

  public final ZalleVexApplicationCompatModule zalleVexApplicationCompatModule;

  public final WidgetModule widgetModule;

  public final HCInteractorsModule hcInteractorsModule;

  public final WacModule wacModule;

  public final LegalsWebViewModule legalsWebViewModule;

  public final SignModule signModule;

  public final GraphModuleDefault graphModuleDefault;

  public final WebSettingsModule webSettingsModule;

  // Lazily created singletons; a MemoizedSentinel marks an instance that is not created yet.
  public volatile Object storageManager = new MemoizedSentinel();

  public volatile Object authConfiguration = new MemoizedSentinel();

  public volatile Object userNotifier = new MemoizedSentinel();

  public volatile Object httpClient = new MemoizedSentinel();

  public volatile Object mapper = new MemoizedSentinel();

  public volatile Object applicationParameters = new MemoizedSentinel();

  public volatile Object mgtUrlBuilder = new MemoizedSentinel();

  public volatile Object mgtClient = new MemoizedSentinel();

  public volatile Object authClient = new MemoizedSentinel();

  public volatile Object authManager = new MemoizedSentinel();

  public volatile Object urlBuilder = new MemoizedSentinel();

  public volatile Object fcmUrlBuilder = new MemoizedSentinel();

  public volatile Object fcmPushClient = new MemoizedSentinel();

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

  public volatile Object weatherStationApi = new MemoizedSentinel();

  public volatile Object timeServer = new MemoizedSentinel();

  public volatile Object weatherStationRequestManager = new MemoizedSentinel();

  public volatile Object applicationStateDispatcher = new MemoizedSentinel();

  public volatile Object baseApi = new MemoizedSentinel();

  public volatile Object userDispatcher = new MemoizedSentinel();

  public volatile Object baseWeatherStationDispatcher = new MemoizedSentinel();

  public volatile Object hcGlobalDispatcher = new MemoizedSentinel();

  public volatile Object runtimeConfig = new MemoizedSentinel();

  public volatile Object storageManagerImpl = new MemoizedSentinel();

  public volatile Object baseContext = new MemoizedSentinel();

  public volatile Object measuresUrlBuilder = new MemoizedSentinel();

  public volatile Object measuresApi = new MemoizedSentinel();

  public volatile Object graphInputsManager = new MemoizedSentinel();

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

  public volatile Object authScopes = new MemoizedSentinel();

  public volatile Object signInManager = new MemoizedSentinel();

  public volatile Object signUpConsentsInteractor = new MemoizedSentinel();

  public volatile Object signUpEmailInteractor = new MemoizedSentinel();

  public volatile Object passwordStrengthChecker = new MemoizedSentinel();

  public volatile Object signUpPasswordInteractor = new MemoizedSentinel();

  public volatile Object logOutManager = new MemoizedSentinel();

  public volatile Object signInInteractor = new MemoizedSentinel();

  public volatile Object graphApi = new MemoizedSentinel();

  public volatile Object webSettingsInteractor = new MemoizedSentinel();

  /**
   * Stores every module instance without checking it. A null module surfaces as
   * NullPointerException from Objects.requireNonNull on the first request for a binding that
   * checks that module, not here.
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
   * Static, so callers pass the component explicitly. The result is still stored in that
   * component's netcomManager slot, so ConfigureWifiActivity and HardwareInstallActivity share one
   * NetcomManager.
   */
  public static NetcomManager netcomManager(DaggerZalleVexApplication_HiltComponents_SingletonC component) {
    Object local = component.netcomManager;
    // Double-checked creation, used by every scoped binding in this file. The unlocked read of the
    // volatile slot is enough once an instance has been stored, so only the first callers ever
    // take a lock. Each slot starts with its own sentinel object, and that object is the lock. Two
    // bindings therefore contend only when one is created inside the other.
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel itself. A second thread racing here waits, and the re-read below then
      // finds the stored instance and skips creation.
      synchronized (local) {
        local = component.netcomManager;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(component.netcomModule);
          local = new NetcomManager();
          // DoubleCheck.reentrantCheck throws IllegalStateException if creating the instance
          // recursively asked for this same binding and a different object was stored in the
          // meantime. On the normal path the slot still holds the sentinel and the check passes.
          // If a constructor throws, the slot keeps its sentinel, so the next call tries again.
          DoubleCheck.reentrantCheck((component.netcomManager), local);
          component.netcomManager = local;
        }
      }
    }
    return (NetcomManager) local;
  }

  /**
   * Unscoped: every call builds a new WacManager with its own state machine, Bonjour helper,
   * WacHttpClient, ProductPickerManager and main-looper Handler. Only bonjourManager and
   * runtimeConfig inside it are shared singletons.
   */
  public static WacManager wacManager(DaggerZalleVexApplication_HiltComponents_SingletonC component) {
    WacModule module = component.wacModule;
    Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
    // Resolved unconditionally. The shared BonjourManager therefore exists after the first call
    // even when the native helper is picked below.
    BonjourManager bonjour = component.bonjourManager();
    RuntimeConfig config = component.runtimeConfig();
    WacModule pickerModule = component.wacModule;
    Context pickerContext = com.viewpagerindicator.R$color.B(component.applicationContextModule);
    // The module only has to be non-null; the picker is built from the context alone.
    Objects.requireNonNull(pickerModule);
    ProductPickerManager pickerManager = new ProductPickerManager(pickerContext);
    Objects.requireNonNull(module);
    // System services are looked up on the application context of the context returned by
    // R$color.B. The string keys equal Context.WIFI_SERVICE and Context.CONNECTIVITY_SERVICE.
    Context applicationContext = context.getApplicationContext();
    WifiManager wifiManager = (WifiManager) applicationContext.getSystemService("wifi");
    ConnectivityManager connectivityManager =
        (ConnectivityManager) applicationContext.getSystemService("connectivity");
    // Read once per WacManager, so a later change to BONJOUR_TIMEOUT only affects managers built
    // after it. Unboxing throws NullPointerException if the config returns null for this key; the
    // same holds for USE_NATIVE_BONJOUR below.
    long bonjourTimeout = config.get(WacConfigContainer.BONJOUR_TIMEOUT).longValue();
    BonjourHelper helper;
    // USE_NATIVE_BONJOUR picks the NsdManager-based helper. Otherwise discovery goes through the
    // shared BonjourManager. Both helpers get the same timeout and the same WifiManager and
    // ConnectivityManager.
    if (config.get(WacConfigContainer.USE_NATIVE_BONJOUR).booleanValue()) {
      // "servicediscovery" equals Context.NSD_SERVICE. NsdManager is fetched only on this branch.
      NsdManager nsdManager = (NsdManager) applicationContext.getSystemService("servicediscovery");
      helper = new BonjourNativeHelper(context, wifiManager, nsdManager, connectivityManager, bonjourTimeout);
    } else {
      helper = new BonjourFallbackHelper(context, wifiManager, bonjour, connectivityManager, bonjourTimeout);
    }
    WacHttpClient client = new WacHttpClient(new WACCryptoWrapper());
    // Bound to the main looper whatever thread calls wacManager.
    Handler handler = new Handler(Looper.getMainLooper());
    WifiManagerCompat wifiCompat = new WifiManagerCompat(context);
    // The state machine gets its own WifiManagerCompat. The WifiManager fetched above reaches only
    // the Bonjour helper.
    WacStateMachine machine = new WacStateMachine(wifiCompat, helper, client, pickerManager);
    return new WacManager(machine, new WacTracker(), handler);
  }

  /**
   * Creating the global dispatcher pulls in most of the graph. It needs errorsNotifier and
   * hcGlobalNotifier, then applicationStateDispatcher, which builds weatherStationRequestManager,
   * weatherStationApi, authManager and the HTTP stack. userDispatcher and
   * baseWeatherStationDispatcher come last. All of them are created while this binding's lock is
   * held. A dependency that asked for hcGlobalDispatcher back would make the reentrant check
   * throw.
   */
  public final HCGlobalDispatcher hcGlobalDispatcher() {
    Object local = hcGlobalDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = hcGlobalDispatcher;
        if (local instanceof MemoizedSentinel) {
          // Arguments are resolved left to right, so missing dependencies are created in this
          // order.
          local = com.dordatix.graph.R$string.provideHCGlobalDispatcher(hcPeltavanModule, errorsNotifier(),
              hcGlobalNotifier(), applicationStateDispatcher(), userDispatcher(), baseWeatherStationDispatcher());
          DoubleCheck.reentrantCheck((hcGlobalDispatcher), local);
          hcGlobalDispatcher = local;
        }
      }
    }
    return (HCGlobalDispatcher) local;
  }

  /**
   * Combines routingNotifier, userNotifier and baseWeatherStationNotifier. The same userNotifier
   * is also handed directly to the application, widgets, tutorials, menus and graph inputs.
   */
  public final HCGlobalNotifier hcGlobalNotifier() {
    Object local = hcGlobalNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = hcGlobalNotifier;
        if (local instanceof MemoizedSentinel) {
          local = com.dordatix.graph.R$string.provideHCGlobalNotifier(hcPeltavanModule, routingNotifier(),
              userNotifier(), baseWeatherStationNotifier());
          DoubleCheck.reentrantCheck((hcGlobalNotifier), local);
          hcGlobalNotifier = local;
        }
      }
    }
    return (HCGlobalNotifier) local;
  }

  /**
   * One VolleyHttpClient for the whole component. authClient, mgtClient, the APIs, fcmPushClient
   * and the compat form all receive it.
   */
  public final HttpClient httpClient() {
    Object local = httpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClient;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(utilsModuleDefault);
          local = new VolleyHttpClient(context);
          DoubleCheck.reentrantCheck((httpClient), local);
          httpClient = local;
        }
      }
    }
    return (HttpClient) local;
  }

  /**
   * Built on the shared HttpClient instance. deviceClient uses this form.
   */
  public final com.dordatix.http.HttpClient httpClientCompat() {
    Object local = httpClientCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClientCompat;
        if (local instanceof MemoizedSentinel) {
          HttpClient client = httpClient();
          Objects.requireNonNull(compatModule);
          local = new HttpClientCompat(client);
          DoubleCheck.reentrantCheck((httpClientCompat), local);
          httpClientCompat = local;
        }
      }
    }
    return (com.dordatix.http.HttpClient) local;
  }

  /**
   * Uses the base storageManager, not storageManagerImpl or storageManagerCompat.
   */
  public final LogOutManagerImpl logOutManager() {
    Object local = logOutManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = logOutManager;
        if (local instanceof MemoizedSentinel) {
          StorageManager storage = storageManager();
          Objects.requireNonNull(signModule);
          local = new LogOutManagerImpl(storage);
          DoubleCheck.reentrantCheck((logOutManager), local);
          logOutManager = local;
        }
      }
    }
    return (LogOutManagerImpl) local;
  }

  /**
   * One JacksonMapper shared by every API and auth client.
   */
  public final Mapper mapper() {
    Object local = mapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mapper;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(utilsModuleDefault);
          local = new JacksonMapper();
          DoubleCheck.reentrantCheck((mapper), local);
          mapper = local;
        }
      }
    }
    return (Mapper) local;
  }

  /**
   * Gets the raw base_url string with no path segment appended, unlike mgtUrlBuilder and
   * urlBuilder. The string is read through baseContext().
   */
  public final MeasuresUrlBuilder measuresUrlBuilder() {
    Object local = measuresUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = measuresUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = baseContext();
          Objects.requireNonNull(graphInputsModule);
          local = new MeasuresUrlBuilderImpl(context.getString(R.string.base_url));
          DoubleCheck.reentrantCheck((measuresUrlBuilder), local);
          measuresUrlBuilder = local;
        }
      }
    }
    return (MeasuresUrlBuilder) local;
  }

  /**
   * Missing dependencies are created in listed order: httpClient, mapper, authConfiguration (and
   * with it storageManager), applicationParameters, mgtUrlBuilder.
   */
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
          local = new MgtClientImpl(client, jsonMapper, configuration, parameters, builder);
          DoubleCheck.reentrantCheck((mgtClient), local);
          mgtClient = local;
        }
      }
    }
    return (MgtClient) local;
  }

  /**
   * Appends the single path segment "mgt" to base_url. appendPath inserts the separating slash and
   * encodes the segment, so a base path /v becomes /v/mgt.
   */
  public final MgtUrlBuilder mgtUrlBuilder() {
    Object local = mgtUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mgtUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          local = new MgtUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
              .appendPath("mgt").build());
          DoubleCheck.reentrantCheck((mgtUrlBuilder), local);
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
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          // Only the non-null check touches the module; the instance is built from the context
          // alone. Most bindings below check their module the same way.
          Objects.requireNonNull(graphRendererModule);
          local = new StorageManagerImpl(context);
          DoubleCheck.reentrantCheck((storageManagerImpl), local);
          storageManagerImpl = local;
        }
      }
    }
    return (com.dordatix.storage.StorageManager) local;
  }

  /**
   * Unscoped: HCDashActivity and every NewFeatureAvailableView get their own interactor, built
   * around the shared authManager and weatherStationsNotifier.
   */
  public final NewFeatureAvailableInteractor newFeatureAvailableInteractor() {
    Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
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
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          NotificationViewConfig config = notificationViewConfig();
          Objects.requireNonNull(notificationModule);
          local = new NotificationHelper(context, config);
          DoubleCheck.reentrantCheck((notificationHelper), local);
          notificationHelper = local;
        }
      }
    }
    return (NotificationHelper) local;
  }

  /**
   * One NotificationManager serves the application and both the background and foreground action
   * receivers.
   */
  public final NotificationManager notificationManager() {
    Object local = notificationManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationManager;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          NotificationHelper helper = notificationHelper();
          Objects.requireNonNull(notificationModule);
          local = new NotificationManager(context, helper);
          DoubleCheck.reentrantCheck((notificationManager), local);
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
          DoubleCheck.reentrantCheck((notificationViewConfig), local);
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
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(signModule);
          // Only newer platforms get the zxcvbn based checker.
          if (Build.VERSION.SDK_INT > 21) {
            Zxcvbn zxcvbn = new Zxcvbn();
            // This first measure call runs once, during creation and under this binding's lock,
            // before the checker is handed out.
            zxcvbn.measure("");
            local = new PasswordStrengthCheckerImpl(context, zxcvbn);
          } else {
            local = new PasswordStrengthCheckerNoImpl();
          }
          DoubleCheck.reentrantCheck((passwordStrengthChecker), local);
          passwordStrengthChecker = local;
        }
      }
    }
    return (PasswordStrengthChecker) local;
  }

  /**
   * The same PushDispatcherImpl is held by the application and by every FCMListenerService.
   */
  public final PushDispatcher pushDispatcher() {
    Object local = pushDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = pushDispatcher;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(pushModule);
          local = new PushDispatcherImpl();
          DoubleCheck.reentrantCheck((pushDispatcher), local);
          pushDispatcher = local;
        }
      }
    }
    return (PushDispatcher) local;
  }

  /**
   * Shared by tutorialInteractor and every DashboardRewindInteractorImpl, so both read and fill
   * one cache.
   */
  public final RewindCache rewindCache() {
    Object local = rewindCache;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = rewindCache;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(dashboardModule);
          local = new RewindCache();
          DoubleCheck.reentrantCheck((rewindCache), local);
          rewindCache = local;
        }
      }
    }
    return (RewindCache) local;
  }

  /**
   * The same instance is combined into hcGlobalNotifier and given to each RoutingInteractorImpl.
   */
  public final RoutingNotifier routingNotifier() {
    Object local = routingNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = routingNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(hcPeltavanModule);
          local = new RoutingNotifier();
          DoubleCheck.reentrantCheck((routingNotifier), local);
          routingNotifier = local;
        }
      }
    }
    return (RoutingNotifier) local;
  }

  /**
   * RuntimeConfigNoop is the RuntimeConfig that every consumer gets, including bonjourManager,
   * wacManager and the install interactors.
   */
  public final RuntimeConfig runtimeConfig() {
    Object local = runtimeConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = runtimeConfig;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(runtimeConfigModule);
          local = new RuntimeConfigNoop(context);
          DoubleCheck.reentrantCheck((runtimeConfig), local);
          runtimeConfig = local;
        }
      }
    }
    return (RuntimeConfig) local;
  }

  /**
   * Receives the shared authScopes set. signInteractor does not use this manager; it builds its
   * own scope set.
   */
  public final SignInManager signInManager() {
    Object local = signInManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = signInManager;
        if (local instanceof MemoizedSentinel) {
          AuthManager manager = authManager();
          EnumSet<AuthScope> scopes = authScopes();
          Objects.requireNonNull(signModule);
          local = new SignInManagerImpl(manager, scopes);
          DoubleCheck.reentrantCheck((signInManager), local);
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
    AuthManager manager = authManager();
    StorageManager storage = storageManager();
    FCMRegistration registration = fcmRegistration();
    WeatherStationApi api = weatherStationApi();
    TutorialInteractor tutorial = tutorialInteractor();
    WidgetInteractor widget = widgetInteractor();
    HCGlobalDispatcher dispatcher = hcGlobalDispatcher();
    Objects.requireNonNull(hcInteractorsModule);
    return new ZalleVexSignInteractorImpl(manager, EnumSet.of(AuthScope.ReadZalleVex, AuthScope.WriteZalleVex),
        storage, registration, api, tutorial, widget, dispatcher);
  }

  /**
   * Base StorageManager. authConfiguration, logOutManager, storageManagerCompat and every
   * signInteractor use this same instance.
   */
  public final StorageManager storageManager() {
    Object local = storageManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storageManager;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(baseModuleDefault);
          local = new com.dordatix.base.tools.storage.impl.StorageManagerImpl(context);
          DoubleCheck.reentrantCheck((storageManager), local);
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
          local = new StorageManagerCompat(storage);
          DoubleCheck.reentrantCheck((storageManagerCompat), local);
          storageManagerCompat = local;
        }
      }
    }
    return (com.dordatix.storage.StorageManager) local;
  }

  public final TimeServer timeServer() {
    Object local = timeServer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = timeServer;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(baseModuleDefault);
          local = new TimeServerImpl();
          DoubleCheck.reentrantCheck((timeServer), local);
          timeServer = local;
        }
      }
    }
    return (TimeServer) local;
  }

  /**
   * Shared. Creating it also creates userNotifier, timeServer and rewindCache. TutorialsView
   * receives this instance directly; the other tutorial views wrap it in a new interactor.
   */
  public final TutorialInteractor tutorialInteractor() {
    Object local = tutorialInteractor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tutorialInteractor;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          UserNotifier notifier = userNotifier();
          TimeServer server = timeServer();
          RewindCache cache = rewindCache();
          Objects.requireNonNull(tutorialModule);
          local = new TutorialInteractorImpl(context, notifier, server, cache);
          DoubleCheck.reentrantCheck((tutorialInteractor), local);
          tutorialInteractor = local;
        }
      }
    }
    return (TutorialInteractor) local;
  }

  /**
   * Appends "api" to base_url, so a base path /v becomes /v/api. fcmUrlBuilder builds the same
   * root but takes its String form. baseApi, weatherStationApi, graphApi, measuresApi and
   * fcmPushClient all use this builder.
   */
  public final UrlBuilder urlBuilder() {
    Object local = urlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = urlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          local = new UrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
              .appendPath("api").build());
          DoubleCheck.reentrantCheck((urlBuilder), local);
          urlBuilder = local;
        }
      }
    }
    return (UrlBuilder) local;
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  public final UserDispatcher userDispatcher() {
    Object local = userDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userDispatcher;
        if (local instanceof MemoizedSentinel) {
          local = com.dordatix.graph.R$string.provideUserDispatcher(basePeltavanModuleDefault, baseApi(),
              userNotifier());
          DoubleCheck.reentrantCheck((userDispatcher), local);
          userDispatcher = local;
        }
      }
    }
    return (UserDispatcher) local;
  }

  /**
   * The assignment order fixes creation order on the first call. authConfiguration, which first
   * creates storageManager, comes first; then userNotifier. fcmRegistration brings in the FCM
   * client, the HTTP stack and authManager. pushDispatcher and the notification chain follow, then
   * hcGlobalDispatcher with the weather-station stack, and runtimeConfig last. All are singletons,
   * so later injections into activities, views and services receive these same objects.
   */
  @Override
  public void injectZalleVexApplication(ZalleVexApplication application) {
    application.authConfiguration = authConfiguration();
    application.userNotifier = userNotifier();
    application.fcmRegistration = fcmRegistration();
    application.pushDispatcher = pushDispatcher();
    application.notificationManager = notificationManager();
    application.globalDispatcher = hcGlobalDispatcher();
    application.storageManager = storageManager();
    application.runtimeConfig = runtimeConfig();
  }

  public final UserNotifier userNotifier() {
    Object local = userNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userNotifier;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(basePeltavanModuleDefault);
          local = new UserNotifier();
          DoubleCheck.reentrantCheck((userNotifier), local);
          userNotifier = local;
        }
      }
    }
    return (UserNotifier) local;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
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
          local = new ZalleVexApiImpl(builder, manager, client, jsonMapper, parameters);
          DoubleCheck.reentrantCheck((weatherStationApi), local);
          weatherStationApi = local;
        }
      }
    }
    return (WeatherStationApi) local;
  }

  /**
   * Shares weatherStationApi, weatherStationsNotifier and timeServer with the rest of the
   * component; forecastsNotifier is created here if absent.
   */
  public final WeatherStationRequestManager weatherStationRequestManager() {
    Object local = weatherStationRequestManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherStationRequestManager;
        if (local instanceof MemoizedSentinel) {
          WeatherStationApi api = weatherStationApi();
          WeatherStationsNotifier stationsNotifier = weatherStationsNotifier();
          ForecastsNotifier forecasts = forecastsNotifier();
          TimeServer server = timeServer();
          Objects.requireNonNull(hcModuleDefault);
          local = new WeatherStationRequestManagerImpl(api, stationsNotifier, forecasts, server);
          DoubleCheck.reentrantCheck((weatherStationRequestManager), local);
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
          DoubleCheck.reentrantCheck((weatherStationsNotifier), local);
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
          local = new ZalleVexApplicationParameters();
          DoubleCheck.reentrantCheck((applicationParameters), local);
          applicationParameters = local;
        }
      }
    }
    return (ApplicationParameters) local;
  }

  /**
   * Shared by WidgetUpdateService, SingleDataWidgetActivity and WidgetCenterActivity. Every
   * signInteractor also receives this instance, so the first sign-in interactor creates it along
   * with hcGlobalDispatcher.
   */
  public final WidgetInteractor widgetInteractor() {
    Object local = widgetInteractor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = widgetInteractor;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          AuthManager manager = authManager();
          UserNotifier notifier = userNotifier();
          WeatherStationsNotifier stationsNotifier = weatherStationsNotifier();
          HCGlobalDispatcher dispatcher = hcGlobalDispatcher();
          TimeServer server = timeServer();
          Objects.requireNonNull(widgetModule);
          local = new WidgetInteractorImpl(context, manager, notifier, stationsNotifier, dispatcher, server);
          DoubleCheck.reentrantCheck((widgetInteractor), local);
          widgetInteractor = local;
        }
      }
    }
    return (WidgetInteractor) local;
  }

  /**
   * Built on the shared applicationParameters instance. fcmRegistration and deviceClient take this
   * form.
   */
  public final com.dordatix.api.ApplicationParameters applicationParametersCompat() {
    Object local = applicationParametersCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationParametersCompat;
        if (local instanceof MemoizedSentinel) {
          ApplicationParameters parameters = applicationParameters();
          Objects.requireNonNull(compatModule);
          local = new ApplicationParametersCompat(parameters);
          DoubleCheck.reentrantCheck((applicationParametersCompat), local);
          applicationParametersCompat = local;
        }
      }
    }
    return (com.dordatix.api.ApplicationParameters) local;
  }

  /**
   * Needs weatherStationRequestManager, so creating it builds the whole weather-station request
   * chain under this lock.
   */
  public final ApplicationStateDispatcher applicationStateDispatcher() {
    Object local = applicationStateDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationStateDispatcher;
        if (local instanceof MemoizedSentinel) {
          local = com.dordatix.graph.R$string.provideApplicationStateDispatcher(hcPeltavanModule,
              weatherStationRequestManager());
          DoubleCheck.reentrantCheck((applicationStateDispatcher), local);
          applicationStateDispatcher = local;
        }
      }
    }
    return (ApplicationStateDispatcher) local;
  }

  /**
   * OAuthClient is the AuthClient bound here. It shares the HTTP client, mapper, auth
   * configuration and parameters with mgtClient.
   */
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
          local = new OAuthClient(client, jsonMapper, configuration, parameters);
          DoubleCheck.reentrantCheck((authClient), local);
          authClient = local;
        }
      }
    }
    return (AuthClient) local;
  }

  /**
   * Needs storageManager, which is created first if absent, while this lock is held.
   */
  public final AuthConfiguration authConfiguration() {
    Object local = authConfiguration;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authConfiguration;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          StorageManager storage = storageManager();
          Objects.requireNonNull(zalleVexApplicationModule);
          local = new ZalleVexAuthConfiguration(context, storage);
          DoubleCheck.reentrantCheck((authConfiguration), local);
          authConfiguration = local;
        }
      }
    }
    return (AuthConfiguration) local;
  }

  /**
   * Built on the shared authConfiguration, so creating it may first create storageManager.
   */
  public final com.dordatix.auth.AuthConfiguration authConfigurationCompat() {
    Object local = authConfigurationCompat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authConfigurationCompat;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          AuthConfiguration configuration = authConfiguration();
          Objects.requireNonNull(zalleVexApplicationCompatModule);
          local = new ZalleVexAuthConfigurationCompat(context, configuration);
          DoubleCheck.reentrantCheck((authConfigurationCompat), local);
          authConfigurationCompat = local;
        }
      }
    }
    return (com.dordatix.auth.AuthConfiguration) local;
  }

  /**
   * getAuthManagerConfiguration() is called once, at creation. mgtClient is created before
   * authClient, but the constructor takes the auth client first.
   */
  public final AuthManager authManager() {
    Object local = authManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authManager;
        if (local instanceof MemoizedSentinel) {
          MgtClient mgt = mgtClient();
          AuthClient auth = authClient();
          AuthConfiguration configuration = authConfiguration();
          Objects.requireNonNull(baseModuleDefault);
          local = new AuthManagerImpl(auth, mgt, configuration.getAuthManagerConfiguration());
          DoubleCheck.reentrantCheck((authManager), local);
          authManager = local;
        }
      }
    }
    return (AuthManager) local;
  }

  /**
   * Created only through userDispatcher in the code shown.
   */
  public final BaseApi baseApi() {
    Object local = baseApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseApi;
        if (local instanceof MemoizedSentinel) {
          UrlBuilder builder = urlBuilder();
          AuthManager manager = authManager();
          HttpClient client = httpClient();
          Mapper jsonMapper = mapper();
          ApplicationParameters parameters = applicationParameters();
          Objects.requireNonNull(basePeltavanModuleDefault);
          local = new BaseApiImpl(builder, manager, client, jsonMapper, parameters);
          DoubleCheck.reentrantCheck((baseApi), local);
          baseApi = local;
        }
      }
    }
    return (BaseApi) local;
  }

  /**
   * Reuses the weatherStationApi and weatherStationRequestManager singletons already held by
   * applicationStateDispatcher.
   */
  public final BaseWeatherStationDispatcher baseWeatherStationDispatcher() {
    Object local = baseWeatherStationDispatcher;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseWeatherStationDispatcher;
        if (local instanceof MemoizedSentinel) {
          local = com.dordatix.graph.R$string.provideBaseWeatherStationDispatcher(hcModuleDefault,
              baseWeatherStationNotifier(), weatherStationApi(), weatherStationRequestManager());
          DoubleCheck.reentrantCheck((baseWeatherStationDispatcher), local);
          baseWeatherStationDispatcher = local;
        }
      }
    }
    return (BaseWeatherStationDispatcher) local;
  }

  /**
   * Combines the same weatherStationsNotifier and forecastsNotifier instances held elsewhere.
   */
  public final BaseWeatherStationNotifier baseWeatherStationNotifier() {
    Object local = baseWeatherStationNotifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseWeatherStationNotifier;
        if (local instanceof MemoizedSentinel) {
          local = com.dordatix.graph.R$string.provideBaseWeatherStationNotifier(hcModuleDefault,
              weatherStationsNotifier(), forecastsNotifier());
          DoubleCheck.reentrantCheck((baseWeatherStationNotifier), local);
          baseWeatherStationNotifier = local;
        }
      }
    }
    return (BaseWeatherStationNotifier) local;
  }

  /**
   * Needs runtimeConfig, which is created first if absent.
   */
  public final BonjourManager bonjourManager() {
    Object local = bonjourManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bonjourManager;
        if (local instanceof MemoizedSentinel) {
          local = com.dordatix.libraries.base_gui.R$attr.provideBonjourManager(bonjourModule,
              com.viewpagerindicator.R$color.B(applicationContextModule), runtimeConfig());
          DoubleCheck.reentrantCheck((bonjourManager), local);
          bonjourManager = local;
        }
      }
    }
    return (BonjourManager) local;
  }

  /**
   * The slot stores the Context object itself. The sentinel test and reentrantCheck apply to that
   * context, and every caller receives that same object.
   */
  public final Context baseContext() {
    Object local = baseContext;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baseContext;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          DoubleCheck.reentrantCheck((baseContext), context);
          baseContext = context;
          local = context;
        }
      }
    }
    return (Context) local;
  }

  /**
   * Like measuresUrlBuilder, gets base_url without an appended segment.
   */
  public final DeviceUrlBuilder deviceUrlBuilder() {
    Object local = deviceUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          local = new DeviceUrlBuilderImpl(context.getString(R.string.base_url));
          DoubleCheck.reentrantCheck((deviceUrlBuilder), local);
          deviceUrlBuilder = local;
        }
      }
    }
    return (DeviceUrlBuilder) local;
  }

  /**
   * One EnumSet instance is shared by every holder, so a change to its contents would be seen by
   * all of them. Its content matches the set signInteractor builds for itself.
   */
  @SuppressWarnings("unchecked")
  public final EnumSet<AuthScope> authScopes() {
    Object local = authScopes;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authScopes;
        if (local instanceof MemoizedSentinel) {
          Objects.requireNonNull(zalleVexApplicationModule);
          local = EnumSet.of(AuthScope.WriteZalleVex, AuthScope.ReadZalleVex);
          // EnumSet.of never returns null, so this check always passes.
          Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
          DoubleCheck.reentrantCheck((authScopes), local);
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
          local = new ErrorsNotifierImpl();
          DoubleCheck.reentrantCheck((errorsNotifier), local);
          errorsNotifier = local;
        }
      }
    }
    return (ErrorsNotifier) local;
  }

  /**
   * The dependencies are created in this order, but the constructor takes them in a different
   * order: client, mapper, builder, manager, parameters, FCM builder.
   */
  public final FCMPushClient fcmPushClient() {
    Object local = fcmPushClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmPushClient;
        if (local instanceof MemoizedSentinel) {
          AuthManager manager = authManager();
          Mapper jsonMapper = mapper();
          UrlBuilder builder = urlBuilder();
          HttpClient client = httpClient();
          ApplicationParameters parameters = applicationParameters();
          FCMUrlBuilder fcmBuilder = fcmUrlBuilder();
          Objects.requireNonNull(fcmModule);
          local = new FCMPushClientImpl(client, jsonMapper, builder, manager, parameters, fcmBuilder);
          DoubleCheck.reentrantCheck((fcmPushClient), local);
          fcmPushClient = local;
        }
      }
    }
    return (FCMPushClient) local;
  }

  /**
   * Needs the compat forms of storage and parameters, built on the same base instances. Shared by
   * the application, FCMListenerService, every RoutingInteractorImpl and every signInteractor.
   */
  public final FCMRegistration fcmRegistration() {
    Object local = fcmRegistration;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmRegistration;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          FCMPushClient client = fcmPushClient();
          com.dordatix.storage.StorageManager storage = storageManagerCompat();
          com.dordatix.api.ApplicationParameters parameters = applicationParametersCompat();
          FCMTokenProvider provider = fcmTokenProvider();
          Objects.requireNonNull(fcmModule);
          local = new FCMRegistrationImpl(context, client, storage, parameters, provider, Dispatch.DEFAULT);
          DoubleCheck.reentrantCheck((fcmRegistration), local);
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
          local = new FCMTokenProviderImpl();
          DoubleCheck.reentrantCheck((fcmTokenProvider), local);
          fcmTokenProvider = local;
        }
      }
    }
    return (FCMTokenProvider) local;
  }

  /**
   * Same root as urlBuilder, passed as a String because FCMUrlBuilderImpl takes one.
   */
  public final FCMUrlBuilder fcmUrlBuilder() {
    Object local = fcmUrlBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fcmUrlBuilder;
        if (local instanceof MemoizedSentinel) {
          Context context = com.viewpagerindicator.R$color.B(applicationContextModule);
          Objects.requireNonNull(zalleVexApplicationModule);
          local = new FCMUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
              .appendPath("api").build().toString());
          DoubleCheck.reentrantCheck((fcmUrlBuilder), local);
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
          local = new ForecastsNotifier();
          DoubleCheck.reentrantCheck((forecastsNotifier), local);
          forecastsNotifier = local;
        }
      }
    }
    return (ForecastsNotifier) local;
  }

  /**
   * One instance; GraphActivity asks for it five times and always gets this one.
   */
  public final GraphInputsManager graphInputsManager() {
    Object local = graphInputsManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = graphInputsManager;
        if (local instanceof MemoizedSentinel) {
          WeatherStationsNotifier stationsNotifier = weatherStationsNotifier();
          UserNotifier notifier = userNotifier();
          Context context = baseContext();
          Objects.requireNonNull(graphInputsModule);
          local = new GraphInputsManagerImpl(stationsNotifier, notifier, context);
          DoubleCheck.reentrantCheck((graphInputsManager), local);
          graphInputsManager = local;
        }
      }
    }
    return (GraphInputsManager) local;
  }

  /**
   * Every field set here comes from the outer component's singletons, so services and receivers
   * share instances with activities.
   */
  public final class ServiceCImpl extends ZalleVexApplication_HiltComponents.ServiceC {
    public ServiceCImpl(Service service) {
    }

    @Override
    public void injectWidgetUpdateService(WidgetUpdateService service) {
      service.widgetInteractor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.widgetInteractor();
    }

    @Override
    public void injectNotificationBackgroundActionReceiver(NotificationBackgroundActionReceiver receiver) {
      receiver.notificationManager = DaggerZalleVexApplication_HiltComponents_SingletonC.this.notificationManager();
    }

    @Override
    public void injectFCMListenerService(FCMListenerService service) {
      service.pushDispatcher = DaggerZalleVexApplication_HiltComponents_SingletonC.this.pushDispatcher();
      service.fcmRegistration = DaggerZalleVexApplication_HiltComponents_SingletonC.this.fcmRegistration();
    }
  }

  public final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public ServiceCBuilder() {
    }
  }

  /**
   * lifecycle is memoized per retained component, not per process, since each
   * ActivityRetainedCImpl starts with its own sentinel.
   */
  public final class ActivityRetainedCImpl extends ZalleVexApplication_HiltComponents.ActivityRetainedC {
    public volatile Object lifecycle = new MemoizedSentinel();

    public ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle activityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = new ActivityRetainedComponentManager.Lifecycle();
            DoubleCheck.reentrantCheck((lifecycle), local);
            lifecycle = local;
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Holds the activity-level modules. Only the non-null checks read them.
     */
    public final class ActivityCImpl extends ZalleVexApplication_HiltComponents.ActivityC {
      public final AdviceModule adviceModule;

      public final HardwareInstallModule hardwareInstallModule;

      public final ConfigureWifiModule configureWifiModule;

      public final AutoLoginModule autoLoginModule;

      public final MenuModule menuModule;

      public ActivityCImpl(AdviceModule adviceModuleParam, AutoLoginModule autoLoginModuleParam,
          ConfigureWifiModule configureWifiModuleParam, HardwareInstallModule hardwareInstallModuleParam,
          MenuModule menuModuleParam, Activity activity) {
        this.adviceModule = adviceModuleParam;
        this.hardwareInstallModule = hardwareInstallModuleParam;
        this.configureWifiModule = configureWifiModuleParam;
        this.autoLoginModule = autoLoginModuleParam;
        this.menuModule = menuModuleParam;
      }

      /**
       * RoutingInteractorImpl, DashboardInteractorImpl, AdviceInteractorImpl and the
       * NewFeatureAvailableInteractor are new for each injection; the rest are singletons. The
       * second hcGlobalDispatcher() call returns the same dispatcher as the first.
       */
      @Override
      public void injectHCDashActivity(HCDashActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        RoutingModule routing = component.routingModule;
        AuthManager manager = component.authManager();
        HCGlobalDispatcher dispatcher = component.hcGlobalDispatcher();
        RoutingNotifier notifier = component.routingNotifier();
        FCMRegistration registration = component.fcmRegistration();
        Objects.requireNonNull(routing);
        activity.routingInteractor = new RoutingInteractorImpl(manager, dispatcher, notifier, registration);
        DashboardModule dashboard = component.dashboardModule;
        WeatherStationsNotifier stationsNotifier = component.weatherStationsNotifier();
        UserNotifier userNotifier = component.userNotifier();
        HCGlobalDispatcher dashboardDispatcher = component.hcGlobalDispatcher();
        Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        TimeServer server = component.timeServer();
        TutorialInteractor tutorial = component.tutorialInteractor();
        NewFeatureAvailableInteractor newFeature = component.newFeatureAvailableInteractor();
        Objects.requireNonNull(dashboard);
        activity.dashboardInteractor = new DashboardInteractorImpl(stationsNotifier, userNotifier,
            dashboardDispatcher, server, tutorial, newFeature, context);
        AdviceModule advice = this.adviceModule;
        Context adviceContext = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        Objects.requireNonNull(advice);
        activity.adviceInteractor = new AdviceInteractorImpl(adviceContext);
        // The same authManager instance as inside the routing interactor.
        activity.authManager = component.authManager();
      }

      /**
       * Gets a fresh HardwareWorkflowFactory and a fresh WacManager but the shared NetcomManager.
       */
      @Override
      public void injectConfigureWifiActivity(ConfigureWifiActivity activity) {
        ConfigureWifiModule module = this.configureWifiModule;
        HardwareWorkflowFactory factory = hardwareWorkflowFactory();
        NetcomManager netcom = DaggerZalleVexApplication_HiltComponents_SingletonC.netcomManager(
            DaggerZalleVexApplication_HiltComponents_SingletonC.this);
        WacManager wac = DaggerZalleVexApplication_HiltComponents_SingletonC.wacManager(
            DaggerZalleVexApplication_HiltComponents_SingletonC.this);
        RuntimeConfig config = DaggerZalleVexApplication_HiltComponents_SingletonC.this.runtimeConfig();
        Objects.requireNonNull(module);
        activity.interactor = new ConfigureWifiInteractorImpl(factory, netcom, wac, config);
      }

      /**
       * The interactor is stored in the singleton component, not in this activity component. Every
       * SignInActivity therefore receives the same SignInDefaultInteractorImpl for the component's
       * whole lifetime.
       */
      @Override
      public void injectSignInActivity(SignInActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.signInInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signInInteractor;
            if (local instanceof MemoizedSentinel) {
              Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
              SignInManager manager = component.signInManager();
              LogOutManagerImpl logOut = component.logOutManager();
              Objects.requireNonNull(component.signModule);
              local = new SignInDefaultInteractorImpl(context, manager, logOut);
              DoubleCheck.reentrantCheck((component.signInInteractor), local);
              component.signInInteractor = local;
            }
          }
        }
        activity.interactor = (SignInContract.Interactor) local;
      }

      @Override
      public void injectSingleDataWidgetActivity(SingleDataWidgetActivity activity) {
        activity.widgetInteractor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.widgetInteractor();
      }

      @Override
      public void injectNotificationForegroundActionReceiver(NotificationForegroundActionReceiver receiver) {
        receiver.notificationManager =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this.notificationManager();
      }

      /**
       * The DeviceClient is a singleton built from the compat forms. The workflow factory,
       * signInteractor and WacManager are new for each injection.
       */
      @Override
      public void injectHardwareInstallActivity(HardwareInstallActivity activity) {
        HardwareInstallModule module = this.hardwareInstallModule;
        HardwareWorkflowFactory factory = hardwareWorkflowFactory();
        NetcomManager netcom = DaggerZalleVexApplication_HiltComponents_SingletonC.netcomManager(
            DaggerZalleVexApplication_HiltComponents_SingletonC.this);
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.deviceClient;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.deviceClient;
            if (local instanceof MemoizedSentinel) {
              com.dordatix.http.HttpClient client = component.httpClientCompat();
              com.dordatix.auth.AuthConfiguration configuration = component.authConfigurationCompat();
              com.dordatix.api.ApplicationParameters parameters = component.applicationParametersCompat();
              DeviceUrlBuilder builder = component.deviceUrlBuilder();
              Objects.requireNonNull(component.zalleVexApplicationCompatModule);
              local = new DeviceClientImpl(client, configuration, parameters, builder);
              DoubleCheck.reentrantCheck((component.deviceClient), local);
              component.deviceClient = local;
            }
          }
        }
        DeviceClient client = (DeviceClient) local;
        WeatherStationApi api = component.weatherStationApi();
        SignInteractor interactor = component.signInteractor();
        WacManager wac = DaggerZalleVexApplication_HiltComponents_SingletonC.wacManager(component);
        RuntimeConfig config = component.runtimeConfig();
        Objects.requireNonNull(module);
        activity.interactor = new HardwareInstallInteractorImpl(factory, netcom, client, api, interactor, wac,
            config);
      }

      /**
       * Same rule as sign-in: one SignUpEmailDefaultInteractorImpl kept in the singleton slot and
       * handed to every SignUpActivity.
       */
      @Override
      public void injectSignUpActivity(SignUpActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.signUpEmailInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signUpEmailInteractor;
            if (local instanceof MemoizedSentinel) {
              Objects.requireNonNull(component.signModule);
              local = new SignUpEmailDefaultInteractorImpl();
              DoubleCheck.reentrantCheck((component.signUpEmailInteractor), local);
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

      /**
       * Kept in the singleton slot, so all SignUpConsentsActivity instances share one interactor.
       * On first creation it builds mgtClient and signInManager under this lock.
       */
      @Override
      public void injectSignUpConsentsActivity(SignUpConsentsActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.signUpConsentsInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signUpConsentsInteractor;
            if (local instanceof MemoizedSentinel) {
              Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
              MgtClient client = component.mgtClient();
              SignInManager manager = component.signInManager();
              Objects.requireNonNull(component.signModule);
              local = new SignUpConsentsDefaultInteractorImpl(context, client, manager);
              DoubleCheck.reentrantCheck((component.signUpConsentsInteractor), local);
              component.signUpConsentsInteractor = local;
            }
          }
        }
        activity.interactor = (SignUpConsentsContract.Interactor) local;
      }

      /**
       * Each injection builds a new MeasuresManager, worker, GraphInteractor, two GraphSettings
       * and a GraphRenderer. graphInputsManager, measuresApi, graphStorageManager and
       * storageManagerImpl are shared singletons. Every graphInputsManager() call below returns
       * the same instance.
       */
      @Override
      public void injectGraphActivity(GraphActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        GraphInteractorModule interactorModule = component.graphInteractorModule;
        Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        com.dordatix.storage.StorageManager storage = component.storageManagerImpl();
        GraphInteractorModule workerModule = component.graphInteractorModule;
        Context workerContext = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        GraphInteractorModule measuresModule = component.graphInteractorModule;
        Context measuresContext = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        Object localApi = component.measuresApi;
        if (localApi instanceof MemoizedSentinel) {
          synchronized (localApi) {
            localApi = component.measuresApi;
            if (localApi instanceof MemoizedSentinel) {
              GraphInteractorModule apiModule = component.graphInteractorModule;
              MeasuresUrlBuilder measuresBuilder = component.measuresUrlBuilder();
              UrlBuilder builder = component.urlBuilder();
              AuthManager manager = component.authManager();
              HttpClient client = component.httpClient();
              ApplicationParameters parameters = component.applicationParameters();
              Mapper jsonMapper = component.mapper();
              Objects.requireNonNull(apiModule);
              localApi = new MeasuresApiImpl(measuresBuilder, builder, manager, client, parameters, jsonMapper);
              DoubleCheck.reentrantCheck((component.measuresApi), localApi);
              component.measuresApi = localApi;
            }
          }
        }
        MeasuresApi api = (MeasuresApi) localApi;
        GraphInputsManager inputsManager = component.graphInputsManager();
        Objects.requireNonNull(measuresModule);
        // Demo or live measures are chosen once per injection, from the inputs current at that
        // moment. Unboxing isDemo() throws NullPointerException if it returns null. The demo
        // manager needs only a context; the live one needs measuresApi, which is therefore created
        // even when demo is chosen.
        MeasuresManager measuresManager = inputsManager.getInputs().isDemo().booleanValue()
            ? new MeasuresManagerDemo(measuresContext)
            : new MeasuresManagerImpl(api);
        GraphInputsManager workerInputsManager = component.graphInputsManager();
        GraphRendererModule rendererModule = component.graphRendererModule;
        GraphInputsManager settingsInputsManager = component.graphInputsManager();
        Objects.requireNonNull(rendererModule);
        // This GraphSettings goes to the worker. The renderer gets a separate GraphSettings built
        // below over the same GraphInputsManager, so state set on one is not on the other.
        GraphSettings settings = new GraphSettings(settingsInputsManager);
        Objects.requireNonNull(workerModule);
        GraphMeasuresWorkerImpl worker = new GraphMeasuresWorkerImpl(workerContext, measuresManager,
            workerInputsManager, settings);
        GraphInputsManager interactorInputsManager = component.graphInputsManager();
        Objects.requireNonNull(interactorModule);
        activity.interactor = new GraphInteractor(context, storage, worker, interactorInputsManager);
        GraphRendererModule settingsModule = component.graphRendererModule;
        GraphInputsManager rendererInputsManager = component.graphInputsManager();
        Objects.requireNonNull(settingsModule);
        GraphSettings rendererSettings = new GraphSettings(rendererInputsManager);
        Object localStorage = component.graphStorageManager;
        if (localStorage instanceof MemoizedSentinel) {
          synchronized (localStorage) {
            localStorage = component.graphStorageManager;
            if (localStorage instanceof MemoizedSentinel) {
              GraphRendererModule storageModule = component.graphRendererModule;
              com.dordatix.storage.StorageManager graphStorage = component.storageManagerImpl();
              Objects.requireNonNull(storageModule);
              localStorage = new GraphStorageManagerImpl(graphStorage);
              DoubleCheck.reentrantCheck((component.graphStorageManager), localStorage);
              component.graphStorageManager = localStorage;
            }
          }
        }
        GraphStorageManager graphStorageManager = (GraphStorageManager) localStorage;
        activity.renderer = new GraphRenderer(rendererSettings, graphStorageManager);
        // The same storageManagerImpl instance is given to the interactor and wrapped by
        // graphStorageManager.
        activity.storageManager = component.storageManagerImpl();
      }

      /**
       * AuthManagerCompat is a singleton built on the shared authManager. The legals interactor is
       * new for each injection.
       */
      @Override
      public void injectLegalsWebViewActivity(LegalsWebViewActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        LegalsWebViewModule module = component.legalsWebViewModule;
        Object local = component.authManagerCompat;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.authManagerCompat;
            if (local instanceof MemoizedSentinel) {
              AuthManager manager = component.authManager();
              Objects.requireNonNull(component.compatModule);
              local = new AuthManagerCompat(manager);
              DoubleCheck.reentrantCheck((component.authManagerCompat), local);
              component.authManagerCompat = local;
            }
          }
        }
        com.dordatix.auth.AuthManager compatManager = (com.dordatix.auth.AuthManager) local;
        Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        Objects.requireNonNull(module);
        activity.interactor = new LegalsWebViewInteractorImpl(compatManager, context);
      }

      @Override
      public void injectWidgetCenterActivity(WidgetCenterActivity activity) {
        activity.widgetInteractor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.widgetInteractor();
      }

      /**
       * Kept in the singleton slot. It holds the passwordStrengthChecker picked by SDK level on
       * first creation.
       */
      @Override
      public void injectSignUpPasswordCreationActivity(SignUpPasswordCreationActivity activity) {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Object local = component.signUpPasswordInteractor;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = component.signUpPasswordInteractor;
            if (local instanceof MemoizedSentinel) {
              PasswordStrengthChecker checker = component.passwordStrengthChecker();
              Objects.requireNonNull(component.signModule);
              local = new SignUpPasswordCreationDefaultInteractorImpl(checker);
              DoubleCheck.reentrantCheck((component.signUpPasswordInteractor), local);
              component.signUpPasswordInteractor = local;
            }
          }
        }
        activity.interactor = (SignUpPasswordCreationContract.Interactor) local;
      }

      /**
       * Not memoized: each call builds a new error workflow factory, NetcomTCPKit, BtKit and
       * BtIapKit. Only bonjourManager is shared. BtIapKit is built on the BtKit created just
       * before it.
       */
      public final HardwareWorkflowFactory hardwareWorkflowFactory() {
        HardwareInstallModule module = this.hardwareInstallModule;
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
            DaggerZalleVexApplication_HiltComponents_SingletonC.this;
        Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        Objects.requireNonNull(module);
        HardwareErrorWorkflowFactory errorFactory = new HardwareErrorWorkflowFactory(context);
        NetcomTCPModule tcpModule = component.netcomTCPModule;
        BonjourManager bonjour = component.bonjourManager();
        Objects.requireNonNull(tcpModule);
        NetcomTCPKit tcpKit = new NetcomTCPKit(bonjour);
        BtIapStackModule iapModule = component.btIapStackModule;
        BtModule bluetoothModule = component.btModule;
        Context btContext = com.viewpagerindicator.R$color.B(component.applicationContextModule);
        Objects.requireNonNull(bluetoothModule);
        BtKit btKit = new BtKit(btContext);
        Objects.requireNonNull(iapModule);
        BtIapKit iapKit = new BtIapKit(btKit);
        Objects.requireNonNull(module);
        return new HardwareWorkflowFactory(errorFactory, tcpKit, iapKit);
      }

      @Override
      public void injectTutorialActivity(TutorialActivity activity) {
      }

      @Override
      public void injectNewFeatureAvailableActivity(NewFeatureAvailableActivity activity) {
      }

      @Override
      public void injectConfigActivity(ConfigActivity activity) {
      }

      @Override
      public void injectWebSettingsActivity(WebSettingsActivity activity) {
      }

      public final class ViewCImpl extends ZalleVexApplication_HiltComponents.ViewC {
        public ViewCImpl(View view) {
        }

        /**
         * The WebSettingsInteractorImpl is memoized in the singleton component. The signInteractor
         * built on its first creation is kept from then on, while MenuView gets a new
         * signInteractor on every injection.
         */
        @Override
        public void injectWebSettingsView(WebSettingsView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          Object local = component.webSettingsInteractor;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              local = component.webSettingsInteractor;
              if (local instanceof MemoizedSentinel) {
                WebSettingsModule module = component.webSettingsModule;
                Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
                AuthManager manager = component.authManager();
                SignInteractor interactor = component.signInteractor();
                Objects.requireNonNull(module);
                local = new WebSettingsInteractorImpl(context, manager, interactor);
                DoubleCheck.reentrantCheck((component.webSettingsInteractor), local);
                component.webSettingsInteractor = local;
              }
            }
          }
          view.interactor = (WebSettingsInteractor) local;
        }

        /**
         * A new MenuInteractorImpl and a new signInteractor for each view.
         */
        @Override
        public void injectMenuView(MenuView view) {
          MenuModule module = ActivityCImpl.this.menuModule;
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
          UserNotifier notifier = component.userNotifier();
          SignInteractor interactor = component.signInteractor();
          Objects.requireNonNull(module);
          view.interactor = new MenuInteractorImpl(context, notifier, interactor);
        }

        /**
         * A new wrapper for each view around the shared tutorialInteractor.
         */
        @Override
        public void injectTutorialDashboardView(TutorialDashboardView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          TutorialModule module = component.tutorialModule;
          Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
          TutorialInteractor interactor = component.tutorialInteractor();
          Objects.requireNonNull(module);
          view.interactor = new TutorialDashboardInteractorImpl(context, interactor);
        }

        @Override
        public void injectTutorialsView(TutorialsView view) {
          view.interactor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.tutorialInteractor();
        }

        /**
         * graphApi is a singleton created on first injection of this view. The rewind interactor
         * is new for each view and shares rewindCache with tutorialInteractor.
         */
        @Override
        public void injectDashboardRewindControllerView(DashboardRewindControllerView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          DashboardModule module = component.dashboardModule;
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
                DoubleCheck.reentrantCheck((component.graphApi), local);
                component.graphApi = local;
              }
            }
          }
          GraphApi api = (GraphApi) local;
          TimeServer server = component.timeServer();
          RewindCache cache = component.rewindCache();
          Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
          Objects.requireNonNull(module);
          view.interactor = new DashboardRewindInteractorImpl(api, server, cache, context);
        }

        @Override
        public void injectNewFeatureAvailableView(NewFeatureAvailableView view) {
          view.interactor = DaggerZalleVexApplication_HiltComponents_SingletonC.this.newFeatureAvailableInteractor();
        }

        /**
         * A new TutorialRewindInteracorImpl for each view. TutorialRewindAccessView gets the same
         * kind of object built the same way.
         */
        @Override
        public void injectTutorialRewindControllerView(TutorialRewindControllerView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          TutorialModule module = component.tutorialModule;
          Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
          TutorialInteractor interactor = component.tutorialInteractor();
          Objects.requireNonNull(module);
          view.interactor = new TutorialRewindInteracorImpl(context, interactor);
        }

        /**
         * A new AutoLoginInteractorImpl for each view, around the shared authManager.
         */
        @Override
        public void injectAutoLoginView(AutoLoginView view) {
          AutoLoginModule module = ActivityCImpl.this.autoLoginModule;
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          com.viewpagerindicator.R$color.B(component.applicationContextModule);
          AuthManager manager = component.authManager();
          Objects.requireNonNull(module);
          view.interactor = new AutoLoginInteractorImpl(manager);
        }

        @Override
        public void injectTutorialRewindAccessView(TutorialRewindAccessView view) {
          DaggerZalleVexApplication_HiltComponents_SingletonC component =
              DaggerZalleVexApplication_HiltComponents_SingletonC.this;
          TutorialModule module = component.tutorialModule;
          Context context = com.viewpagerindicator.R$color.B(component.applicationContextModule);
          TutorialInteractor interactor = component.tutorialInteractor();
          Objects.requireNonNull(module);
          view.interactor = new TutorialRewindInteracorImpl(context, interactor);
        }
      }

      public final class ViewCBuilder implements ViewComponentBuilder {
        public View view;

        public ViewCBuilder() {
        }
      }
    }

    public final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public ActivityCBuilder() {
      }
    }
  }

  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public ActivityRetainedCBuilder() {
    }
  }
}
