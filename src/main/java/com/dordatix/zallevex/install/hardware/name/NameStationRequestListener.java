/*
 * Receives the result of the rename request. Success finishes the NameStation block. An error
 * posts ShowWrongNameRunnable to the main thread to show the wrong-name dialog.
 */
package com.dordatix.zallevex.install.hardware.name;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.installer.base.ui.BlockViewManager;

class NameStationRequestListener implements GenericListener<GenericResponse<Void>>
{
    public final NameStation station;


    public NameStationRequestListener(NameStation station)
    {
        this.station = station;
    }


    @Override
    public final boolean onError(RequestError requestError, boolean b)
    {
        // Posted through the block view manager's runOnMainThread, so the dialog is built on the
        // main thread.
        station.getRequiredParameter(BlockViewManager.PARAMETER).runOnMainThread(new ShowWrongNameRunnable(this));

        return true;
    }

    @Override
    public final void onSuccess(GenericResponse<Void> genericResponse)
    {
        station.done();
    }
}
