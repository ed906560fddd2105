/*
 * Client end of an RFCOMM Bluetooth link to a remote DeviceBt. open() connects to serviceUuid on
 * the device, keeps the socket's streams and starts a ReadSocketThread that passes each chunk read
 * to notifyReceived; send() writes straight to the output stream. The connected2 flag ties these
 * together: open sets it before the reader starts, the reader loops while it is true, and close
 * clears it and drops the socket and streams. Failures go to notifyError as -1 for open, -2 for
 * send and -3 for read.
 */
package com.dordatix.lib_netcom_bt;

import android.bluetooth.BluetoothSocket;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class ChannelClientBt extends NetcomChannel<DeviceBt> {

    /**
     * Must be set before open(); BtKit sets it from the device's first UUID.
     */
    public UUID serviceUuid;

    public OutputStream outputStream;
    public InputStream inputStream;
    public BluetoothSocket socket;

    /**
     * The channel's own connection flag, returned by isConnected; it is separate from the
     * inherited connected field that open also sets.
     */
    public boolean connected2;

    public ChannelClientBt(NetcomDevice device) {
        super((DeviceBt) device);
    }

    @Override
    public final boolean isConnected() {
        return connected2;
    }

    @Override
    public final void open() {
        // Blocks the calling thread while connect() runs.
        try {
            Logger.debug("create socket with uuid:%s", serviceUuid);
            socket = device.device.createInsecureRfcommSocketToServiceRecord(serviceUuid);

            Logger.debug("create socket");
            if (!socket.isConnected()) {
                Logger.debug("connect ...");
                socket.connect();
            }

            Logger.debug("get input");
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            // Set before the reader starts, because its loop would otherwise end at once.
            connected2 = true;

            Logger.debug("create thread");
            new ReadSocketThread(inputStream).start();
            this.connected = true;
            if (listener != null) {
                listener.onConnected();
            }

        } catch (IOException e) {
            // Only a socket that never reached the connected state is closed and dropped here.
            if (socket != null && !connected2) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                socket = null;
            }
            notifyError(-1);
            Logger.exception(e);
        }
    }

    @Override
    public final void close() {
        // Does nothing unless open succeeded, so repeated calls do nothing. Clearing connected2
        // first stops the reader loop, and closing the socket ends a read blocked inside it.
        if (connected2) {
            connected2 = false;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Logger.exception(e);
            }

            socket = null;
            inputStream = null;
            outputStream = null;
        }
    }

    @Override
    public final boolean send(byte[] data) {
        // Returns false when the channel is not open instead of throwing.
        if (outputStream != null) {
            try {
                outputStream.write(data);
            } catch (IOException e) {
                notifyError(-2);
                return false;
            }
            return true;
        }
        return false;
    }

    public class ReadSocketThread extends Thread {

        public final InputStream input;

        public ReadSocketThread(InputStream input) {
            this.input = input;
        }

        @Override
        public final void run() {
            while (connected2) {
                Logger.debug("processing read");
                // A fresh buffer each pass, and only the len bytes read are copied out. Example: a
                // 12-byte read delivers a 12-byte array, and listeners never share the buffer.
                byte[] sBuffer = new byte[996];
                try {
                    int len = -1;
                    Logger.debug("read called ");
                    if (input != null) {
                        len = input.read(sBuffer);
                    }
                    // -1 means the remote end closed the stream, so the channel closes itself and
                    // the loop ends; a zero-length read is skipped.
                    if (len == -1) {
                        close();
                        break;
                    } else if (len > 0) {
                        notifyReceived(Arrays.copyOfRange(sBuffer, 0, len));
                    }
                } catch (IOException e) {
                    // close() clears connected2 here, which ends the loop at the next check.
                    notifyError(-3);
                    close();
                }
            }
        }

    }
}
