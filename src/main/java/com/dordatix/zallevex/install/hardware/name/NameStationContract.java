package com.dordatix.zallevex.install.hardware.name;

import com.dordatix.installer.base.ui.BlockView;

public interface NameStationContract {

    @SuppressWarnings({"squid:S1610", "squid:UndocumentedApi"})
    public interface View extends BlockView
    {
        // Used both for local validation failures and for failed rename requests.
        void showWrongNameError();

        void setStation(NameStation station);
    }
}
