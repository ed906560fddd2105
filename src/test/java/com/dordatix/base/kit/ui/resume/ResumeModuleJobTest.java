package com.dordatix.base.kit.ui.resume;

import static com.dordatix.base.peltavan.KitStateGraph.HOME;
import static com.dordatix.base.peltavan.KitStateGraph.STATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.zallevex.ZallevexKit;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.google.common.collect.ImmutableList;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Resume an unfinished module setup: the screen lists the modules of its arguments that the app
 * still knows, and a tap on one opens that module type's configuration screen and closes this
 * one; with none left, the screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeModuleJobTest {

    private KitStateGraph graph;
    private final ArrayList<Kit<?>> kits = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.setHome(ImmutableList.of(), KitStateGraph.station("Bedroom station", null));
    }

    @After
    public void tearDown() {
        if (graph != null) {
            graph.stop();
        }
    }

    /** Starts the screen with the interactor its Dagger module gives it (injection itself is the app component's). */
    private ResumeModuleConfigurationActivity start(String... moduleIds) {
        ArrayList<ModuleKey> keys = new ArrayList<>();
        for (String id : moduleIds) {
            keys.add(new ModuleKey(HOME, id));
        }
        Intent intent = new Intent(graph.context, ResumeModuleConfigurationActivity.class)
                .putParcelableArrayListExtra("BUNDLE_KEY_MODULES", keys);
        ActivityController<ResumeModuleConfigurationActivity> controller =
                Robolectric.buildActivity(ResumeModuleConfigurationActivity.class, intent);
        ResumeModuleConfigurationActivity activity = controller.get();
        activity.inject = true;
        activity.interactor = new ResumeConfigurationInteractorImpl(graph.moduleNotifier, new KitIntentHelper(graph.context), kits);
        controller.setup();
        return activity;
    }

    @Test
    public void tappingAKnownModuleOpensItsConfigurationAndClosesTheScreen() {
        ResumeModuleConfigurationActivity activity = start(STATION, "70:ee:50:00:00:09");
        assertEquals(1, activity.configurationView.adapter.items.size());
        assertFalse(activity.isFinishing());

        RecyclerView list = activity.findViewById(R.id.dialog_error_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent configuration = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dordatix.kit.ACTION_CONFIGURATION_NHC", configuration.getAction());
        assertEquals(STATION, configuration.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID"));
        assertEquals(HOME, configuration.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoKnownModuleTheScreenClosesAtOnce() {
        ResumeModuleConfigurationActivity activity = start("70:ee:50:00:00:09");
        assertTrue(activity.isFinishing());
        assertTrue(activity.configurationView.adapter.items.isEmpty());
    }

    @Test
    public void withTheAppKitRegisteredTheKnownModuleIsListed() {
        kits.add(new ZallevexKit(graph.context, new ZallevexDataNotifier(), new TimeServerImpl()));
        ResumeModuleConfigurationActivity activity = start(STATION);
        assertEquals(1, activity.configurationView.adapter.items.size());
        assertFalse(activity.isFinishing());
    }
}
