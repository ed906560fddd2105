package com.dordatix.zallevex.install.hardware.profile;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Choice of the household profile the station's advice is tuned for.
 */
public interface ChooseProfileContract {

    interface View extends BlockView {

        /**
         * Gives the view the block its choices go to.
         */
        void setChooseProfile(ChooseProfile chooseProfile);

        /**
         * The profile could not be saved; the view tells the user, who can go on anyway.
         */
        void showSaveError();
    }
}
