/*
 * Application base that builds the app-wide singleton component and injects ZalleVexApplication
 * with it. The component manager holds a supplier that binds the application context and a fixed
 * set of modules, then builds the component from them. onCreate requests the component, so the
 * manager builds it from the supplier if it has not done so yet, and injection finishes before the
 * superclass's onCreate runs.
 */
package com.dordatix.zallevex;

import com.dordatix.android.kit.zallevex.ZallevexStationModuleDefault;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.securityanalyzer.SecurityAnalyzerModule;
import com.dordatix.base.kit.MultiKitApplication;
import com.dordatix.base.kit.core.BaseDeviceControlModule;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.keysharing.ApiModule;
import com.dordatix.base.kit.keysharing.KeysharingModule;
import com.dordatix.base.kit.ui.addproducts.AddProductModules;
import com.dordatix.base.kit.ui.management.app.row.AppManagementExtraRowsModule;
import com.dordatix.base.kit.ui.management.module.removeapi.RemoveDeviceDialogModule;
import com.dordatix.base.kit.webview.WebviewModule;
import com.dordatix.base.peltavan.BasePeltavanModuleDefault;
import com.dordatix.basekeystore.BaseKeyStoreModule;
import com.dordatix.basekeystore.api.KeyStoreApiModule;
import com.dordatix.graph.dagger.GraphMeasuresModule;
import com.dordatix.zallevex.dagger.ZalleVexApplicationModule;
import com.dordatix.zallevex.dashboard.DashboardModule;
import com.dordatix.zallevex.graphs.GraphInputsModule;
import com.dordatix.zallevex.routing.RoutingModule;
import com.dordatix.zallevex.tutorial.TutorialModule;
import com.dordatix.zallevex.widget.WidgetModule;
import com.dordatix.keystore.KeyStoreModule;
import com.dordatix.legals.LegalsWebViewModule;
import com.dordatix.lib_netcom_bt.dagger.BtModule;
import com.dordatix.lib_netcom_bt.iap.BtIapStackModule;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.netcom.NetcomModule;
import com.dordatix.netcom.tcp.NetcomTCPModule;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.wacmanager.WacModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ZalleVexApplication extends MultiKitApplication implements GeneratedComponentManager<Object> {
  /**
   * The manager calls this supplier to obtain the component and keeps the result.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      final DaggerZalleVexApplication_HiltComponents_SingletonC.Builder builder = new DaggerZalleVexApplication_HiltComponents_SingletonC.Builder();
      // The application context module always wraps this application.
      builder.applicationContextModule = new ApplicationContextModule(Hilt_ZalleVexApplication.this);
      // Each module not already set on the builder gets a new instance from its no-argument
      // constructor. Every check that follows uses the same pattern.
      if (builder.addProductModules == null) {
        builder.addProductModules = new AddProductModules();
      }
      if (builder.apiModule == null) {
        builder.apiModule = new ApiModule();
      }
      if (builder.appManagementExtraRowsModule == null) {
        builder.appManagementExtraRowsModule = new AppManagementExtraRowsModule();
      }
      if (builder.baseDeviceControlModule == null) {
        builder.baseDeviceControlModule = new BaseDeviceControlModule();
      }
      if (builder.baseKeyStoreModule == null) {
        builder.baseKeyStoreModule = new BaseKeyStoreModule();
      }
      if (builder.basePeltavanModuleDefault == null) {
        builder.basePeltavanModuleDefault = new BasePeltavanModuleDefault();
      }
      if (builder.bonjourModule == null) {
        builder.bonjourModule = new BonjourModule();
      }
      if (builder.btIapStackModule == null) {
        builder.btIapStackModule = new BtIapStackModule();
      }
      if (builder.btModule == null) {
        builder.btModule = new BtModule();
      }
      if (builder.dashboardModule == null) {
        builder.dashboardModule = new DashboardModule();
      }
      if (builder.fcmModule == null) {
        builder.fcmModule = new FCMModule();
      }
      if (builder.graphInputsModule == null) {
        builder.graphInputsModule = new GraphInputsModule();
      }
      if (builder.graphMeasuresModule == null) {
        builder.graphMeasuresModule = new GraphMeasuresModule();
      }
      if (builder.zalleVexApplicationModule == null) {
        builder.zalleVexApplicationModule = new ZalleVexApplicationModule();
      }
      if (builder.zallevexStationModuleDefault == null) {
        builder.zallevexStationModuleDefault = new ZallevexStationModuleDefault();
      }
      if (builder.keyStoreApiModule == null) {
        builder.keyStoreApiModule = new KeyStoreApiModule();
      }
      if (builder.keyStoreModule == null) {
        builder.keyStoreModule = new KeyStoreModule();
      }
      if (builder.keysharingModule == null) {
        builder.keysharingModule = new KeysharingModule();
      }
      if (builder.kitModule == null) {
        builder.kitModule = new KitModule();
      }
      if (builder.legalsWebViewModule == null) {
        builder.legalsWebViewModule = new LegalsWebViewModule();
      }
      if (builder.netcomModule == null) {
        builder.netcomModule = new NetcomModule();
      }
      if (builder.netcomTCPModule == null) {
        builder.netcomTCPModule = new NetcomTCPModule();
      }
      if (builder.notificationModule == null) {
        builder.notificationModule = new NotificationModule();
      }
      if (builder.pushModule == null) {
        builder.pushModule = new PushModule();
      }
      // kitPushModule is the base kit's PushModule, written out in full because the imported
      // PushModule is a different class from the push package, and both are passed to the
      // component.
      if (builder.kitPushModule == null) {
        builder.kitPushModule = new com.dordatix.base.kit.push.PushModule();
      }
      if (builder.removeDeviceDialogModule == null) {
        builder.removeDeviceDialogModule = new RemoveDeviceDialogModule();
      }
      if (builder.routingModule == null) {
        builder.routingModule = new RoutingModule();
      }
      if (builder.runtimeConfigModule == null) {
        builder.runtimeConfigModule = new RuntimeConfigModule();
      }
      if (builder.securityAnalyzerModule == null) {
        builder.securityAnalyzerModule = new SecurityAnalyzerModule();
      }
      if (builder.tutorialModule == null) {
        builder.tutorialModule = new TutorialModule();
      }
      if (builder.wacModule == null) {
        builder.wacModule = new WacModule();
      }
      if (builder.webviewModule == null) {
        builder.webviewModule = new WebviewModule();
      }
      if (builder.widgetModule == null) {
        builder.widgetModule = new WidgetModule();
      }
      // The arguments are positional, so their order must match SingletonCImpl's parameter list.
      return new DaggerZalleVexApplication_HiltComponents_SingletonC.SingletonCImpl(builder.addProductModules,
          builder.apiModule, builder.appManagementExtraRowsModule, builder.applicationContextModule,
          builder.baseDeviceControlModule, builder.baseKeyStoreModule, builder.basePeltavanModuleDefault,
          builder.bonjourModule, builder.btIapStackModule, builder.btModule, builder.dashboardModule,
          builder.fcmModule, builder.graphInputsModule, builder.graphMeasuresModule,
          builder.zalleVexApplicationModule, builder.zallevexStationModuleDefault, builder.keyStoreApiModule,
          builder.keyStoreModule, builder.keysharingModule, builder.kitModule, builder.legalsWebViewModule,
          builder.netcomModule, builder.netcomTCPModule, builder.notificationModule, builder.pushModule,
          builder.kitPushModule, builder.routingModule, builder.runtimeConfigModule,
          builder.securityAnalyzerModule, builder.tutorialModule, builder.wacModule, builder.webviewModule,
          builder.widgetModule);
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The injected flag limits injection to one run.
    if (!injected) {
      injected = true;
      ((ZalleVexApplication_GeneratedInjector) generatedComponent()).inject((ZalleVexApplication) this);
    }
    // The superclass's onCreate runs only after the injected fields are set.
    super.onCreate();
  }
}
