/*
 * Wires the app's dependency graph: the constructor turns each module's factory into a Provider
 * field, most wrapped in DoubleCheck so the first get() builds the object and every later get() on
 * that field returns it. Factories take earlier provider fields as inputs, so the order of
 * assignments follows their dependencies. Nine separate Provider classes hand out builders and
 * factories whose inner implementations here read these fields when they inject six activities, a
 * service and two receivers, setting fields such as mInteractor. The remaining methods call module
 * methods directly, producing a fresh result per call, or expose cached providers to static
 * callers.
 */
package com.dordatix.zallevex.dagger.components;

import android.content.Context;

import com.dordatix.android.notification.NotificationBackgroundActionReceiver;
import com.dordatix.android.notification.NotificationBackgroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.notification.NotificationForegroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationHelperFactory;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationManagerFactory;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMModule_ProvideGcmTokenProviderFactory;
import com.dordatix.android.push.FCMModule_ProvidePushClientFactory;
import com.dordatix.android.push.FCMModule_ProvideRegistrationFactory;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushModule_ProvideNotificationDispatcherFactory;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.push.services.FCMListenerServiceComponent;
import com.dordatix.base.BaseModuleDefault;
import com.dordatix.base.BaseModuleDefault_AuthClientFactory;
import com.dordatix.base.BaseModuleDefault_AuthManagerFactory;
import com.dordatix.base.BaseModuleDefault_MgtClientFactory;
import com.dordatix.base.BaseModuleDefault_StorageManagerFactory;
import com.dordatix.base.BaseModuleDefault_TimeServerFactory;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.CompatModule;
import com.dordatix.base.compat.CompatModule_ProvideApplicatoinParametersCompatFactory;
import com.dordatix.base.compat.CompatModule_ProvideHttpClientCompatFactory;
import com.dordatix.base.compat.CompatModule_ProvideStorageManagerCompatFactory;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.base.graph.GraphModuleDefault;
import com.dordatix.base.graph.GraphModuleDefault_GraphApiFactory;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_BaseApiFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_UserDispatcherFactory;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault_UserNotifierFactory;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.weatherstation.WeatherStationModuleDefault;
import com.dordatix.base.weatherstation.WeatherStationModuleDefault_ApiFactory;
import com.dordatix.base.weatherstation.WeatherStationModuleDefault_LoadingStateManagerFactory;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault_GetForecastNotifierFactory;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault_GetRequestManagerFactory;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault_GetWeatherStationGlobalNotifierFactory;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault_GetWeatherStationNotifierFactory;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault_GetWeatherstationDispatcherFactory;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.graph.GraphActivity;
import com.dordatix.graph.GraphContract;
import com.dordatix.graph.GraphInputsManager;
import com.dordatix.graph.GraphMeasuresWorker;
import com.dordatix.graph.dagger.GraphInteractorModule;
import com.dordatix.graph.dagger.GraphInteractorModule_ProvideMeasuresApiFactory;
import com.dordatix.graph.dagger.GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent;
import com.dordatix.graph.dagger.GraphRendererModule;
import com.dordatix.graph.dagger.GraphRendererModule_GetStorageManagerFactory;
import com.dordatix.graph.dagger.GraphRendererModule_ProvideGraphStorageManagerFactory;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.graph.surface.renderer.GraphRenderer;
import com.dordatix.zallevex.advice.AdviceModule;
import com.dordatix.zallevex.autologin.AutoLoginContract;
import com.dordatix.zallevex.autologin.AutoLoginModule;
import com.dordatix.zallevex.autologin.AutoLoginModule_ProvideAutoLoginInteractorFactory;
import com.dordatix.zallevex.dagger.HCInteractorsModule;
import com.dordatix.zallevex.dagger.HCInteractorsModule_ProvideSignInteractorFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationCompatModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationCompatModule_ProvideAuthConfigurationFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationCompatModule_ProvideDeviceClientFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ApplicationContextFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ApplicationParametersFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_AuthConfigurationFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_MgtUrlBuilderFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideAuthScopesFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideDeviceUrlBuilderFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvideNotificationViewConfigFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_ProvidesGcmUrlBuilderFactory;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule_UrlBuilderFactory;
import com.dordatix.zallevex.dashboard.DashboardModule;
import com.dordatix.zallevex.dashboard.DashboardModule_ProvideRewindCacheFactory;
import com.dordatix.zallevex.dashboard.RewindCache;
import com.dordatix.zallevex.graphs.GraphInputsModule;
import com.dordatix.zallevex.graphs.GraphInputsModule_ProvideGraphInputsManagerFactory;
import com.dordatix.zallevex.graphs.GraphInputsModule_ProvideMeasuresUrlBuilderFactory;
import com.dordatix.zallevex.install.hardware.HardwareErrorWorkflowFactory;
import com.dordatix.zallevex.install.hardware.HardwareInstallModule;
import com.dordatix.zallevex.install.hardware.HardwareInstallModule_ProvideHardwareErrorInstallWorkflowFactoryFactory;
import com.dordatix.zallevex.install.hardware.HardwareInstallModule_ProvideHardwareInstallWorkflowFactoryFactory;
import com.dordatix.zallevex.install.hardware.HardwareInstallModule_ProvideNetcomKitsFactory;
import com.dordatix.zallevex.install.hardware.HardwareWorkflowFactory;
import com.dordatix.zallevex.install.wifi.ConfigureWifiModule;
import com.dordatix.zallevex.menu.MenuModule;
import com.dordatix.zallevex.peltavan.HCGlobalDispatcher;
import com.dordatix.zallevex.peltavan.HCGlobalNotifier;
import com.dordatix.zallevex.peltavan.HCPeltavanModule;
import com.dordatix.zallevex.peltavan.HCPeltavanModule_ApplicationStateDispatcherFactory;
import com.dordatix.zallevex.peltavan.HCPeltavanModule_GlobalDispatcherFactory;
import com.dordatix.zallevex.peltavan.HCPeltavanModule_GlobalNotifierFactory;
import com.dordatix.zallevex.peltavan.HCPeltavanModule_RoutingNotifierFactory;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;
import com.dordatix.zallevex.nfa.NewFeatureAvailableInteractor;
import com.dordatix.zallevex.nfa.NewFeatureAvailableModule;
import com.dordatix.zallevex.routing.RoutingModule;
import com.dordatix.zallevex.settings.WebSettingsInteractor;
import com.dordatix.zallevex.settings.WebSettingsModule;
import com.dordatix.zallevex.settings.WebSettingsModule_ProvideWebSettingsInteractorFactory;
import com.dordatix.zallevex.tutorial.TutorialInteractor;
import com.dordatix.zallevex.tutorial.TutorialModule;
import com.dordatix.zallevex.tutorial.TutorialModule_ProvideTutorialInteractorFactory;
import com.dordatix.zallevex.tutorial.TutorialRewindInteractor;
import com.dordatix.zallevex.widget.WidgetInteractor;
import com.dordatix.zallevex.widget.WidgetModule;
import com.dordatix.zallevex.widget.WidgetModule_ProvideWidgetInteractorFactory;
import com.dordatix.legals.LegalsApi;
import com.dordatix.legals.LegalsUrlBuilder;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.legals.LegalsWebViewActivityComponent;
import com.dordatix.legals.LegalsWebViewContract$Interactor;
import com.dordatix.legals.LegalsWebViewModule;
import com.dordatix.lib_netcom_bt.dagger.BtModule;
import com.dordatix.lib_netcom_bt.dagger.BtModule_ProvideKitFactory;
import com.dordatix.lib_netcom_bt.iap.BtIapStackModule;
import com.dordatix.lib_netcom_bt.iap.BtIapStackModule_ProvideKitFactory;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.api.MeasuresApi;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.netcom.NetcomModule;
import com.dordatix.netcom.NetcomModule_ProvideNetcomManagerFactory;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.sign.LogOutManagerImpl;
import com.dordatix.sign.consents.SignUpConsentsActivity;
import com.dordatix.sign.consents.SignUpConsentsContract$Interactor;
import com.dordatix.sign.dagger.SignModule;
import com.dordatix.sign.dagger.SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent;
import com.dordatix.sign.dagger.SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent;
import com.dordatix.sign.dagger.SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent;
import com.dordatix.sign.dagger.SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent;
import com.dordatix.sign.dagger.SignModule_ProvideLogOutManagerFactory;
import com.dordatix.sign.dagger.SignModule_ProvideSignInInteractorFactory;
import com.dordatix.sign.dagger.SignModule_ProvideSignInManagerFactory;
import com.dordatix.sign.dagger.SignModule_ProvideSignUpConsentsInteractorFactory;
import com.dordatix.sign.dagger.SignModule_ProvideSignUpEmailInteractorFactory;
import com.dordatix.sign.dagger.SignModule_ProvideSignUpPasswordCreationInteractorFactory;
import com.dordatix.sign.dagger.SignModule_ProvideZxcvbnFactory;
import com.dordatix.sign.email.SignUpActivity;
import com.dordatix.sign.email.SignUpEmailContract$Interactor;
import com.dordatix.sign.password.creation.SignUpPasswordCreationActivity;
import com.dordatix.sign.password.creation.SignUpPasswordCreationContract$Interactor;
import com.dordatix.sign.signin.SignInActivity;
import com.dordatix.sign.signin.SignInContract$Interactor;
import com.dordatix.sign.signin.SignInManager;
import com.dordatix.utils.UtilsModuleDefault;
import com.dordatix.utils.UtilsModuleDefault_ErrorsNotifierFactory;
import com.dordatix.utils.UtilsModuleDefault_HttpClientFactory;
import com.dordatix.utils.UtilsModuleDefault_MapperFactory;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.widget.WidgetUtils;
import com.nulabinc.zxcvbn.Zxcvbn;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Provider;

