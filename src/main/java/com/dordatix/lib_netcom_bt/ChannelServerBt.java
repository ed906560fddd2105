/*
 * Server end of an RFCOMM Bluetooth link: it listens for one incoming client on a fixed service
 * UUID and exchanges bytes with it. open() registers the service record, blocks in accept() until
 * a client connects, then starts a ReadSocketThread that feeds notifyReceived; send() writes to
 * the client's output stream. close() tears down both sockets and stops the reader through its
 * running flag. The reader itself calls close() on end of stream or on an error. No device is
 * known at construction, and getDevice wraps the accepted client's remote device.
 */
package com.dordatix.lib_netcom_bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.dordatix.lib_netcom_bt.lookup.ScannerBt;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class ChannelServerBt extends NetcomChannel<DeviceBt> {

    /**
     * Used here only to obtain the Bluetooth adapter.
     */
    public final ScannerBt scanner;

    public final UUID serviceUuid = UUID.fromString("00000000-DECA-FADE-DECA-DEAFDECACAFE");

    public OutputStream outputStream;
    public InputStream inputStream;
    public BluetoothSocket clientSocket;
    public BluetoothServerSocket serverSocket;

    public ReadSocketThread readThread;

    public ChannelServerBt(Context context) {
        // No peer is known until a client connects, so the base device is null.
        super(null);
        this.scanner = new ScannerBt(context);
    }

    /**
     * Builds a new DeviceBt on each call from the accepted client socket, so it must not be called
     * before open() has accepted a client.
     */
    @Override
    public final DeviceBt getDevice() {
        return new DeviceBt(clientSocket.getRemoteDevice());
    }

    @Override
    public final void open() {
        try {
            BluetoothAdapter adapter = scanner.getAdapter();
            // A missing adapter gives a null server socket, which is reported below as error -1.
            serverSocket = adapter != null ? adapter.listenUsingInsecureRfcommWithServiceRecord("Acme Server", serviceUuid) : null;
            Logger.debug("bt-server will be start, uuid:%s", serviceUuid);
            if (serverSocket != null) {
                // Blocks until one client connects, so open() does not return before that or a
                // failure.
                clientSocket = serverSocket.accept();

                Logger.debug("bt-server : there a connection with bt-client");

                inputStream = clientSocket.getInputStream();
                outputStream = clientSocket.getOutputStream();

                readThread = new ReadSocketThread(inputStream);
                readThread.start();
                this.connected = true;
                if (listener != null) {
                    listener.onConnected();
                }

            } else {
                notifyError(-1);
            }
        } catch (IOException e) {
            notifyError(-1);
        }
    }

    /**
     * Each step has its own null check and try, so close() can run more than once, including from
     * the reader thread.
     */
    @Override
    public final void close() {
        // close local server
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Logger.exception(e);
        }
        // close communication with client
        try {
            if (clientSocket != null) {
                clientSocket.close();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        try {
            if (readThread != null) {
                // Clearing running first lets the read failure caused by the closed socket end the
                // loop without an error report.
                readThread.running = false;
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        serverSocket = null;
        clientSocket = null;
        inputStream = null;
        outputStream = null;
        readThread = null;
    }

    @Override
    public final boolean send(byte[] data) {
        // Read once into a local, so the check and the write use the same stream even if close()
        // clears the field meanwhile.
        OutputStream out = outputStream;
        if (out == null) {
            return false;
        }
        try {
            out.write(data);
            return true;
        } catch (IOException e) {
            notifyError(-2);
            return false;
        }
    }

    public class ReadSocketThread extends Thread {
        public final InputStream input;
        public boolean running = true;

        public ReadSocketThread(InputStream input) {
            this.input = input;
        }

        @Override
        public final void run() {
            while (running) {
                byte[] buffer = new byte[996];
                try {
                    int len = input.read(buffer);
                    // End of stream (-1) means the client left; the channel closes and the thread
                    // ends.
                    if (len == -1) {
                        close();
                        break;
                    } else if (len > 0) {
                        notifyReceived(Arrays.copyOfRange(buffer, 0, len));
                    }
                } catch (IOException e) {
                    // Errors are reported only while running is still true; after close() they are
                    // expected.
                    if (running) {
                        notifyError(-3);
                    }
                    close();
                    break;
                }
            }
        }

    }
}
