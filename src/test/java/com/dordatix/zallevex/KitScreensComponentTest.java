package com.dordatix.zallevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity;
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationInteractorImpl;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionPromiseImpl;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.notifiers.Notifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

    private static void drain() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch queues = new CountDownLatch(1);
            BaseDispatcher.dispatchQueue.execute(() -> Notifier.NOTIFIER_QUEUE.execute(queues::countDown));
            assertTrue(queues.await(10, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void invitationScreenGetsItsInteractorAndSeesAJoinedHome() throws Exception {
        controller = Robolectric.buildActivity(RequestInvitationActivity.class).setup();
        drain();
        RequestInvitationInteractorImpl interactor = controller.get().interactor;
        assertNotNull(interactor);
        assertSame(component.homeNotifier(), interactor.getHomeNotifier());
        assertSame(component.pullingManager(), interactor.getPullingManager());
        assertFalse(interactor.hasNewHomes());

        dispatcher.setGlobal(GlobalData.builder()
                .setBaseData(BaseData.builder().setHomes(ImmutableList.of(home("home-1"))).build()).build());
        drain();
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