public final class DaggerHCAppComp implements HCAppComp {
  /**
   * Modules kept as fields; the constructor's other modules are used only to build factories and
   * are not stored. Of these, tutorialModule, interactorsModule, newFeatureAvailableModule,
   * graphInteractorModule and graphRendererModule are called again after construction by the
   * create methods and the graph injector, and those calls are not cached, so each returns a new
   * result from the module.
   */
  public final RoutingModule routingModule;
  public final NewFeatureAvailableModule newFeatureAvailableModule;
  public final DashboardModule dashboardModule;
  public final AdviceModule adviceModule;
  public final TutorialModule tutorialModule;
  public final HCInteractorsModule interactorsModule;
  public final MenuModule menuModule;
  public final HardwareInstallModule hardwareInstallModule;
  public final ConfigureWifiModule configureWifiModule;
  public final GraphInteractorModule graphInteractorModule;
  public final GraphRendererModule graphRendererModule;

  /**
   * Except the nine builder and factory providers, the two NetcomKit providers and
   * signInteractorProvider, every provider field is assigned a DoubleCheck wrapper, so a get() on
   * it returns one shared instance for the life of this component; for example the three
   * contextProvider.get() calls in injectGraphActivity all yield the same Context.
   */
  public Provider<Context> contextProvider;
  public Provider<StorageManager> storageManagerProvider;
  public Provider<AuthConfiguration> authConfigurationProvider;
  public Provider<UserNotifier> userNotifierProvider;
  public Provider<HttpClient> httpClientProvider;
  public Provider<Mapper> mapperProvider;
  public Provider<ApplicationParameters> applicationParametersProvider;
  public Provider<MgtUrlBuilder> mgtUrlBuilderProvider;
  public Provider<MgtClient> mgtClientProvider;
  public Provider<AuthClient> authClientProvider;
  public Provider<AuthManager> authManagerProvider;
  public Provider<UrlBuilder> urlBuilderProvider;
  public Provider<FCMUrlBuilder> gcmUrlBuilderProvider;
  public Provider<FCMPushClient> pushClientProvider;
  public Provider<StorageManagerCompat> storageManagerCompatProvider;
  public Provider<ApplicationParametersCompat> applicationParametersCompatProvider;
  public Provider<FCMTokenProvider> gcmTokenProviderProvider;
  public Provider<FCMRegistration> fcmRegistrationProvider;
  public Provider<PushDispatcher> pushDispatcherProvider;
  public Provider<NotificationViewConfig> notificationViewConfigProvider;
  public Provider<NotificationHelper> notificationHelperProvider;
  public Provider<NotificationManager> notificationManagerProvider;
  public Provider<ErrorsNotifier> errorsNotifierProvider;
  public Provider<RoutingNotifier> routingNotifierProvider;
  public Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
  public Provider<ForecastsNotifier> forecastsNotifierProvider;
  public Provider<BaseWeatherStationNotifier> baseWeatherStationNotifierProvider;
  public Provider<HCGlobalNotifier> globalNotifierProvider;
  public Provider<LoadingStateManager> loadingStateManagerProvider;
  public Provider<WeatherStationApi> weatherStationApiProvider;
  public Provider<TimeServer> timeServerProvider;
  public Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider;
  public Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider;
  public Provider<BaseApi> baseApiProvider;
  public Provider<UserDispatcher> userDispatcherProvider;
  public Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider;
  public Provider<HCGlobalDispatcher> globalDispatcherProvider;
  /**
   * Filled with the DaggerHCAppComp$1 to $9 instances rather than DoubleCheck, so every get()
   * yields a new builder or factory; the subcomponents they create read this component's provider
   * fields at injection time, not when the builder is made.
   */
  public Provider<GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent.Factory>
      graphActivityFactoryProvider;
  public Provider<LegalsWebViewActivityComponent.Builder> legalsWebViewBuilderProvider;
  public Provider<FCMListenerServiceComponent.Builder> fcmListenerServiceBuilderProvider;
  public Provider<NotificationForegroundActionReceiverSubComponent.Builder>
      foregroundReceiverBuilderProvider;
  public Provider<NotificationBackgroundActionReceiverSubComponent.Builder>
      backgroundReceiverBuilderProvider;
  public Provider<SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent.Factory>
      signUpActivityFactoryProvider;
  public Provider<SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent.Factory>
      signUpPasswordCreationFactoryProvider;
  public Provider<SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent.Factory>
      signUpConsentsFactoryProvider;
  public Provider<SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent.Factory>
      signInActivityFactoryProvider;
  public Provider<RewindCache> rewindCacheProvider;
  public Provider<TutorialInteractor> tutorialInteractorProvider;
  public Provider<GraphApi> graphApiProvider;
  public Provider<WidgetInteractor> widgetInteractorProvider;
  public Provider<SignInteractor> signInteractorProvider;
  public Provider<WebSettingsInteractor> webSettingsInteractorProvider;
  public Provider<AutoLoginContract.Interactor> autoLoginInteractorProvider;
  public Provider<HardwareErrorWorkflowFactory> hardwareErrorWorkflowFactoryProvider;
  public Provider<HardwareWorkflowFactory> hardwareWorkflowFactoryProvider;
  /**
   * Two bindings of the same NetcomKit type: btIapKitProvider is built from btKitProvider, and
   * only btIapKitProvider is passed to the cached kit list factory.
   */
  public Provider<NetcomKit> btKitProvider;
  public Provider<NetcomKit> btIapKitProvider;
  public Provider<List<NetcomKit>> netcomKitsProvider;
  public Provider<NetcomManager> netcomManagerProvider;
  public Provider<HttpClientCompat> httpClientCompatProvider;
  /**
   * Fully qualified because it is a different type from the AuthConfiguration imported from
   * base.request.auth; its factory takes that binding plus the Context.
   */
  public Provider<com.dordatix.auth.AuthConfiguration> authConfigurationCompatProvider;
  public Provider<DeviceUrlBuilder> deviceUrlBuilderProvider;
  public Provider<DeviceClient> deviceClientProvider;
  /**
   * A different StorageManager type from storageManagerProvider; the graph renderer module builds
   * it, and the graph activity injector reads it directly.
   */
  public Provider<com.dordatix.storage.StorageManager> compStorageManagerProvider;
  public Provider<MeasuresUrlBuilder> measuresUrlBuilderProvider;
  public Provider<MeasuresApi> measuresApiProvider;
  public Provider<GraphInputsManager> graphInputsManagerProvider;
  public Provider<GraphStorageManager> graphStorageManagerProvider;
  public Provider<SignUpEmailContract$Interactor> signUpEmailInteractorProvider;
  public Provider<Zxcvbn> zxcvbnProvider;
  public Provider<SignUpPasswordCreationContract$Interactor> signUpPasswordCreationInteractorProvider;
  /**
   * Read only by the sign-in manager's factory in this class.
   */
  public Provider<EnumSet<AuthScope>> authScopesProvider;
  public Provider<SignInManager> signInManagerProvider;
  public Provider<SignUpConsentsContract$Interactor> signUpConsentsInteractorProvider;
  public Provider<LogOutManagerImpl> logOutManagerProvider;
  public Provider<SignInContract$Interactor> signInInteractorProvider;

