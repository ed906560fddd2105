package stubs;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.JmDNS;

/**
 * Test stand-in support (not a stand-in itself): what the device stand-ins share. A TCP server on
 * loopback that serves each connection on its own daemon thread, an mDNS responder on loopback made
 * when first asked for, and a stop that closes both and every connection.
 */
public abstract class LoopbackServer {

    protected final ServerSocket server;
    protected volatile boolean running = true;
    /** Guarded by this. */
    protected JmDNS mdns;
    private final String label;
    private final List<Socket> clients = new ArrayList<>();

    /** Listens on the port (0 for a free one) until stop; label names its threads and its mDNS host. */
    protected LoopbackServer(int port, String label) throws IOException {
        this.label = label;
        server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
    }

    /** Serves one connection, on its own thread. */
    protected abstract void serve(Socket socket);

    /** Starts taking connections; called once the subclass is ready to serve them. */
    protected final void startAccepting() {
        Thread accept = new Thread(() -> {
            while (running) {
                try {
                    Socket s = server.accept();
                    synchronized (clients) {
                        clients.add(s);
                    }
                    Thread t = new Thread(() -> serve(s), label + "-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, label);
        accept.setDaemon(true);
        accept.start();
    }

    /** The mDNS responder on loopback, made on first use. */
    protected synchronized JmDNS mdns() throws IOException {
        if (mdns == null) {
            mdns = JmDNS.create(InetAddress.getLoopbackAddress(), label);
        }
        return mdns;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        running = false;
        synchronized (this) {
            closeQuietly(mdns);
            mdns = null;
        }
        closeQuietly(server);
        synchronized (clients) {
            for (Socket s : clients) {
                closeQuietly(s);
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
