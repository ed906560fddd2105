package com.dordatix.base.kit.ui.belsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import com.dordatix.base.kit.install.assistant.BelsaBexCongrats;
import com.dordatix.base.kit.install.assistant.BelsaBexEntry;
import com.dordatix.base.kit.install.assistant.BelsaBexEntryState;
import com.dordatix.base.kit.install.assistant.BelsaBexManager;
import com.dordatix.base.kit.install.assistant.BelsaBexPending;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.KitStateGraph;
import com.google.common.collect.ImmutableList;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The install assistant: for the home the app has selected, the screen lists the entries
 * still to do whose ACTION_INSTALL_ASSISTANT_ENTRY_&lt;id&gt; an activity of the app handles (an entry
 * no activity handles is dropped); once they are done it congratulates, and its finish button
 * closes it. The screen injected by the app's component reads the component's selected home.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallAssistantJobTest {

    private ActivityController<BelsaBexActivity> controller;
    private BelsaBexEntryState pairState = BelsaBexEntryState.UNFULFILLED;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop();
        }
    }

    private BelsaBexEntry entry(String id) {
        return new BelsaBexEntry(id, R.string.KUI__INSTALL_ASSISTANT_CONGRATS, R.string.KUI__INSTALL_ASSISTANT_CONGRATS_TEXT,
                R.drawable.nui_ic_back, home -> id.equals("pair") ? pairState : BelsaBexEntryState.UNFULFILLED, null, 1, false);
    }

    @Test
    public void listsTheHandledEntriesOfTheSelectedHomeThenCongratulates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DaggerZalleVexApplication_HiltComponents_SingletonC component = (DaggerZalleVexApplication_HiltComponents_SingletonC)
                ((ZalleVexApplication) context).generatedComponent();
        component.hcGlobalDispatcher().setGlobal(GlobalData.builder().setBaseData(BaseData.builder()
                .setHomes(ImmutableList.of(Home.newBuilder().setId("home-1").setName("Home").build()))
                .setSelectedHomeId("home-1").build()).build());
        KitStateGraph.drain();

        // The screen as the app's component injects it: no product of the app declares an entry.
        ActivityController<BelsaBexActivity> injected = Robolectric.buildActivity(BelsaBexActivity.class).setup();
        assertTrue("the selected home did not reach the screen", injected.get().adapter.getFeed() != null);
        injected.pause().stop();

        // An activity of the app handles the "pair" entry; none handles "orphan".
        ComponentName handler = new ComponentName(context, BelsaBexActivity.class);
        IntentFilter filter = new IntentFilter("com.dordatix.kit.ACTION_INSTALL_ASSISTANT_ENTRY_pair");
        filter.addCategory("android.intent.category.DEFAULT");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(handler, filter);
        assertEquals("com.dordatix.kit.ACTION_INSTALL_ASSISTANT_ENTRY_pair",
                KitIntentHelper.Companion.createBelsaBexEntryIntent(context, "pair").getAction());

        BelsaBexManager manager = new BelsaBexManager(context, component.storageManagerCompat(), component.kitIntentHelper(),
                new LinkedHashSet<>(Arrays.asList(entry("orphan"), entry("pair"))));
        controller = Robolectric.buildActivity(BelsaBexActivity.class);
        BelsaBexActivity activity = controller.get();
        activity.injected = true;
        activity.interactor = new BelsaBexInteractorImpl(manager, component.selectedHomeNotifier(), component.kitIntentHelper());
        controller.setup();

        assertTrue(activity.adapter.getFeed().getState() instanceof BelsaBexPending);
        BelsaBexPending pending = (BelsaBexPending) activity.adapter.getFeed().getState();
        assertEquals(1, pending.getBelsaBexNonCompleted().size());
        assertEquals("pair", pending.getBelsaBexNonCompleted().get(0).getId());
        assertEquals(View.VISIBLE, activity.installGroup.getVisibility());
        assertEquals(View.GONE, activity.congratsView.getVisibility());

        // The entry is done when the user comes back to the screen.
        pairState = BelsaBexEntryState.FULFILLED;
        controller.pause().resume();
        assertSame(BelsaBexCongrats.INSTANCE, activity.adapter.getFeed().getState());
        assertEquals(View.VISIBLE, activity.congratsView.getVisibility());
        assertEquals(View.GONE, activity.installGroup.getVisibility());

        activity.congratsView.nextButton.button.performClick();
        assertTrue(activity.isFinishing());
    }
}