  /**
   * Receives every module instance; the trailing DaggerHCAppComp$1 parameter is never read. The
   * body only assigns fields and calls no get(), so no binding is created until something first
   * asks for it.
   */
  public DaggerHCAppComp(
      UtilsModuleDefault utilsModuleDefault,
      BaseModuleDefault baseModuleDefault,
      BasePeltavanModuleDefault basePeltavanModuleDefault,
      CompatModule compatModule,
      GraphModuleDefault graphModuleDefault,
      WeatherStationModuleDefault weatherStationModuleDefault,
      WeatherStationPeltavanDefault weatherStationPeltavanDefault,
      HCPeltavanModule hcPeltavanModule,
      ZalleVexApplicationModule zalleVexApplicationModule,
      ZalleVexApplicationCompatModule zalleVexApplicationCompatModule,
      HCInteractorsModule interactorsModule,
      DashboardModule dashboardModule,
      RoutingModule routingModule,
      HardwareInstallModule hardwareInstallModule,
      NetcomModule netcomModule,
      BtModule btModule,
      BtIapStackModule btIapStackModule,
      ConfigureWifiModule configureWifiModule,
      AdviceModule adviceModule,
      TutorialModule tutorialModule,
      NewFeatureAvailableModule newFeatureAvailableModule,
      WebSettingsModule webSettingsModule,
      MenuModule menuModule,
      WidgetModule widgetModule,
      GraphInputsModule graphInputsModule,
      GraphInteractorModule graphInteractorModule,
      GraphRendererModule graphRendererModule,
      AutoLoginModule autoLoginModule,
      PushModule pushModule,
      FCMModule fcmModule,
      NotificationModule notificationModule,
      SignModule signModule,
      DaggerHCAppComp$1 accessMarker) {
    this.routingModule = routingModule;
    this.newFeatureAvailableModule = newFeatureAvailableModule;
    this.dashboardModule = dashboardModule;
    this.adviceModule = adviceModule;
    this.tutorialModule = tutorialModule;
    this.interactorsModule = interactorsModule;
    this.menuModule = menuModule;
    this.hardwareInstallModule = hardwareInstallModule;
    this.configureWifiModule = configureWifiModule;
    this.graphInteractorModule = graphInteractorModule;
    this.graphRendererModule = graphRendererModule;
    // Assigned first because storage, HTTP, URL builders and most later factories take
    // contextProvider; a factory built before the provider field it takes is assigned would
    // receive null.
    this.contextProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_ApplicationContextFactory(zalleVexApplicationModule));
    // Storage needs the Context, and the auth configuration right after needs storage, which fixes
    // this order; authConfigurationProvider is in turn an input to both clients and the auth
    // manager below.
    this.storageManagerProvider =
        DoubleCheck.provider(new BaseModuleDefault_StorageManagerFactory(baseModuleDefault, contextProvider));
    this.authConfigurationProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_AuthConfigurationFactory(
                zalleVexApplicationModule, storageManagerProvider));
    this.userNotifierProvider =
        DoubleCheck.provider(
            new BasePeltavanModuleDefault_UserNotifierFactory(basePeltavanModuleDefault));
    // The HTTP client, mapper and application parameters are shared inputs: each API client built
    // later here (management, auth, push, weather station, base, graph and measures) takes all
    // three, as does the legals API built at injection time.
    this.httpClientProvider =
        DoubleCheck.provider(
            new UtilsModuleDefault_HttpClientFactory(utilsModuleDefault, contextProvider));
    this.mapperProvider =
        DoubleCheck.provider(new UtilsModuleDefault_MapperFactory(utilsModuleDefault));
    this.applicationParametersProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_ApplicationParametersFactory(zalleVexApplicationModule));
    this.mgtUrlBuilderProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_MgtUrlBuilderFactory(
                zalleVexApplicationModule, contextProvider));
    // The management and auth clients share the same cached HTTP client, mapper, auth
    // configuration and parameters; the management client also needs mgtUrlBuilderProvider,
    // assigned just above.
    this.mgtClientProvider =
        DoubleCheck.provider(
            new BaseModuleDefault_MgtClientFactory(
                baseModuleDefault,
                httpClientProvider,
                mapperProvider,
                authConfigurationProvider,
                applicationParametersProvider,
                mgtUrlBuilderProvider));
    this.authClientProvider =
        DoubleCheck.provider(
            new BaseModuleDefault_AuthClientFactory(
                baseModuleDefault,
                httpClientProvider,
                mapperProvider,
                authConfigurationProvider,
                applicationParametersProvider));
    // Combines both clients and the auth configuration, so it must follow all three. The cached
    // AuthManager it yields goes to most network-facing bindings below and is read directly in
    // createSignInteractor, createNewFeatureAvailableInteractor and the legals injector.
    this.authManagerProvider =
        DoubleCheck.provider(
            new BaseModuleDefault_AuthManagerFactory(
                baseModuleDefault,
                mgtClientProvider,
                authClientProvider,
                authConfigurationProvider));
    // Two URL builders, both from the Context; the push client below takes both, while the weather
    // station, base, graph and measures APIs take only urlBuilderProvider.
    this.urlBuilderProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_UrlBuilderFactory(
                zalleVexApplicationModule, contextProvider));
    this.gcmUrlBuilderProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_ProvidesGcmUrlBuilderFactory(
                zalleVexApplicationModule, contextProvider));
    // Placed after authManagerProvider and both URL builders, which are among its inputs. In this
    // class the push client is passed only to fcmRegistrationProvider.
    this.pushClientProvider =
        DoubleCheck.provider(
            new FCMModule_ProvidePushClientFactory(
                fcmModule,
                authManagerProvider,
                mapperProvider,
                urlBuilderProvider,
                httpClientProvider,
                applicationParametersProvider,
                gcmUrlBuilderProvider));
    // Compat wrappers around the same cached storage manager and application parameters. The FCM
    // token and registration factories take these compat forms, while the push client above took
    // the plain applicationParametersProvider; the device client later also takes
    // applicationParametersCompatProvider.
    this.storageManagerCompatProvider =
        DoubleCheck.provider(
            new CompatModule_ProvideStorageManagerCompatFactory(
                compatModule, storageManagerProvider));
    this.applicationParametersCompatProvider =
        DoubleCheck.provider(
            new CompatModule_ProvideApplicatoinParametersCompatFactory(
                compatModule, applicationParametersProvider));
    this.gcmTokenProviderProvider =
        DoubleCheck.provider(
            new FCMModule_ProvideGcmTokenProviderFactory(
                fcmModule, applicationParametersCompatProvider, contextProvider));
    // Combines the push client, compat storage, compat parameters and the token provider, so all
    // four are assigned first. This one cached registration is what FCMListenerService receives,
    // what getFcmRegistrationProvider exposes and what the sign interactor is given.
    this.fcmRegistrationProvider =
        DoubleCheck.provider(
            new FCMModule_ProvideRegistrationFactory(
                fcmModule,
                pushClientProvider,
                storageManagerCompatProvider,
                applicationParametersCompatProvider,
                gcmTokenProviderProvider));
    // Built from the module alone; the same cached dispatcher goes to FCMListenerService injection
    // and to getPushDispatcherProvider.
    this.pushDispatcherProvider =
        DoubleCheck.provider(new PushModule_ProvideNotificationDispatcherFactory(pushModule));
    // Start of a chain of three: view config, then a helper from Context and config, then a
    // manager from Context and helper. Both notification receivers are injected with the one
    // cached manager at the end of this chain.
    this.notificationViewConfigProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_ProvideNotificationViewConfigFactory(
                zalleVexApplicationModule));
    this.notificationHelperProvider =
        DoubleCheck.provider(
            new NotificationModule_ProvideNotificationHelperFactory(
                notificationModule, contextProvider, notificationViewConfigProvider));
    this.notificationManagerProvider =
        DoubleCheck.provider(
            new NotificationModule_ProvideNotificationManagerFactory(
                notificationModule, contextProvider, notificationHelperProvider));
    // Its only consumer in this class is the global dispatcher.
    this.errorsNotifierProvider =
        DoubleCheck.provider(new UtilsModuleDefault_ErrorsNotifierFactory(utilsModuleDefault));
    this.routingNotifierProvider =
        DoubleCheck.provider(new HCPeltavanModule_RoutingNotifierFactory(hcPeltavanModule));
    // The station and forecast notifiers are combined into baseWeatherStationNotifierProvider,
    // which the global notifier then combines with the routing and user notifiers. The same cached
    // station notifier is also passed on its own to the request manager, widget interactor, graph
    // inputs manager and createNewFeatureAvailableInteractor.
    this.weatherStationsNotifierProvider =
        DoubleCheck.provider(
            new WeatherStationPeltavanDefault_GetWeatherStationNotifierFactory(
                weatherStationPeltavanDefault));
    this.forecastsNotifierProvider =
        DoubleCheck.provider(
            new WeatherStationPeltavanDefault_GetForecastNotifierFactory(
                weatherStationPeltavanDefault));
    this.baseWeatherStationNotifierProvider =
        DoubleCheck.provider(
            new WeatherStationPeltavanDefault_GetWeatherStationGlobalNotifierFactory(
                weatherStationPeltavanDefault,
                weatherStationsNotifierProvider,
                forecastsNotifierProvider));
    this.globalNotifierProvider =
        DoubleCheck.provider(
            new HCPeltavanModule_GlobalNotifierFactory(
                hcPeltavanModule,
                routingNotifierProvider,
                userNotifierProvider,
                baseWeatherStationNotifierProvider));
    // The loading state manager is an input only to the weather station API, which also takes the
    // shared URL builder, auth manager, HTTP client, mapper and parameters.
    this.loadingStateManagerProvider =
        DoubleCheck.provider(
            new WeatherStationModuleDefault_LoadingStateManagerFactory(
                weatherStationModuleDefault));
    this.weatherStationApiProvider =
        DoubleCheck.provider(
            new WeatherStationModuleDefault_ApiFactory(
                weatherStationModuleDefault,
                urlBuilderProvider,
                authManagerProvider,
                httpClientProvider,
                mapperProvider,
                applicationParametersProvider,
                loadingStateManagerProvider));
    // Assigned before the request manager, which takes it; the tutorial and widget interactors
    // take the same cached TimeServer later.
    this.timeServerProvider =
        DoubleCheck.provider(new BaseModuleDefault_TimeServerFactory(baseModuleDefault));
    // The request manager joins the API with both notifiers and the time server. The application
    // state dispatcher right after takes only this manager, and the station dispatcher takes it
    // again, so both receive one cached instance.
    this.weatherStationRequestManagerProvider =
        DoubleCheck.provider(
            new WeatherStationPeltavanDefault_GetRequestManagerFactory(
                weatherStationPeltavanDefault,
                weatherStationApiProvider,
                weatherStationsNotifierProvider,
                forecastsNotifierProvider,
                timeServerProvider));
    this.applicationStateDispatcherProvider =
        DoubleCheck.provider(
            new HCPeltavanModule_ApplicationStateDispatcherFactory(
                hcPeltavanModule, weatherStationRequestManagerProvider));
    // The base API and the graph API further down take the same five inputs but are separate
    // bindings, each cached on its own, so they are two distinct objects.
    this.baseApiProvider =
        DoubleCheck.provider(
            new BasePeltavanModuleDefault_BaseApiFactory(
                basePeltavanModuleDefault,
                urlBuilderProvider,
                authManagerProvider,
                httpClientProvider,
                mapperProvider,
                applicationParametersProvider));
    // Pairs the base API with the cached user notifier, the same instance the global notifier and
    // tutorial interactor receive.
    this.userDispatcherProvider =
        DoubleCheck.provider(
            new BasePeltavanModuleDefault_UserDispatcherFactory(
                basePeltavanModuleDefault, baseApiProvider, userNotifierProvider));
    // The station dispatcher takes the combined station notifier, the API and the request manager,
    // all assigned above.
    this.baseWeatherStationDispatcherProvider =
        DoubleCheck.provider(
            new WeatherStationPeltavanDefault_GetWeatherstationDispatcherFactory(
                weatherStationPeltavanDefault,
                baseWeatherStationNotifierProvider,
                weatherStationApiProvider,
                weatherStationRequestManagerProvider));
    // Takes all five peltavan bindings above, so it is assigned after them. The widget and sign
    // interactors below depend on it.
    this.globalDispatcherProvider =
        DoubleCheck.provider(
            new HCPeltavanModule_GlobalDispatcherFactory(
                hcPeltavanModule,
                errorsNotifierProvider,
                globalNotifierProvider,
                applicationStateDispatcherProvider,
                userDispatcherProvider,
                baseWeatherStationDispatcherProvider));
    // The nine builder providers capture this component, so they must not be read before
    // construction ends; each get() then builds its inner class against the fields assigned here
    // and below.
    this.graphActivityFactoryProvider = new DaggerHCAppComp$1(this);
    this.legalsWebViewBuilderProvider = new DaggerHCAppComp$2(this);
    this.fcmListenerServiceBuilderProvider = new DaggerHCAppComp$3(this);
    this.foregroundReceiverBuilderProvider = new DaggerHCAppComp$4(this);
    this.backgroundReceiverBuilderProvider = new DaggerHCAppComp$5(this);
    this.signUpActivityFactoryProvider = new DaggerHCAppComp$6(this);
    this.signUpPasswordCreationFactoryProvider = new DaggerHCAppComp$7(this);
    this.signUpConsentsFactoryProvider = new DaggerHCAppComp$8(this);
    this.signInActivityFactoryProvider = new DaggerHCAppComp$9(this);
    // Rewind cache first, since the tutorial interactor takes it along with the Context, user
    // notifier and time server. The cached tutorial interactor is also read by
    // createTutorialRewindInteractor and passed to the sign interactor.
    this.rewindCacheProvider =
        DoubleCheck.provider(new DashboardModule_ProvideRewindCacheFactory(dashboardModule));
    this.tutorialInteractorProvider =
        DoubleCheck.provider(
            new TutorialModule_ProvideTutorialInteractorFactory(
                tutorialModule,
                contextProvider,
                userNotifierProvider,
                timeServerProvider,
                rewindCacheProvider));
    // Graph API for the graph module; distinct from measuresApiProvider, which the graph activity
    // injector uses instead.
    this.graphApiProvider =
        DoubleCheck.provider(
            new GraphModuleDefault_GraphApiFactory(
                graphModuleDefault,
                urlBuilderProvider,
                authManagerProvider,
                httpClientProvider,
                mapperProvider,
                applicationParametersProvider));
    // Needs globalDispatcherProvider, so this must stay below that assignment; the sign interactor
    // right after takes both this widget interactor and the global dispatcher.
    this.widgetInteractorProvider =
        DoubleCheck.provider(
            new WidgetModule_ProvideWidgetInteractorFactory(
                widgetModule,
                contextProvider,
                authManagerProvider,
                userNotifierProvider,
                weatherStationsNotifierProvider,
                globalDispatcherProvider,
                timeServerProvider));
    // Unlike its neighbours this binding is not wrapped in DoubleCheck, so nothing is cached here
    // and each get() goes to the factory. Its inputs match those createSignInteractor passes to
    // provideSignInteractor directly.
    this.signInteractorProvider =
        new HCInteractorsModule_ProvideSignInteractorFactory(
            interactorsModule,
            authManagerProvider,
            storageManagerProvider,
            fcmRegistrationProvider,
            weatherStationApiProvider,
            tutorialInteractorProvider,
            widgetInteractorProvider,
            globalDispatcherProvider);
    // Takes signInteractorProvider itself rather than a value, so the assignment above must run
    // first or null would be passed.
    this.webSettingsInteractorProvider =
        DoubleCheck.provider(
            new WebSettingsModule_ProvideWebSettingsInteractorFactory(
                webSettingsModule,
                contextProvider,
                authManagerProvider,
                signInteractorProvider));
    this.autoLoginInteractorProvider =
        DoubleCheck.provider(
            new AutoLoginModule_ProvideAutoLoginInteractorFactory(
                autoLoginModule, contextProvider, authManagerProvider));
    // The error workflow factory must exist before the install workflow factory that takes it.
    this.hardwareErrorWorkflowFactoryProvider =
        DoubleCheck.provider(
            new HardwareInstallModule_ProvideHardwareErrorInstallWorkflowFactoryFactory(
                hardwareInstallModule, contextProvider));
    this.hardwareWorkflowFactoryProvider =
        DoubleCheck.provider(
            new HardwareInstallModule_ProvideHardwareInstallWorkflowFactoryFactory(
                hardwareInstallModule, hardwareErrorWorkflowFactoryProvider));
    // The two kit providers are not cached; each get() on them goes to its factory. The list built
    // from them is cached by the DoubleCheck on netcomKitsProvider.
    this.btKitProvider =
        new BtModule_ProvideKitFactory(btModule, contextProvider);
    this.btIapKitProvider =
        new BtIapStackModule_ProvideKitFactory(btIapStackModule, btKitProvider);
    this.netcomKitsProvider =
        DoubleCheck.provider(
            new HardwareInstallModule_ProvideNetcomKitsFactory(
                hardwareInstallModule, btIapKitProvider));
    // Handed netcomKitsProvider, whose get() returns the one cached list, and the manager itself
    // is cached too.
    this.netcomManagerProvider =
        DoubleCheck.provider(
            new NetcomModule_ProvideNetcomManagerFactory(netcomModule, netcomKitsProvider));
    // Start of the device client chain: compat HTTP client, compat auth configuration and device
    // URL builder are all assigned before the device client that takes them with the compat
    // parameters from earlier.
    this.httpClientCompatProvider =
        DoubleCheck.provider(
            new CompatModule_ProvideHttpClientCompatFactory(
                compatModule, httpClientProvider));
    this.authConfigurationCompatProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationCompatModule_ProvideAuthConfigurationFactory(
                zalleVexApplicationCompatModule,
                contextProvider,
                authConfigurationProvider));
    this.deviceUrlBuilderProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_ProvideDeviceUrlBuilderFactory(
                zalleVexApplicationModule, contextProvider));
    this.deviceClientProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationCompatModule_ProvideDeviceClientFactory(
                zalleVexApplicationCompatModule,
                httpClientCompatProvider,
                authConfigurationCompatProvider,
                applicationParametersCompatProvider,
                deviceUrlBuilderProvider));
    // Built from the Context alone; graphStorageManagerProvider below is derived from it, and the
    // graph activity injector reads it directly as well.
    this.compStorageManagerProvider =
        DoubleCheck.provider(
            new GraphRendererModule_GetStorageManagerFactory(
                graphRendererModule, contextProvider));
    // The measures URL builder is needed by the measures API just below, which also takes the
    // shared URL builder, auth manager, HTTP client, parameters and mapper.
    this.measuresUrlBuilderProvider =
        DoubleCheck.provider(
            new GraphInputsModule_ProvideMeasuresUrlBuilderFactory(
                graphInputsModule, contextProvider));
    this.measuresApiProvider =
        DoubleCheck.provider(
            new GraphInteractorModule_ProvideMeasuresApiFactory(
                graphInteractorModule,
                measuresUrlBuilderProvider,
                urlBuilderProvider,
                authManagerProvider,
                httpClientProvider,
                applicationParametersProvider,
                mapperProvider));
    // Cached graph inputs manager, built from the station notifier, user notifier and Context;
    // createGraphSettings, the measures manager, the measures worker and the graph interactor all
    // receive this one instance.
    this.graphInputsManagerProvider =
        DoubleCheck.provider(
            new GraphInputsModule_ProvideGraphInputsManagerFactory(
                graphInputsModule,
                weatherStationsNotifierProvider,
                userNotifierProvider,
                contextProvider));
    // Wraps the renderer-specific storage manager assigned above, so it must follow it.
    this.graphStorageManagerProvider =
        DoubleCheck.provider(
            new GraphRendererModule_ProvideGraphStorageManagerFactory(
                graphRendererModule, compStorageManagerProvider));
    this.signUpEmailInteractorProvider =
        DoubleCheck.provider(
            new SignModule_ProvideSignUpEmailInteractorFactory(
                signModule, contextProvider));
    // Zxcvbn is assigned before the password-creation interactor that takes it.
    this.zxcvbnProvider =
        DoubleCheck.provider(new SignModule_ProvideZxcvbnFactory(signModule));
    this.signUpPasswordCreationInteractorProvider =
        DoubleCheck.provider(
            new SignModule_ProvideSignUpPasswordCreationInteractorFactory(
                signModule, contextProvider, zxcvbnProvider));
    // Auth scopes must precede the sign-in manager, their only consumer here.
    this.authScopesProvider =
        DoubleCheck.provider(
            new ZalleVexApplicationModule_ProvideAuthScopesFactory(
                zalleVexApplicationModule));
    // One cached SignInManager is shared by the consents and sign-in interactors below, so both
    // see the same manager state.
    this.signInManagerProvider =
        DoubleCheck.provider(
            new SignModule_ProvideSignInManagerFactory(
                signModule, authManagerProvider, authScopesProvider));
    this.signUpConsentsInteractorProvider =
        DoubleCheck.provider(
            new SignModule_ProvideSignUpConsentsInteractorFactory(
                signModule, contextProvider, mgtClientProvider, signInManagerProvider));
    // The log-out manager must precede the sign-in interactor, its only consumer in this class.
    this.logOutManagerProvider =
        DoubleCheck.provider(new SignModule_ProvideLogOutManagerFactory(signModule, storageManagerProvider));
    this.signInInteractorProvider =
        DoubleCheck.provider(
            new SignModule_ProvideSignInInteractorFactory(
                signModule, contextProvider, signInManagerProvider, logOutManagerProvider));
  }

  /**
   * Static accessors return the cached provider fields under the raw Provider type, so callers get
   * the component's shared instance and must cast what get() returns.
   */
  public static Provider getFcmRegistrationProvider(DaggerHCAppComp comp) {
    return comp.fcmRegistrationProvider;
  }

  public static Provider getPushDispatcherProvider(DaggerHCAppComp comp) {
    return comp.pushDispatcherProvider;
  }

  /**
   * Not cached: each call asks tutorialModule for a new TutorialRewindInteractor, built from the
   * shared Context and the cached tutorial interactor, and returns it as Object.
   */
  public static Object createTutorialRewindInteractor(DaggerHCAppComp comp) {
    TutorialRewindInteractor interactor =
        comp.tutorialModule.provideTutorialRewindInteractor(
            comp.contextProvider.get(), comp.tutorialInteractorProvider.get());
    WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  public static Provider getContextProvider(DaggerHCAppComp comp) {
    return comp.contextProvider;
  }

  /**
   * Calls the module directly instead of going through signInteractorProvider, so each call yields
   * a new result built from the same cached dependencies that provider's factory takes.
   */
  public final SignInteractor createSignInteractor() {
    SignInteractor interactor =
        interactorsModule.provideSignInteractor(
            authManagerProvider.get(),
            storageManagerProvider.get(),
            fcmRegistrationProvider.get(),
            weatherStationApiProvider.get(),
            tutorialInteractorProvider.get(),
            widgetInteractorProvider.get(),
            globalDispatcherProvider.get());
    WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  /**
   * Returns a new HCDashComponentImpl on every call, typed as Object; null fills its marker
   * argument.
   */
  public Object dashComponent() {
    return new HCDashComponentImpl(null);
  }

  /**
   * Not cached: each call runs provideGraphSettings again on the cached graph inputs manager.
   * injectGraphActivity calls it twice per activity, once for the worker and once for the
   * renderer.
   */
  public final GraphSettings createGraphSettings() {
    GraphSettings settings = graphRendererModule.provideGraphSettings(graphInputsManagerProvider.get());
    WidgetUtils.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
    return settings;
  }

  /**
   * Not cached: each call builds a new interactor from the shared Context, auth manager and
   * station notifier.
   */
  public final NewFeatureAvailableInteractor createNewFeatureAvailableInteractor() {
    NewFeatureAvailableInteractor interactor =
        newFeatureAvailableModule.provideNewFeatureAvailableInteractor(
            contextProvider.get(),
            authManagerProvider.get(),
            weatherStationsNotifierProvider.get());
    WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  /**
   * Returns a new HCInstallComponentImpl on every call, typed as Object.
   */
  public Object installComponent() {
    return new HCInstallComponentImpl(null);
  }

  /**
   * Created fresh by DaggerHCAppComp$1 for each get(); it holds no state, and the marker argument
   * is ignored.
   */
  public final class GraphActivitySubcomponentFactory
      implements GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent.Factory {
    public GraphActivitySubcomponentFactory(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<GraphActivity> create(GraphActivity instance) {
      // Rejects a null activity with NullPointerException before any injector is built.
      if (instance == null) { throw new NullPointerException(); }
      return new GraphActivitySubcomponentImpl(instance);
    }
  }

  /**
   * The constructor discards its GraphActivity argument; inject works only on the activity it is
   * given, reading the enclosing component's providers at that moment.
   */
  public final class GraphActivitySubcomponentImpl
      implements GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent {
    public GraphActivitySubcomponentImpl(GraphActivity instance) {
    }

    @Override
    public void inject(GraphActivity graphActivity) {
      injectGraphActivity(graphActivity);
    }

    /**
     * Builds the measures manager, worker, interactor and renderer anew on every call, since their
     * module methods are called directly; the Context, storage managers, measures API and graph
     * inputs manager come from cached providers shared across activities.
     */
    private GraphActivity injectGraphActivity(GraphActivity instance) {
      // context and workerContext come from the same DoubleCheck provider, so they are one Context
      // object; storageManager here is the same instance later assigned to mStorageManager.
      Context context = contextProvider.get();
      com.dordatix.storage.StorageManager storageManager = compStorageManagerProvider.get();
      Context workerContext = contextProvider.get();
      // The measures manager must exist before the worker, and the worker before the interactor,
      // because each is an argument to the next.
      MeasuresManager measuresManager =
          graphInteractorModule.provideMeasuresManager(
              contextProvider.get(),
              measuresApiProvider.get(),
              graphInputsManagerProvider.get());
      WidgetUtils.checkNotNull(measuresManager, "Cannot return null from a non-@Nullable @Provides method");
      // createGraphSettings calls provideGraphSettings anew, so the worker gets the result of one
      // call and the renderer below the result of a second call.
      GraphMeasuresWorker worker =
          graphInteractorModule.provideGraphMeasuresWorker(
              workerContext,
              measuresManager,
              graphInputsManagerProvider.get(),
              createGraphSettings());
      WidgetUtils.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
      GraphContract.Interactor interactor =
          graphInteractorModule.provideGraphInteractor(
              context,
              storageManager,
              worker,
              graphInputsManagerProvider.get());
      WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
      // Set before the renderer is built, so if a later step throws, mInteractor is already
      // assigned while mRenderer and mStorageManager are not.
      instance.mInteractor = interactor;
      GraphRenderer renderer =
          graphRendererModule.provideGraphRenderer(
              createGraphSettings(),
              graphStorageManagerProvider.get());
      WidgetUtils.checkNotNull(renderer, "Cannot return null from a non-@Nullable @Provides method");
      instance.mRenderer = renderer;
      // Reads compStorageManagerProvider a second time; being cached, it returns the object
      // already passed to the interactor above.
      instance.mStorageManager = compStorageManagerProvider.get();
      return instance;
    }
  }

  /**
   * Holds the activity between seedInstance and build(); a new builder comes from
   * DaggerHCAppComp$2 for each get().
   */
  public final class LegalsWebViewActivityComponentBuilder extends LegalsWebViewActivityComponent.Builder {
    public LegalsWebViewActivity legalsWebViewActivity;

    public LegalsWebViewActivityComponentBuilder(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<LegalsWebViewActivity> build() {
      // build() hands the field seedInstance set to WidgetUtils.checkBuilderRequirement, so
      // seedInstance is expected to run first.
      WidgetUtils.checkBuilderRequirement(legalsWebViewActivity, LegalsWebViewActivity.class);
      // A new LegalsWebViewModule is made for each build(), so each legals injector has its own
      // module instance.
      return new LegalsWebViewActivityComponentImpl(
          new LegalsWebViewModule(),
          legalsWebViewActivity);
    }

    @Override
    public void seedInstance(LegalsWebViewActivity instance) {
      // Rejects null with NullPointerException, so the field can only be set to a real activity.
      if (instance == null) { throw new NullPointerException(); }
      this.legalsWebViewActivity = instance;
    }
  }

  public final class LegalsWebViewActivityComponentImpl implements LegalsWebViewActivityComponent {
    public final LegalsWebViewModule legalsWebViewModule;

    public LegalsWebViewActivityComponentImpl(
        LegalsWebViewModule legalsWebViewModuleParam, LegalsWebViewActivity legalsWebViewActivity) {
      // Keeps only the module; the activity argument is discarded, and inject works on the
      // activity it is given.
      this.legalsWebViewModule = legalsWebViewModuleParam;
    }

    @Override
    public void inject(LegalsWebViewActivity webViewActivity) {
      injectLegalsWebViewActivity(webViewActivity);
    }

    /**
     * The URL builder, API and interactor are made anew through the module on each inject, while
     * the auth manager, HTTP client, mapper and parameters are the component's cached instances.
     * Because authManagerProvider and contextProvider are cached, their repeated get() calls
     * return the same objects, so the API and interactor share one AuthManager.
     */
    private LegalsWebViewActivity injectLegalsWebViewActivity(LegalsWebViewActivity instance) {
      AuthManager authManager = authManagerProvider.get();
      Context context = contextProvider.get();
      LegalsUrlBuilder urlBuilder = legalsWebViewModule.provideUrlBuilder(contextProvider.get());
      WidgetUtils.checkNotNull(urlBuilder, "Cannot return null from a non-@Nullable @Provides method");
      LegalsApi api =
          legalsWebViewModule.provideApi(
              urlBuilder,
              authManagerProvider.get(),
              httpClientProvider.get(),
              mapperProvider.get(),
              applicationParametersProvider.get());
      WidgetUtils.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
      // Built last because it takes the API, which in turn takes the URL builder.
      LegalsWebViewContract$Interactor interactor =
          legalsWebViewModule.provideLegalsInteractor(authManager, context, api);
      WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
      instance.mInteractor = interactor;
      return instance;
    }
  }

  public final class FCMListenerServiceComponentBuilder extends FCMListenerServiceComponent.Builder {
    public FCMListenerService fcmListenerService;

    public FCMListenerServiceComponentBuilder(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<FCMListenerService> build() {
      // Same pattern as the legals builder: seedInstance must set the service before build().
      WidgetUtils.checkBuilderRequirement(fcmListenerService, FCMListenerService.class);
      return new FCMListenerServiceComponentImpl(fcmListenerService);
    }

    @Override
    public void seedInstance(FCMListenerService instance) {
      if (instance == null) { throw new NullPointerException(); }
      this.fcmListenerService = instance;
    }
  }

  public final class FCMListenerServiceComponentImpl implements FCMListenerServiceComponent {
    /**
     * Keeps nothing from its argument; inject reads the component's providers when called.
     */
    public FCMListenerServiceComponentImpl(FCMListenerService fcmListenerService) {
    }

    @Override
    public void inject(FCMListenerService fcmListenerService) {
      injectFCMListenerService(fcmListenerService);
    }

    /**
     * Sets both fields from cached providers, so every injected service shares one dispatcher and
     * one registration with the rest of the graph, including the sign interactor.
     */
    private FCMListenerService injectFCMListenerService(FCMListenerService instance) {
      instance.mDispatcher = pushDispatcherProvider.get();
      instance.mRegistration = fcmRegistrationProvider.get();
      return instance;
    }
  }

  public final class NotificationForegroundActionReceiverSubComponentBuilder extends NotificationForegroundActionReceiverSubComponent.Builder {
    public NotificationForegroundActionReceiver notificationForegroundActionReceiver;

    public NotificationForegroundActionReceiverSubComponentBuilder(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<NotificationForegroundActionReceiver> build() {
      // build() checks the receiver set by seedInstance, so seedInstance must run first.
      WidgetUtils.checkBuilderRequirement(notificationForegroundActionReceiver, NotificationForegroundActionReceiver.class);
      return new NotificationForegroundActionReceiverSubComponentImpl(notificationForegroundActionReceiver);
    }

    @Override
    public void seedInstance(NotificationForegroundActionReceiver instance) {
      if (instance == null) { throw new NullPointerException(); }
      this.notificationForegroundActionReceiver = instance;
    }
  }

  public final class NotificationForegroundActionReceiverSubComponentImpl implements NotificationForegroundActionReceiverSubComponent {
    public NotificationForegroundActionReceiverSubComponentImpl(
        NotificationForegroundActionReceiver notificationForegroundActionReceiver) {
    }

    @Override
    public void inject(NotificationForegroundActionReceiver notificationForegroundActionReceiver) {
      injectNotificationForegroundActionReceiver(notificationForegroundActionReceiver);
    }

    private NotificationForegroundActionReceiver
        injectNotificationForegroundActionReceiver(NotificationForegroundActionReceiver instance) {
      // The same cached NotificationManager is given to the background receiver, so both receivers
      // work with one manager.
      instance.mNotifications = notificationManagerProvider.get();
      return instance;
    }
  }

  public final class NotificationBackgroundActionReceiverSubComponentBuilder extends NotificationBackgroundActionReceiverSubComponent.Builder {
    public NotificationBackgroundActionReceiver notificationBackgroundActionReceiver;

    public NotificationBackgroundActionReceiverSubComponentBuilder(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<NotificationBackgroundActionReceiver> build() {
      // build() checks the receiver set by seedInstance, so seedInstance must run first.
      WidgetUtils.checkBuilderRequirement(notificationBackgroundActionReceiver, NotificationBackgroundActionReceiver.class);
      return new NotificationBackgroundActionReceiverSubComponentImpl(notificationBackgroundActionReceiver);
    }

    @Override
    public void seedInstance(NotificationBackgroundActionReceiver instance) {
      if (instance == null) { throw new NullPointerException(); }
      this.notificationBackgroundActionReceiver = instance;
    }
  }

  public final class NotificationBackgroundActionReceiverSubComponentImpl implements NotificationBackgroundActionReceiverSubComponent {
    public NotificationBackgroundActionReceiverSubComponentImpl(
        NotificationBackgroundActionReceiver notificationBackgroundActionReceiver) {
    }

    @Override
    public void inject(NotificationBackgroundActionReceiver notificationBackgroundActionReceiver) {
      injectNotificationBackgroundActionReceiver(notificationBackgroundActionReceiver);
    }

    private NotificationBackgroundActionReceiver
        injectNotificationBackgroundActionReceiver(
            NotificationBackgroundActionReceiver instance) {
      // Same cached manager as the foreground receiver.
      instance.mNotifications = notificationManagerProvider.get();
      return instance;
    }
  }

  public final class SignUpActivitySubcomponentFactory
      implements SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent.Factory {
    public SignUpActivitySubcomponentFactory(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<SignUpActivity> create(SignUpActivity instance) {
      // Rejects a null activity with NullPointerException; the same check guards each sign factory
      // below.
      if (instance == null) { throw new NullPointerException(); }
      return new SignUpActivitySubcomponentImpl(instance);
    }
  }

  public final class SignUpActivitySubcomponentImpl
      implements SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent {
    public SignUpActivitySubcomponentImpl(SignUpActivity instance) {
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
      injectSignUpActivity(signUpActivity);
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      // Every SignUpActivity gets the same cached email interactor; the activity passed to the
      // constructor plays no part.
      instance.mInteractor = signUpEmailInteractorProvider.get();
      return instance;
    }
  }

  public final class SignUpPasswordCreationActivitySubcomponentFactory
      implements SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent.Factory {
    public SignUpPasswordCreationActivitySubcomponentFactory(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<SignUpPasswordCreationActivity> create(SignUpPasswordCreationActivity instance) {
      if (instance == null) { throw new NullPointerException(); }
      return new SignUpPasswordCreationActivitySubcomponentImpl(instance);
    }
  }

  public final class SignUpPasswordCreationActivitySubcomponentImpl
      implements SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent {
    public SignUpPasswordCreationActivitySubcomponentImpl(SignUpPasswordCreationActivity instance) {
    }

    @Override
    public void inject(SignUpPasswordCreationActivity signUpPasswordCreationActivity) {
      injectSignUpPasswordCreationActivity(signUpPasswordCreationActivity);
    }

    private SignUpPasswordCreationActivity injectSignUpPasswordCreationActivity(
        SignUpPasswordCreationActivity instance) {
      // Every instance gets the same cached password-creation interactor, built once from the
      // Context and the cached Zxcvbn.
      instance.mInteractor = signUpPasswordCreationInteractorProvider.get();
      return instance;
    }
  }

  public final class SignUpConsentsActivitySubcomponentFactory
      implements SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent.Factory {
    public SignUpConsentsActivitySubcomponentFactory(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<SignUpConsentsActivity> create(SignUpConsentsActivity instance) {
      if (instance == null) { throw new NullPointerException(); }
      return new SignUpConsentsActivitySubcomponentImpl(instance);
    }
  }

  public final class SignUpConsentsActivitySubcomponentImpl
      implements SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent {
    public SignUpConsentsActivitySubcomponentImpl(SignUpConsentsActivity instance) {
    }

    @Override
    public void inject(SignUpConsentsActivity signUpConsentsActivity) {
      injectSignUpConsentsActivity(signUpConsentsActivity);
    }

    private SignUpConsentsActivity injectSignUpConsentsActivity(SignUpConsentsActivity instance) {
      // Every instance gets the same cached consents interactor, which shares its SignInManager
      // with the sign-in interactor.
      instance.mInteractor = signUpConsentsInteractorProvider.get();
      return instance;
    }
  }

  public final class SignInActivitySubcomponentFactory
      implements SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent.Factory {
    public SignInActivitySubcomponentFactory(DaggerHCAppComp$1 accessMarker) {
    }

    @Override
    public AndroidInjector<SignInActivity> create(SignInActivity instance) {
      if (instance == null) { throw new NullPointerException(); }
      return new SignInActivitySubcomponentImpl(instance);
    }
  }

  public final class SignInActivitySubcomponentImpl
      implements SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent {
    public SignInActivitySubcomponentImpl(SignInActivity instance) {
    }

    @Override
    public void inject(SignInActivity signInActivity) {
      injectSignInActivity(signInActivity);
    }

    private SignInActivity injectSignInActivity(SignInActivity instance) {
      // Every instance gets the same cached sign-in interactor, built once from the Context, the
      // shared SignInManager and the log-out manager.
      instance.mInteractor = signInInteractorProvider.get();
      return instance;
    }
  }

  /**
   * Declares no members and keeps nothing from the marker argument; installComponent creates a new
   * one on each call.
   */
  public final class HCInstallComponentImpl implements HCInstallComponent {
    public HCInstallComponentImpl(DaggerHCAppComp$1 accessMarker) {
    }
  }

  /**
   * Declares no members and keeps nothing from the marker argument; dashComponent creates a new
   * one on each call.
   */
  public final class HCDashComponentImpl implements HCDashComponent {
    public HCDashComponentImpl(DaggerHCAppComp$1 accessMarker) {
    }
  }
}
