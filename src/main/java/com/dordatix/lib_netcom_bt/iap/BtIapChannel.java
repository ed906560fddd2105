package com.dordatix.lib_netcom_bt.iap;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.iap.IapChannel;
import com.dordatix.iap.IapNdkChannelListener;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;

import java.util.ArrayDeque;

/**
 * Wraps a raw Bluetooth channel and runs the IAP stack over it. Bytes received on the link are
 * queued for the stack's read(), and bytes the stack writes go back out on the link.
 */
public class BtIapChannel extends NetcomChannel<NetcomDevice> {

    // net com channel
    public final NetcomChannel<NetcomDevice> netcomChannel;

    // iap stack
    public IapChannel iapChannel;
    public boolean iapConnected = false;

    // read queue
    public final ArrayDeque readQueue = new ArrayDeque();
    /**
     * This is static, so every instance shares one monitor. It guards readQueue and wakes a read()
     * blocked on it.
     */
    public static final Object lock = new Object();

    // thread
    public final DispatchQueue dispatchQueue =
        new DispatchQueue("bt-iap client", DispatchQueueType.Serial);

    /**
     * Creates a new instance of this class
     *
     * @param device  the device behind this channel
     * @param channel the underlying bluetooth channel
     */
    public BtIapChannel(NetcomDevice device, NetcomChannel<NetcomDevice> channel) {
        super(device);
        netcomChannel = channel;
    }

    @Override
    public final void open() {
        // The listener is set and the link opened on the serial queue, so these steps keep their
        // order relative to other tasks on that queue.
        dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {

                // initialise adapter
                netcomChannel.listener = new NetcomChannel.Listener() {

                    @Override
                    public void onConnected() {
                        Logger.debug("bt connected ...");

                        // open a standard iap channel
                        startIapChannel(new BtIapChannel.Listener() {
                        });
                    }

                    @Override
                    public void onReceived(byte[] buffer) {
                        synchronized (lock) {
                            readQueue.add(buffer);
                            // Wakes every read() blocked on the shared lock; each checks its own queue.
                            lock.notifyAll();
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        // Closing stops the iap stack and clears iapConnected before readers wake.
                        boolean stopped = iapConnected;
                        if (stopped) {
                            close();
                        }

                        synchronized (lock) {
                            // Clearing and then notifying makes a blocked read() find the queue
                            // empty and return an empty array instead of waiting on.
                            readQueue.clear();
                            lock.notifyAll();
                        }

                        // notify
                        if (!stopped) {
                            notifyDisconnected();
                        }
                    }

                    @Override
                    public void onError(int ecode) {
                        synchronized (lock) {
                            readQueue.clear();
                            lock.notifyAll();
                        }

                        // disconnect
                        if (iapConnected) {
                            close();
                        }

                        // notify
                        Logger.error("bt ecode %d", ecode);
                        notifyError(ecode);
                    }
                };

                netcomChannel.open();
            }
        });
    }

    @Override
    public final void close() {
        // The flag is cleared first, so a second close(), for example from onStop, does nothing.
        if (iapConnected) {
            iapConnected = false;

            // Wakes a read() waiting on the lock, which now sees the flag cleared, before the
            // stack is stopped.
            synchronized (lock) {
                lock.notifyAll();
            }

            if (iapChannel != null) {
                iapChannel.stop();
            }

            if (netcomChannel != null) {
                netcomChannel.close();
                notifyDisconnected();
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return iapConnected;
    }

    @Override
    public final boolean send(byte[] buffer) {
        // Returns true whatever the IAP stack does with the message.
        iapChannel.sendMessage(buffer, buffer.length);
        return true;
    }

    // net com listener
    public interface Listener {
    }

    /**
     * The IAP stack is created once and reused on later connects. Every call reinitialises and
     * restarts it.
     */
    private void startIapChannel(final Listener ncListener) {

        // start iap channel
        Logger.debug("start iap routing ( java )");

        if (this.iapChannel == null) {
            this.iapChannel = new IapChannel();

            this.iapChannel.setListener(new IapNdkChannelListener() {


                @Override
                public void onStart() {
                    Logger.trace();

                    Logger.debug("iap connected ...");
                    // Sets the base class flag only when the stack reports it has started.
                    // iapConnected was already set before start().
                    BtIapChannel.this.connected = true;
                    NetcomChannel.Listener channelListener = BtIapChannel.this.listener;
                    if (channelListener != null) {
                        channelListener.onConnected();
                    }
                }

                @Override
                public void onStop() {
                    Logger.trace();

                    // Closes first, so iapConnected is false before readers wake, and none of them
                    // waits again. Whichever close() cleared the flag told the listener of the
                    // disconnection, so it is not told again here.
                    close();

                    try {
                        synchronized (lock) {
                            // notifyAll wakes every blocked read(). Each one finds no data and
                            // returns an empty array.
                            lock.notifyAll();
                        }
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                    Logger.debug("iap disconnected ...");
                }

                @Override
                public void onLoopError() {
                    if (ncListener != null) {
                        Logger.debug("iap error ...");
                        notifyError(-3);
                    }
                }

                @Override
                public void onNetcomResponse(int netcomIapResponseLength,
                                             byte[] buffer) {

                    Logger.debug("netcom-response: size:%d", netcomIapResponseLength);

                    notifyReceived(buffer);
                }

                // Called by the IAP stack to pull link data. It blocks until a buffer arrives or a
                // disconnect or error clears the queue. An empty array means no data.
                @Override
                public byte[] read() {

                    Logger.debug("read called (java)");
                    synchronized (lock) {
                        if (readQueue.size() > 0) {
                            return (byte[]) readQueue.poll();
                        }

                        try {

                            // Without a connection no notify would come, so it does not wait.
                            if (!isConnected()) {
                                Logger.error("not in iapConnect state, skip read data");
                                return new byte[0];
                            }

                            // wait until data arrives or the state changes
                            Logger.debug("semaphore wait");
                            // wait() is looped, since a notify may be meant for another instance
                            // sharing the lock. The queue and state are checked after each wake.
                            while (readQueue.size() == 0 && isConnected()) {
                                lock.wait();
                            }

                        } catch (InterruptedException e) {
                            Logger.exception(e);
                        }

                        Logger.debug("there buffer, lets return em");
                        if (readQueue.size() > 0) {
                            //noinspection unchecked
                            return (byte[]) readQueue.poll();
                        }
                    }

                    Logger.error("error, no read data for iap channel (java)");
                    return new byte[0];
                }

                @Override
                public void write(byte[] buffer) {

                    // only write if there is a stream
                    if (!iapConnected) {
                        Logger.error("not in iapConnect state, skip read data");
                        return;
                    }

                    Logger.debug("write called (java)");
                    if (netcomChannel != null) {
                        netcomChannel.send(buffer);
                    }
                }

                @Override
                public boolean isReadBufferAvailable() {
                    return readQueue.size() > 0;
                }
            });
        }

        // initialise channel
        this.iapChannel.initChannel();

        // assume iap is connected
        iapConnected = true;

        iapChannel.start();
    }
}
