package com.dordatix.iap;

public interface IapNdkChannelListener
{
    //IapNdkChannel start
    void onStart();

    //IapNdkChannel stop
    void onStop();

    //IapNdkChannel read buffer available
    boolean isReadBufferAvailable();

    //IapNdkChannel write byte array
    void write(byte[] bytes);

    //IapNdkChannel read byte array
    byte[] read();

    /**
     * Argument order differs from netcomResponse: seq comes first here.
     */
    void onNetcomResponse(int seq, byte[] message);

    void onLoopError();
}
