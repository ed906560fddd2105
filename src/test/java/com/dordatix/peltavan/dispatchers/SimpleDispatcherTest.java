package com.dordatix.peltavan.dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Global state store: actions dispatched to a dispatcher reach their handler on the dispatcher
 * queue, change the model in order and complete their promise.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleDispatcherTest {

    static final class Add {
        final int amount;

        Add(int amount) {
            this.amount = amount;
        }
    }

    static final class AddTwice {
        final int amount;

        AddTwice(int amount) {
            this.amount = amount;
        }
    }

    static final class NotHandled {
    }

    static final class SetChild {
        final String value;

        SetChild(String value) {
            this.value = value;
        }
    }

    static final class AddHandler implements ActionHandler<Integer, Add> {
        @Override
        public ActionResult<Integer> handle(Dispatcher<?> dispatcher, Integer model, Add parameters, Action<?> action) {
            return new ActionResult<>(model + parameters.amount);
        }
    }

    /** Returns the model unchanged with two follow-up Add actions. */
    static final class AddTwiceHandler implements ActionHandler<Integer, AddTwice> {
        @Override
        public ActionResult<Integer> handle(Dispatcher<?> dispatcher, Integer model, AddTwice parameters, Action<?> action) {
            return new ActionResult<Integer>(model, Arrays.asList(new Add(parameters.amount), new Add(parameters.amount)));
        }
    }

    static final class Completion implements ActionCompletion {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Boolean> failed = new AtomicReference<>();

        @Override
        public void onFinished(boolean hasFailed) {
            failed.set(hasFailed);
            latch.countDown();
        }

        boolean await() throws InterruptedException {
            return latch.await(5, TimeUnit.SECONDS);
        }
    }

    private static <T> T modelOf(final BaseDispatcher<T> dispatcher) throws InterruptedException {
        // The dispatcher queue is serial: a task queued after the batch sees its result.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<T> model = new AtomicReference<>();
        BaseDispatcher.dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {
                model.set(dispatcher.model);
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return model.get();
    }

    @Test
    public void actionsRunInOrderAndCompleteThePromise() throws Exception {
        SimpleDispatcher<Integer> dispatcher = new SimpleDispatcher<>();
        dispatcher.registerHandler(Add.class, new AddHandler());
        dispatcher.registerHandler(AddTwice.class, new AddTwiceHandler());
        dispatcher.setModel(1);

        Completion completion = new Completion();
        dispatcher.newPromiseBuilder()
                .withCompletion(completion)
                .dispatchCollection(Arrays.asList(new Add(2), new AddTwice(10)));

        assertTrue(completion.await());
        assertFalse(completion.failed.get());
        // 1 + 2, then the two follow-up actions of AddTwice: + 10 + 10
        assertEquals(Integer.valueOf(23), modelOf(dispatcher));
    }

    @Test
    public void unhandledActionFailsThePromiseAndKeepsTheModel() throws Exception {
        SimpleDispatcher<Integer> dispatcher = new SimpleDispatcher<>();
        dispatcher.registerHandler(Add.class, new AddHandler());
        dispatcher.setModel(5);

        final AtomicBoolean errorSeen = new AtomicBoolean(false);
        Completion completion = new Completion();
        dispatcher.newPromiseBuilder()
                .withCompletion(completion)
                .withErrorHandler(new ActionError() {
                    @Override
                    public boolean onError(Object source, Error error, boolean alreadyHandled) {
                        errorSeen.set(source instanceof NotHandled);
                        return true;
                    }
                })
                .dispatchCollection(Arrays.asList(new NotHandled(), new Add(1)));

        assertTrue(completion.await());
        assertTrue(completion.failed.get());
        assertTrue(errorSeen.get());
        // The failing action leaves the model as it was; the next action still runs.
        assertEquals(Integer.valueOf(6), modelOf(dispatcher));
    }

    @Test
    public void childDispatcherHandlesItsSliceOfTheModel() throws Exception {
        SimpleDispatcher<String[]> parent = new SimpleDispatcher<>();
        SimpleDispatcher<String> child = new SimpleDispatcher<>();
        child.registerHandler(SetChild.class, new ActionHandler<String, SetChild>() {
            @Override
            public ActionResult<String> handle(Dispatcher<?> dispatcher, String model, SetChild parameters, Action<?> action) {
                return new ActionResult<>(model + parameters.value);
            }
        });
        parent.addChildDispatcher(SetChild.class, child,
                new BaseDispatcher.Reducer<String[], String, SetChild>() {
                    @Override
                    public String reduce(String[] model, SetChild parameters) {
                        return model[0];
                    }
                },
                new BaseDispatcher.Mapper<String[], String, SetChild>() {
                    @Override
                    public String[] map(String[] previousModel, String newModel, SetChild parameters) {
                        return new String[]{newModel, previousModel[1]};
                    }
                });
        parent.setModel(new String[]{"a", "b"});

        Completion completion = new Completion();
        // Dispatched to the child: it forwards the batch to the root.
        child.newPromiseBuilder().withCompletion(completion).dispatchObject(new SetChild("c"));

        assertTrue(completion.await());
        assertFalse(completion.failed.get());
        String[] model = modelOf(parent);
        assertEquals("ac", model[0]);
        assertEquals("b", model[1]);
    }
}
