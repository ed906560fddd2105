package com.dordatix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.parameters.AnyParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a workflow of blocks on a BaseContext: a value set by one block decides a BaseIfBlock,
 * the false branch returns to the block after the switch, and an exception raised in the true
 * branch goes to the handler of the watch placed before it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowEngineTest {

    static final AnyParameter<Integer> COUNT = new AnyParameter<>("Count", false);

    static class WatchedException extends Exception {
    }

    /** Records its name, then completes, or raises when told to. */
    static class Step extends Block {
        final String name;
        final List<String> trace;
        final CountDownLatch end;
        final boolean raise;

        Step(String name, List<String> trace, CountDownLatch end, boolean raise) {
            this.name = name;
            this.trace = trace;
            this.end = end;
            this.raise = raise;
        }

        @Override
        public void execute() {
            trace.add(name);
            if (raise) {
                context.raise(new WatchedException());
                return;
            }
            if (end != null) {
                end.countDown();
            }
            done();
        }
    }

    static class SetCount extends Block {
        final int value;

        SetCount(int value) {
            this.value = value;
        }

        @Override
        public void execute() {
            setParameter(COUNT, value);
            done();
        }
    }

    static class IsCountHigh extends BaseIfBlock {
        @Override
        public void evaluate(BlockContext context) {
            resolve(getRequiredParameter(COUNT) > 3);
        }
    }

    private static Workflow build(int count, List<String> trace, CountDownLatch end) {
        Workflow handler = new Workflow();
        handler.append(new Step("handled", trace, end, false));

        Workflow trueBranch = new Workflow();
        trueBranch.append(new Step("high", trace, null, true));
        trueBranch.append(new Step("after-raise", trace, null, false));

        IsCountHigh isCountHigh = new IsCountHigh();
        isCountHigh.addBranch(true, trueBranch);
        isCountHigh.addBranch(false, new Step("low", trace, null, false));

        Workflow workflow = new Workflow();
        workflow.append(new SetCount(count));
        workflow.watch(WatchedException.class, handler);
        workflow.append(isCountHigh);
        workflow.append(new Step("after-switch", trace, end, false));
        return workflow;
    }

    @Test
    public void falseBranchContinuesAfterTheSwitch() throws Exception {
        List<String> trace = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);

        build(1, trace, end).start(new BaseContext());

        assertTrue(end.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("low", "after-switch"), trace);
    }

    @Test
    public void exceptionOfTheTrueBranchGoesToTheWatchHandler() throws Exception {
        List<String> trace = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);

        build(5, trace, end).start(new BaseContext());

        assertTrue(end.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("high", "handled"), trace);
    }
}
