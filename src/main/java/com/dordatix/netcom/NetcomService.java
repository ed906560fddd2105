package com.dordatix.netcom;

/**
 * Secured session over a channel, as returned by NetcomManager.connect.
 */
public interface NetcomService {

    interface Listener {

        void onConnect();

        void onTimeout();

        void onError(int error);

        void onDisconnect();
    }

    void setListener(final Listener listener);

    /**
     *
     * @param frame frame to send
     */
    void sendFrame(final NetcomRequestFrame frame);

    void disconnect();

    /**
     *
     * @return maximum size for the payload
     */
    int maxPayloadSize();
}
