package com.dordatix.installer.request.android.block.home.createhome;

import com.dordatix.base.model.home.Home;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.request.android.block.home.HomeTelemetrySettings;
import java.util.List;

public interface CreateHomeContract
{
    /**
     * View side of the create-home block. The presenter attaches itself, then drives the loading state
     * and the homes and telemetry display.
     */
    public interface View extends BlockView
    {
        void attachBlock(CreateHome presenter);

        void showLoading();
        void showHomesAndTelemetry(List<Home> list, HomeTelemetrySettings settings);
        void hideLoading();
    }
}
