package com.dordatix.iap;

import com.dordatix.logger.Logger;

import java.io.UnsupportedEncodingException;

final class IapNdkChannel
{

    public static final int ECodeSuccess = 0;
    public static final int ECodeFailed = -1;

    static
    {
        // Runs once with the class; if the native library is absent, class initialisation fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("iap_ndk_channel");
    }
    
    public native void start();

    public native void stop();

    //jni call java func start
    public void iapStart()
    {
        // Callbacks from native code are no-ops while no listener is set.
        if (null != iapNdkChannelListener)
        {
            iapNdkChannelListener.onStart();
        }
    }

    public void iapStop()
    {
        if (null != iapNdkChannelListener)
        {
            iapNdkChannelListener.onStop();
        }
    }

    /**
     * Returns 1 when the listener has a readable buffer, 0 otherwise.
     */
    public int iapReadBufferAvailable() {
        if (null != iapNdkChannelListener) {
            return iapNdkChannelListener.isReadBufferAvailable()?1:0;
        }

        return 0;
    }

    /**
     * Passes the bytes to the listener; returns ECodeFailed when there is none.
     */
    public int write(byte[] bytes)
    {
        if (null != iapNdkChannelListener)
        {
            iapNdkChannelListener.write(bytes);
            return ECodeSuccess;
        }

        return ECodeFailed;
    }

    /**
     * Returns the bytes read by the listener, or null when there is none.
     */
    public byte[] read()
    {
        if (null != iapNdkChannelListener)
        {
           return iapNdkChannelListener.read();
        }

        return null;
    }

    public void iapLoopError()
    {
        if (null != iapNdkChannelListener)
        {
            iapNdkChannelListener.onLoopError();
        }
    }


    //jni call java func end


    private IapNdkChannelListener iapNdkChannelListener;


    public void setIapNdkChannelListener(IapNdkChannelListener listener)
    {
        iapNdkChannelListener = listener;
    }

    private static IapNdkChannel Instance;

    private IapNdkChannel()
    {
    }

    /**
     * Created lazily under the class lock and never reset, so one instance serves the whole
     * process.
     */
    public static synchronized IapNdkChannel get()
    {
        if (null == Instance)
        {
            Instance = new IapNdkChannel();
        }

        return Instance;
    }

    public static String classPath()
    {
        // Converts the dotted class name to the slash form JNI uses, for example
        // "com/dordatix/iap/IapNdkChannel".
        return IapNdkChannel.class.getName().replace(".", "/");
    }

    public native void init(String javaClsPath);

    public native void release();

    public native boolean processing();

    public native void sendNetcomMessage(byte[] data, int seq);

    public int netcomResponse(byte[] message, int seq) {
        if (null != iapNdkChannelListener) {
            iapNdkChannelListener.onNetcomResponse(seq, message);
        }

        // Always returns 0 to native code, whether or not a listener received the response.
        return 0;
    }

    public void logger(byte[] bytes) {
        try {
            // Native log messages arrive as UTF-8 bytes.
            Logger.verbose(new String(bytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
        }
    }
}
