package com.dordatix.base.kit.ui.addproducts.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.android.pulling.AppLifecycleTracker;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.core.KitModule_ProvidePullingManagerFactory;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.request.cache.ApiCache;
import com.google.common.collect.ImmutableList;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ask to be invited to a home: the screen counts the homes when it shows; "refresh" with no new
 * home keeps the screen and tells the user, and once a home has joined the state (as the homes
 * poll brings it) "refresh" relaunches the app and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInvitationJobTest {

    private KitStateGraph graph;
    private ActivityController<RequestInvitationActivity> controller;

    private static Home home(String id) {
        return Home.newBuilder().setId(id).setName(id).setRooms(ImmutableList.of()).setModules(ImmutableList.of()).build();
    }

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.setHomes(home("home-1"));
        controller = Robolectric.buildActivity(RequestInvitationActivity.class);
        RequestInvitationActivity activity = controller.get();
        activity.injected = true;
        activity.interactor = RequestInvitationInteractorImpl_Factory.newInstance(graph.homeNotifier,
                KitModule_ProvidePullingManagerFactory.providePullingManager(new KitModule(), new AppLifecycleTracker(),
                        graph.selectedHomeNotifier, graph.dispatcher, new ApiCache(graph.context, 1)));
        controller.setup();
        KitStateGraph.drain();
    }

    @After
    public void tearDown() {
        try {
            if (controller != null) {
                controller.pause().stop();
            }
        } finally {
            if (graph != null) {
                graph.stop();
            }
        }
    }

    private void refresh() {
        InstallerInstructionView view = controller.get().findViewById(R.id.request_invitation_instruction_view);
        // The inner button of the loading button takes the tap.
        view.nextButton.button.performClick();
    }

    @Test
    public void refreshWithoutANewHomeKeepsTheScreen() {
        assertEquals(1, controller.get().interactor.getInitialHomesCount());
        refresh();

        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The user is told that no invitation has arrived yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refreshOnceANewHomeHasJoinedRelaunchesTheApp() throws Exception {
        BaseData homes = BaseData.builder().setHomes(ImmutableList.of(home("home-1"), home("home-2"))).build();
        graph.dispatcher.dispatchAction(new UpdateBaseDataAction(homes, null));
        KitStateGraph.waitFor("the new home was not counted", () -> controller.get().interactor.getCurrentHomesCount() == 2);

        assertTrue(controller.get().interactor.hasNewHomes());
        refresh();

        assertTrue(controller.get().isFinishing());
        Intent relaunch = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("launch intent: " + graph.context.getPackageManager().getLaunchIntentForPackage(graph.context.getPackageName()), relaunch);
        assertEquals(Intent.ACTION_MAIN, relaunch.getAction());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
