package com.dordatix.installer.block.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The installer activities build their flows as ProvideParameters, the install blocks, then Exit:
 * the blocks must see the provided parameters, run in order, and Exit must end the flow and run
 * its callback (which closes the installer).
 */
@RunWith(RobolectricTestRunner.class)
public class ExitWorkflowTest {

    private static final AnyParameter<String> HOME_ID = new AnyParameter<>("TEST_HOME_ID");

    @Test
    public void blocksSeeProvidedParametersAndExitRunsItsCallback() throws Exception {
        BlockParameters provided = new BlockParameters();
        provided.setValue(HOME_ID, "home-1");

        AtomicReference<String> seen = new AtomicReference<>();
        AtomicBoolean afterExit = new AtomicBoolean(false);
        CountDownLatch exited = new CountDownLatch(1);

        Block readHome = new Block() {
            @Override
            public void execute() {
                seen.set(getRequiredParameter(HOME_ID));
                done();
            }
        };
        Block neverRun = new Block() {
            @Override
            public void execute() {
                afterExit.set(true);
                done();
            }
        };

        Workflow workflow = new Workflow();
        workflow.append(new ProvideParameters(provided));
        workflow.append(readHome);
        workflow.append(new Pass());
        workflow.append(new Exit(exited::countDown));
        workflow.append(neverRun);

        workflow.start(new BaseContext());

        assertTrue("Exit callback did not run", exited.await(5, TimeUnit.SECONDS));
        assertEquals("home-1", seen.get());
        // Exit cancels the flow: a block after it never runs.
        Thread.sleep(200);
        assertFalse(afterExit.get());
    }
}
