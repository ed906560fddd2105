/*
 * Workflow block for naming a station. On execute it reads the deviceMacAddress parameter as the
 * station to rename and the ZalleVex API from required parameters, then passes itself to its view.
 * The view later calls renameStation through these fields. The request's error path uses
 * getStationView to reach the same view.
 */
package com.dordatix.zallevex.install.hardware.name;

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi;
import com.dordatix.zallevex.install.hardware.HardwareInstallParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;

@SuppressWarnings("squid:UndocumentedApi")
public class NameStation extends InteractorBlock<NameStationContract.View>
{
    public ZalleVexStationApi stationApi;
    public String stationName;


    @Override
    public final Class<NameStationContract.View> getBlockViewClass()
    {
        return NameStationContract.View.class;
    }


    @Override
    public final void execute()
    {
        super.execute();

        stationName = getRequiredParameter(SharedParameters.deviceMacAddress);
        stationApi = getRequiredParameter(HardwareInstallParameters.zalleVexApi);

        // Called last, so the view receives the block with both fields already filled.
        blockView.setStation(this);
    }

    /**
     * The view this block shows, for the rename request's error path.
     */
    public final NameStationContract.View getStationView()
    {
        return blockView;
    }
}
