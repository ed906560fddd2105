/*
 * Builds the app's dependency-injection component: createComponent gives a newly constructed
 * instance of each module to the DaggerHCAppComp builder and returns what build() produces. The
 * weather station module is the only module passed as an anonymous subclass. Its override builds a
 * ZalleVexApiImpl from five of the six arguments it receives. Every call to createComponent
 * creates fresh module objects and a new component, so a caller that wants one shared graph has to
 * keep the returned component itself.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.PushModule;
import com.dordatix.base.BaseModuleDefault;
import com.dordatix.base.application.ComponentMgrGeneric;
import com.dordatix.base.application.NAComponentGeneric;
import com.dordatix.base.compat.CompatModule;
import com.dordatix.base.graph.GraphModuleDefault;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.WeatherStationModuleDefault;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.peltavan.WeatherStationPeltavanDefault;
import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.graph.dagger.GraphInteractorModule;
import com.dordatix.graph.dagger.GraphRendererModule;
import com.dordatix.zallevex.advice.AdviceModule;
import com.dordatix.zallevex.api.ZalleVexApiImpl;
import com.dordatix.zallevex.autologin.AutoLoginModule;
import com.dordatix.zallevex.dagger.HCInteractorsModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationCompatModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule;
import com.dordatix.zallevex.dashboard.DashboardModule;
import com.dordatix.zallevex.graphs.GraphInputsModule;
import com.dordatix.zallevex.install.hardware.HardwareInstallModule;
import com.dordatix.zallevex.install.wifi.ConfigureWifiModule;
import com.dordatix.zallevex.menu.MenuModule;
import com.dordatix.zallevex.peltavan.HCPeltavanModule;
import com.dordatix.zallevex.nfa.NewFeatureAvailableModule;
import com.dordatix.zallevex.routing.RoutingModule;
import com.dordatix.zallevex.settings.WebSettingsModule;
import com.dordatix.zallevex.tutorial.TutorialModule;
import com.dordatix.zallevex.widget.WidgetModule;
import com.dordatix.lib_netcom_bt.dagger.BtModule;
import com.dordatix.lib_netcom_bt.iap.BtIapStackModule;
import com.dordatix.netcom.NetcomModule;
import com.dordatix.sign.dagger.SignModule;
import com.dordatix.utils.UtilsModuleDefault;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

/**
 * Specializes ComponentMgrGeneric by supplying createComponent. The class declares no fields of
 * its own, so its only behavior is the component construction below.
 */
public class HCComponentMgr extends ComponentMgrGeneric {

    /**
     * Returns the component as the raw NAComponentGeneric type, so callers using this signature do
     * not see the three type arguments declared on HCAppComp.
     */
    @Override
    public NAComponentGeneric createComponent() {
        // Each setter receives a new module object, and the chain ends in build(). The setters
        // only record their modules, so their order does not change the result. The
        // weatherStationModule setter matters more than the others: removing it would drop the
        // ZalleVexApiImpl override defined inside it.
        return DaggerHCAppComp.builder()
                .utilsModule(new UtilsModuleDefault())
                .baseModule(new BaseModuleDefault())
                .basePeltavanModule(new BasePeltavanModuleDefault())
                .compatModule(new CompatModule())
                .graphModule(new GraphModuleDefault())
                // Home Coach provides its own weather station API implementation
                .weatherStationModule(new WeatherStationModuleDefault() {
                    // The returned object is a ZalleVexApiImpl typed as WeatherStationApi. The
                    // five forwarded arguments keep this order: urlBuilder, authManager,
                    // httpClient, gsonMapper, parameters. If ZalleVexApiImpl's constructor
                    // changes, this call must change with it. The parameter list here has to keep
                    // matching the overridden method in WeatherStationModuleDefault, or the
                    // override no longer applies.
                    @Override
                    public WeatherStationApi createWeatherStationApi(final UrlBuilder urlBuilder,
                                                                     final AuthManager authManager,
                                                                     final HttpClient httpClient,
                                                                     final Mapper gsonMapper,
                                                                     final ApplicationParameters parameters,
                                                                     final LoadingStateManager loadingStateManager) {
                        // ZalleVexApiImpl takes no LoadingStateManager, so that parameter is
                        // accepted to match the overridden signature and then dropped.
                        return new ZalleVexApiImpl(urlBuilder, authManager, httpClient, gsonMapper, parameters);
                    }
                })
                .weatherStationPeltavanModule(new WeatherStationPeltavanDefault())
                .hCPeltavanModule(new HCPeltavanModule())
                .zalleVexApplicationModule(new ZalleVexApplicationModule())
                .zalleVexApplicationCompatModule(new ZalleVexApplicationCompatModule())
                .hCInteractorsModule(new HCInteractorsModule())
                .dashboardModule(new DashboardModule())
                .routingModule(new RoutingModule())
                .hardwareInstallModule(new HardwareInstallModule())
                .netcomModule(new NetcomModule())
                .btModule(new BtModule())
                .btIapStackModule(new BtIapStackModule())
                .configureWifiModule(new ConfigureWifiModule())
                .adviceModule(new AdviceModule())
                .tutorialModule(new TutorialModule())
                .newFeatureAvailableModule(new NewFeatureAvailableModule())
                .webSettingsModule(new WebSettingsModule())
                .menuModule(new MenuModule())
                .widgetModule(new WidgetModule())
                .graphInputsModule(new GraphInputsModule())
                .graphInteractorModule(new GraphInteractorModule())
                .graphRendererModule(new GraphRendererModule())
                .autoLoginModule(new AutoLoginModule())
                .pushModule(new PushModule())
                .fCMModule(new FCMModule())
                .notificationModule(new NotificationModule())
                .signModule(new SignModule())
                .build();
    }
}
