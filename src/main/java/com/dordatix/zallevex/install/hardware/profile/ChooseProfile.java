package com.dordatix.zallevex.install.hardware.profile;

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.install.hardware.HardwareInstallParameters;

/**
 * Saves the profile the user picks for the new station, then ends. A failed save is shown by the
 * view, whose dialog ends the block anyway.
 */
public class ChooseProfile extends InteractorBlock<ChooseProfileContract.View> {

    public ZalleVexStationApi stationApi;
    public String stationId;

    @Override
    public final Class<ChooseProfileContract.View> getBlockViewClass() {
        return ChooseProfileContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        stationId = getRequiredParameter(SharedParameters.deviceMacAddress);
        stationApi = getRequiredParameter(HardwareInstallParameters.zalleVexApi);
        getView().setChooseProfile(this);
    }

    /**
     * Sends the chosen profile of the station; the block ends once it is saved.
     */
    public final void saveProfile(ZalleVexProfile profile) {
        stationApi.setProfile(stationId, profile, new GenericListener<GenericResponse<Void>>() {
            @Override
            public boolean onError(RequestError error, boolean wasCancelled) {
                Logger.error("Profile not saved: %s", error);
                getView().showSaveError();
                return true;
            }

            @Override
            public void onSuccess(GenericResponse<Void> response) {
                done();
            }
        });
    }
}
