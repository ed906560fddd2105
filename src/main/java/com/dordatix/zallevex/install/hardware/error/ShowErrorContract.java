package com.dordatix.zallevex.install.hardware.error;

import android.content.Intent;

import com.dordatix.installer.base.ui.BlockView;

public interface ShowErrorContract {

    public interface View extends BlockView {

        void setErrorBlock(ShowError errorBlock);

        /**
         * This may arrive before the view is created; implementations should keep it until then.
         */
        void showMessage(CharSequence message);

        /**
         * Used for link taps in the message, which open a VIEW intent in a new task.
         */
        void launchIntent(Intent intent);
    }
}
