package com.dordatix.installer.base.blocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An install screen block shows its view through the workflow's BlockViewManager, and back from
 * it (navigateBack) jumps to its label: the blocks after the label run again, with the back
 * animation, before the screen is shown a second time and completes.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorBlockBackTest {

    public interface AskView extends BlockView {
    }

    public static class DefaultAskView implements AskView {
        @Override
        public boolean isVisible() {
            return true;
        }
    }

    /** Records what the workflow shows, as a conductor manager would. */
    static class RecordingViewManager extends BlockViewManager {
        final List<String> shown = new CopyOnWriteArrayList<>();
        final List<Boolean> backEnabled = new CopyOnWriteArrayList<>();
        final List<Animation> animations = new CopyOnWriteArrayList<>();

        @Override
        public void updateToolbar(Animation animation) {
            animations.add(animation);
        }

        @Override
        public void setBlockView(BlockView blockView) {
            shown.add(blockView.getClass().getSimpleName());
        }

        @Override
        public void setNavigationEnabled(boolean enabled) {
            backEnabled.add(enabled);
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void runOnMainThread(Runnable r) {
            r.run();
        }
    }

    static class Step extends Block {
        final String name;
        final List<String> trace;
        final CountDownLatch end;

        Step(String name, List<String> trace, CountDownLatch end) {
            this.name = name;
            this.trace = trace;
            this.end = end;
        }

        @Override
        public void execute() {
            trace.add(name);
            if (end != null) {
                end.countDown();
            }
            done();
        }
    }

    /** Goes back the first time it is shown, and on the second time completes. */
    static class Ask extends InteractorBlock<AskView> {
        final List<String> trace;
        int runs;

        Ask(List<String> trace) {
            this.trace = trace;
        }

        @Override
        public Class<AskView> getBlockViewClass() {
            return AskView.class;
        }

        @Override
        public void execute() {
            super.execute();
            trace.add("ask");
            runs++;
            if (runs == 1) {
                navigateBack();
            } else {
                done();
            }
        }
    }

    @Test
    public void backFromAScreenRunsTheBlocksAfterItsLabelAgain() throws Exception {
        List<String> trace = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);
        RecordingViewManager manager = new RecordingViewManager();
        manager.registerView(AskView.class, DefaultAskView.class);

        Ask ask = new Ask(trace);
        ask.label = "LABEL_START";

        Workflow workflow = new Workflow();
        workflow.label("LABEL_START");
        workflow.append(new Step("start", trace, null));
        workflow.append(ask);
        workflow.append(new Step("end", trace, end));

        BaseContext context = new BaseContext();
        context.parameters.setValue(BlockViewManager.PARAMETER, manager);
        workflow.start(context);

        assertTrue(end.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("start", "ask", "start", "ask", "end"), trace);
        assertEquals(List.of("DefaultAskView", "DefaultAskView"), manager.shown);
        // Back is offered because the screen has a label to return to.
        assertEquals(List.of(true, true), manager.backEnabled);
        // The screen shown after going back comes with the back animation.
        assertEquals(BlockViewManager.Animation.BACK, manager.animations.get(1));
    }
}
