package stubs;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

/**
 * Test stand-in support (not a stand-in itself): how the device stand-ins shut down, closing their
 * mDNS responder, server socket and client sockets while ignoring what is already closed.
 */
public final class Closing {

    private Closing() {
    }

    public static void quietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Closes each of the collection's members, holding its lock. */
    public static void all(Collection<? extends Closeable> closeables) {
        synchronized (closeables) {
            for (Closeable closeable : closeables) {
                quietly(closeable);
            }
        }
    }
}
