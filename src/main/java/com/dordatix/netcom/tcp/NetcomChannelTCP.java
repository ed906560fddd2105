package com.dordatix.netcom.tcp;

import com.dordatix.dispatch.Dispatch;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

/**
 * Channel over a plain TCP socket to the address and port that a NetcomDeviceTCP got from lookup.
 */
class NetcomChannelTCP extends NetcomChannel<NetcomDeviceTCP> {

    // Parameters.
    public Socket socket;
    public BufferedOutputStream output;
    public ReadSocketThread readThread;

    /**
     * The channel constructor
     *
     * @param device the device to communicate with
     */
    public NetcomChannelTCP(NetcomDevice device) {
        super((NetcomDeviceTCP) device);
    }

    //------------------------------------------------------ Helper Methods
    // NetcomChannel open helper

    /**
     * Open the TCP socket and the communication channel
     */
    @Override
    public final void open() {

        // Connecting blocks, so it runs on the default dispatch queue; open returns before the
        // socket exists.
        Dispatch.defaultQueue.async(new Runnable() {
            @Override
            public final void run() {
                try {
                    socket = new Socket(device.address, device.port);
                    output = new BufferedOutputStream(socket.getOutputStream());
                    BufferedInputStream input = new BufferedInputStream(socket.getInputStream());
                    readThread = new ReadSocketThread(input);
                    readThread.start();

                    // Set only after the socket, output stream and read thread all exist; an
                    // IOException before this reports -1 and leaves connected false.
                    connected = true;

                    if(listener != null) {
                        listener.onConnected();
                    }
                } catch(IOException eIO) {
                    notifyError(-1);
                }
            }
        });
    }

    //------------------------------------------------------ Helper Methods
    // NetcomChannel close helper

    /**
     * Close the TCP socket and the communication channel
     */
    @Override
    public final void close() {

        // connected is cleared right away, so a second close, including one from the read thread,
        // does nothing.
        if(connected) {
            connected = false;
            Dispatch.defaultQueue.async(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Thread
                        if(readThread != null) {
                            // Cleared before the socket is closed, so the read thread treats the
                            // resulting IOException as shutdown instead of reporting -3.
                            readThread.running = false;
                        }
                        if (socket != null) {
                            try {
                                if(!socket.isClosed()) {
                                    // Closing the socket unblocks the pending read, which lets the
                                    // join below return.
                                    socket.close();
                                }
                            } catch (IOException e) {
                                Logger.error(e);
                            } finally {
                                socket = null;
                            }
                        }
                        if(readThread != null) {
                            try {
                                readThread.join();
                            } catch(Exception e) {
                                Logger.error(e);
                            } finally {
                                readThread = null;
                            }
                        }
                    } catch(Exception e) {
                        Logger.error(e);
                    } finally {
                        readThread = null;
                        socket = null;
                        output = null;
                    }
                    // Reached even when teardown threw, because the outer catch logs instead of
                    // rethrowing.
                    notifyDisconnected();
                }
            });
        }
    }

    //------------------------------------------------------ Helper Methods
    // NetcomChannel send helper

    /**
     * Write the data to the socket
     * @param data data to send
     */
    @Override
    public final boolean send(byte[] data) {

        // A write failure is reported as -2 and returns false.
        try {
            output.write(data);
            output.flush();
            return true;
        } catch(IOException e) {
            notifyError(-2);
            return false;
        }
    }

    //------------------------------------------------------ Inner Class
    // Receive thread

    /**
     * The receive thread which read the socket input
     */
    public class ReadSocketThread extends Thread {

        // Parameters
        public final BufferedInputStream input;
        public volatile boolean running = true;

        /**
         * The receive thread constructor
         *
         * @param input The socket input stream
         */
        public ReadSocketThread(BufferedInputStream input) {
            this.input = input;
        }

        /**
         * Listen to the socket input, fill the buffer and notify listeners.
         * The function can be stopped by the running flag
         */
        @Override
        public final void run() {

            while (running) {
                // Read socket input
                byte[] buffer = new byte[996];
                try {
                    // One read returns at most 996 bytes, so one frame may be spread over several
                    // notifications.
                    int bytesRead = input.read(buffer);

                    // Check error
                    if (bytesRead == -1) {
                        // Socket closed
                        close();
                        // Returning lets a pending join in the close task finish.
                        return;
                    } else if(bytesRead > 0) {
                        notifyReceived(Arrays.copyOfRange(buffer, 0, bytesRead));
                    }
                } catch (IOException e) {
                    // Exception on the socket
                    if(running) {
                        // While still running, a read error is reported and the channel is
                        // closed.
                        notifyError(-3);
                        close();
                        return;
                    } else {
                        close();
                        return;
                    }
                }
            }
        }
    }
}
