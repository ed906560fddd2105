package com.dordatix.android.pulling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.core.KitModule_ProvidePullingManagerFactory;
import com.dordatix.base.kit.pulling.HomeStatusBehavior;
import com.dordatix.base.kit.pulling.HomesDataBehavior;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.request.cache.ApiCache;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import pulling.delay.ConstantDelayPolicy;

/**
 * Periodic data pulling: the dashboard's auto-refresh request (homes data, then the selected
 * home's status, every ten minutes) and a homes-only refresh, run by the pulling manager the kit
 * module builds, against the cloud API stand-in. A change in the cloud reaches the app's state at
 * the next pull, not before; with the app in the background no further pull is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullingJobTest {

    private static final String HOME = "home-1";

    private KitStateGraph graph;
    private AppLifecycleTracker tracker;
    private PullingManager manager;

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.api.addHome(graph.account, HOME, "Home");
        // The app knows its home and has selected it, as the routing leaves it.
        BaseData baseData = BaseData.builder()
                .setHomes(ImmutableList.of(Home.newBuilder().setId(HOME).setName("Home").build()))
                .setSelectedHomeId(HOME).build();
        graph.dispatcher.setGlobal(GlobalData.builder().setBaseData(baseData).build());
        KitStateGraph.drain();
        KitDataHandlers.register(graph);
        tracker = new AppLifecycleTracker();
        manager = KitModule_ProvidePullingManagerFactory.providePullingManager(new KitModule(), tracker,
                graph.selectedHomeNotifier, graph.dispatcher, new ApiCache(graph.context, 1));
    }

    @After
    public void tearDown() {
        graph.stop();
    }

    /** The request DashboardInteractorImpl.startAutoRefresh starts. */
    private static PullingRequest autoRefresh() {
        PullingRequest request = new PullingRequest("auto_refresh");
        request.addBehaviors(HomesDataBehavior.class, HomeStatusBehavior.class);
        request.delayPolicy = new ConstantDelayPolicy(10 * 60 * 1000);
        return request;
    }

    private void waitPulls() throws InterruptedException {
        // Each pull is answered on the network threads: let the answers and the next steps come.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        KitStateGraph.drain();
    }

    private void after(Duration duration) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        waitPulls();
    }

    /** A request that refreshes the homes data alone, every ten minutes. */
    private static PullingRequest homesRefresh() {
        PullingRequest request = new PullingRequest("homes_refresh");
        request.addBehaviors(HomesDataBehavior.class);
        request.delayPolicy = new ConstantDelayPolicy(10 * 60 * 1000);
        return request;
    }

    @Test
    public void aCloudChangeReachesTheStateAtTheNextPull() throws Exception {
        manager.start(homesRefresh());
        after(Duration.ofMinutes(11));
        graph.api.addHome(graph.account, "home-3", "Flat");
        after(Duration.ofMinutes(8));
        assertNull("pulled before its delay", graph.home("home-3"));
        after(Duration.ofMinutes(3));
        KitStateGraph.waitFor("the next pull did not come", () -> graph.home("home-3") != null);
    }

    @Test
    public void inTheBackgroundNoFurtherPullIsScheduled() throws Exception {
        Activity activity = new Activity();
        tracker.onActivityStarted(activity);
        manager.start(homesRefresh());
        tracker.onActivityStopped(activity);

        graph.api.addHome(graph.account, "home-2", "Cottage");
        // The pull already scheduled still runs once; none is scheduled after it.
        after(Duration.ofMinutes(11));
        graph.api.addHome(graph.account, "home-3", "Flat");
        after(Duration.ofMinutes(30));
        assertNull("pulled in the background", graph.home("home-3"));

        // Back in the foreground, pulling takes up again after its delay.
        tracker.onActivityStarted(activity);
        after(Duration.ofMinutes(11));
        KitStateGraph.waitFor("pulling did not resume", () -> graph.home("home-3") != null);
    }

    @Test
    public void aRequestStartedAgainInTheBackgroundIsPulledBackInTheForeground() throws Exception {
        Activity activity = new Activity();
        tracker.onActivityStarted(activity);
        PullingRequest request = homesRefresh();
        manager.start(request);
        tracker.onActivityStopped(activity);
        manager.stop(request);
        manager.start(homesRefresh());

        graph.api.addHome(graph.account, "home-2", "Cottage");
        tracker.onActivityStarted(activity);
        after(Duration.ofMinutes(11));
        KitStateGraph.waitFor("pulling did not resume", () -> graph.home("home-2") != null);
    }

    @Test
    public void aStoppedRequestIsNotPulledAgainAndTheSameTagRunsOnce() throws Exception {
        PullingRequest request = autoRefresh();
        manager.start(request);
        manager.start(autoRefresh());
        PullingBehaviorManager homesData = (PullingBehaviorManager) manager.behaviorManagers.get(HomesDataBehavior.class);
        assertEquals(1, homesData.requests.size());

        manager.stop(request);
        graph.api.addHome(graph.account, "home-2", "Cottage");
        after(Duration.ofMinutes(30));
        assertNull("a stopped request was pulled", graph.home("home-2"));
    }

    @Test
    public void aRequestForABehaviorTheManagerLacksIsRefused() {
        PullingRequest empty = new PullingRequest("empty");
        try {
            manager.start(empty);
            fail("a request without behaviors started");
        } catch (PullingRequestError expected) {
            assertNotNull(expected.getMessage());
        }
        PullingRequest unknown = new PullingRequest("unknown");
        unknown.addBehaviors(Behavior.class);
        try {
            manager.start(unknown);
            fail("a request for an unknown behavior started");
        } catch (PullingRequestError expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
