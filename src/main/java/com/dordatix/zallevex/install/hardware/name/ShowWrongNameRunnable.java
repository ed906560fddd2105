/*
 * Shows the wrong-name dialog on the view of the listener's NameStation block.
 * NameStationRequestListener.onError runs it on the main thread after a failed rename.
 */
package com.dordatix.zallevex.install.hardware.name;

public final class ShowWrongNameRunnable implements Runnable
{
    public final NameStationRequestListener listener;


    public ShowWrongNameRunnable(NameStationRequestListener listener)
    {
        this.listener = listener;
    }


    @Override
    public final void run()
    {
        NameStationContract.View contract = this.listener.station.getStationView();
        contract.showWrongNameError();
    }
}
