package com.dordatix.zallevex.install.hardware.touchstation;

import com.dordatix.installer.base.ui.BlockView;

public interface TouchStationContract {

  public interface View extends BlockView{

    /**
     * Gives the view the block that its next button completes.
     */
    void setStation(TouchStation touchStation);
  }
}
