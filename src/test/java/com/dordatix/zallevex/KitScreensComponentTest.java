package com.dordatix.zallevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity;
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationInteractorImpl;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionPromiseImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The kit screens take their interactors from the app's own Hilt component: the invitation screen
 * gets one on the component's home notifier and pulling manager, and a home that joins the app's
 * state (the global dispatcher, over the kit's base data dispatcher and notifier) reaches it; the
 * key-sharing screen gets one on the component's key store. The kit's home-data handlers are
 * registered on that global dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class KitScreensComponentTest {

    private DaggerZalleVexApplication_HiltComponents_SingletonC component;
    private GlobalDispatcher dispatcher;
    private ActivityController<RequestInvitationActivity> controller;

    @Before
    public void setUp() {
        // The manifest's application, injected by its component in onCreate.
        ZalleVexApplication application = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        component = (DaggerZalleVexApplication_HiltComponents_SingletonC) application.generatedComponent();
        dispatcher = component.hcGlobalDispatcher();
        assertSame(dispatcher, application.globalDispatcher);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop();
        }
    }

    private static Home home(String id) {
        return Home.newBuilder().setId(id).setName(id).setRooms(ImmutableList.of()).setModules(ImmutableList.of()).build();
    }

    @Test
    public void invitationScreenGetsItsInteractorAndSeesAJoinedHome() throws Exception {
        controller = Robolectric.buildActivity(RequestInvitationActivity.class).setup();
        KitStateGraph.drain();
        RequestInvitationInteractorImpl interactor = controller.get().interactor;
        assertNotNull(interactor);
        assertSame(component.homeNotifier(), interactor.getHomeNotifier());
        assertSame(component.pullingManager(), interactor.getPullingManager());
        assertFalse(interactor.hasNewHomes());

        dispatcher.setGlobal(GlobalData.builder()
                .setBaseData(BaseData.builder().setHomes(ImmutableList.of(home("home-1"))).build()).build());
        KitStateGraph.drain();
        assertTrue("the joined home did not reach the invitation screen", interactor.hasNewHomes());
    }

    @Test
    public void keySharingScreenGetsItsInteractorOnTheComponentKeyStore() {
        ActivityController<KeySharingConfigurationActivity> keySharing =
                Robolectric.buildActivity(KeySharingConfigurationActivity.class).setup();
        try {
            KeychainConfigurationInteractor interactor = (KeychainConfigurationInteractor) keySharing.get().interactor;
            assertSame(component.keyStoreManager(), interactor.getKeyStoreManager());
            assertSame(component.userNotifier(), interactor.getUserNotifier());
        } finally {
            keySharing.pause().stop();
        }
    }

    @Test
    public void kitHomeDataHandlersAreOnTheGlobalDispatcher() {
        assertTrue(dispatcher.canHandle(new Action<>(new GetHomesDataAction(null, false, true), new ActionPromiseImpl())));
        assertTrue(dispatcher.canHandle(new Action<>(new GetHomeStatusAction("home-1", false, true, null),
                new ActionPromiseImpl())));
    }
}
