/*
 * Echoes status messages to standard output for a ContextBase's status manager. The static o
 * builds a listener, then registers and starts it, or adds a warning status when an already
 * registered listener's class accepts it. Start sets d_3, which gates printing in g, and replays
 * statuses whose e() value lies less than e milliseconds before now; stop clears d_3.
 */
package ch.qos.logback.core.status;

import ch.qos.logback.core.BasicStatusManager;
import ch.qos.logback.core.ContextBase;
import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.LifeCycle;
import ch.qos.logback.core.util.StatusPrinter;

import java.util.List;

public class OnConsoleStatusListener extends ContextAwareBase implements StatusListener, LifeCycle {

    static public void o(ContextBase context) {
        OnConsoleStatusListener listener = new OnConsoleStatusListener();
        listener.e(context);

        BasicStatusManager statusManager = context.c;

        // register the listener unless one of the same type is already registered
        boolean alreadyRegistered = false;
        List<StatusListener> listeners = statusManager.d();
        for(StatusListener registered: listeners) {
            // True when the new listener is an instance of the registered one's class, so only
            // that same class or a superclass of it blocks registration.
            if (registered.getClass().isInstance(listener)) {
                alreadyRegistered = true;
                statusManager.a(new WarnStatus("A previous listener of type ["+registered.getClass()+"]"
                        + " has been already registered. Skipping double registration.", context));
                break;
            }
        }
        if (!alreadyRegistered) {
            statusManager.b(listener);
            listener.start();
        }
    }

    public boolean d_3 = false;

    /**
     * A value of 0 or below makes start skip the replay in q.
     */
    public long e = 300L;

    @Override
    public void g(Status status) {
        if (!d_3) {
            return;
        }
        p(status);
    }

    @Override
    public boolean isStarted() {
        return d_3;
    }

    public final void p(Status status) {
        StringBuilder sb = new StringBuilder();
        StatusPrinter.a(sb, "", status);
        System.out.print(sb);
    }

    public final void q() {
        if (b == null) return; // no context
        long now = System.currentTimeMillis();
        List<Status> statusList = b.c.c();

        for(Status status: statusList) {
            long timestamp = status.e();
            // With e at 300, a status whose e() lies 120 ms before now prints, while one 450 ms
            // before is skipped.
            if ((now - timestamp) < e) {
                p(status);
            }
        }
    }

    @Override
    public void start() {
        d_3 = true;
        if (e > 0L) {
            q();
        }
    }

    @Override
    public void stop() {
        d_3 = false;
    }
}
