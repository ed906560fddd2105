package com.dordatix.base.kit.devicecontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.service.controls.Control;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.google.common.collect.ImmutableList;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.ZalleVexApplication;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.concurrent.Flow;

import stubs.cloud.CloudApiServer;

/**
 * The power-menu device controls: the manifest's control service, injected by the app's
 * component, asked for a control of a home that is not the selected one, selects that home; the
 * app's station homes take no home status from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlJobTest {

    private static final String STATION = "70:ee:50:00:00:31";

    private CloudApiServer api;
    private ServiceController<DeviceControlService> controller;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        if (api != null) {
            api.stop();
        }
    }

    private static Module station(GlobalDispatcher dispatcher) {
        for (Home home : ((GlobalData) dispatcher.model).baseData().getHomes()) {
            if (home.getId().equals("home-2")) {
                return home.modules().get(0);
            }
        }
        return null;
    }

    @Test
    public void aControlOfAnotherHomeSelectsItWithoutAskingTheCloudItsStatus() throws Exception {
        ZalleVexApplication application = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
                (DaggerZalleVexApplication_HiltComponents_SingletonC) application.generatedComponent();
        CloudSession.signIn(application);
        GlobalDispatcher dispatcher = component.hcGlobalDispatcher();
        Module module = Module.builder().setId(STATION).setType(ModuleType.ZalleVex).setName("Station").build();
        dispatcher.setGlobal(GlobalData.builder().setBaseData(BaseData.builder().setSelectedHomeId("home-1")
                .setHomes(ImmutableList.of(
                        Home.newBuilder().setId("home-1").setName("Home").setRooms(ImmutableList.of()).setModules(ImmutableList.of()).build(),
                        Home.newBuilder().setId("home-2").setName("Cottage").setRooms(ImmutableList.of()).setModules(ImmutableList.of(module)).build()))
                .build()).build());
        KitStateGraph.drain();
        assertEquals("the selected home did not reach its notifier", "home-1", component.selectedHomeNotifier().getSelectedHome());

        controller = Robolectric.buildService(DeviceControlService.class).create();
        DeviceControlService service = controller.get();
        assertSame(dispatcher, service.dispatcher);
        String controlId = new Gson().toJson(new ControlId("home-2", STATION));
        Flow.Publisher<Control> publisher = service.createPublisherFor(Collections.singletonList(controlId));
        final boolean[] subscribed = new boolean[1];
        publisher.subscribe(new Flow.Subscriber<Control>() {
            @Override
            public void onSubscribe(Flow.Subscription subscription) {
                subscribed[0] = true;
                subscription.request(1);
            }

            @Override
            public void onNext(Control item) {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
        assertTrue(subscribed[0]);

        KitStateGraph.waitFor("the control's home was not selected",
                () -> "home-2".equals(component.selectedHomeNotifier().getSelectedHome()));
        // The app's homes are stations: their status is not asked of the cloud, so the module
        // keeps the state the app holds.
        KitStateGraph.drain();
        assertTrue(station(dispatcher).errors() == null || station(dispatcher).errors().isEmpty());
    }
}
