/*
 * Abstract link to one device. Subclasses implement open, close and send, maintain the connected
 * flag, and report events through the notify methods to one optional listener. Each notify method
 * does nothing while no listener is set.
 */
package com.dordatix.netcom;

import com.dordatix.logger.Logger;

public abstract class NetcomChannel<T extends NetcomDevice> {

    public interface Listener {

        void onConnected();

        void onError(int error);

        void onReceived(byte[] frameData);

        void onDisconnected();

    }

    public Listener listener;

    /**
     * Public flag that subclasses keep current; isConnected only reads it.
     */
    public boolean connected;

    public final T device;

    public NetcomChannel(T device) {
        this.device = device;
    }

    public T getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public abstract void open();

    public abstract void close();

    public abstract boolean send(final byte[] data);

    public final void notifyDisconnected() {
        if (listener != null)
            listener.onDisconnected();
    }

    public final void notifyError(int errorCode) {
        if (listener != null)
            listener.onError(errorCode);
    }

    /**
     * An exception thrown by the listener while handling received data is logged and swallowed, so
     * the receive path continues. Errors and disconnects, by contrast, let listener exceptions
     * propagate.
     */
    public final void notifyReceived(final byte[] data) {
        try {
            if (listener != null)
                listener.onReceived(data);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
}
