/*
 * Wraps the single shared IapNdkChannel instance. The constructor fetches it and initChannel
 * passes it the JNI class path. The other methods forward listener setup, start, stop and outgoing
 * messages to the native channel.
 */
package com.dordatix.iap;

import com.dordatix.logger.Logger;

public class IapChannel
{

    public final IapNdkChannel ndkChannel;

    public IapChannel()
    {
        ndkChannel = IapNdkChannel.get();
    }

    public final void initChannel()
    {
        Logger.info("path:" + IapNdkChannel.classPath());
        ndkChannel.init(IapNdkChannel.classPath());
    }


    public final void sendMessage(byte[] message, int seq)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.length; i++)
        {
            // Each byte is logged as two hex digits and a space; for example 10 and -1 become "0A
            // FF ".
            sb.append(String.format("%02X ", message[i]));
        }

        Logger.debug("sendNetcomMessage :%s", sb.toString());
        ndkChannel.sendNetcomMessage(message, seq);

    }

    public final void setListener(IapNdkChannelListener listener)
    {
        ndkChannel.setIapNdkChannelListener(listener);
    }


    public final void start()
    {
        ndkChannel.start();
    }


    public final void stop() {
        ndkChannel.stop();
    }

}
