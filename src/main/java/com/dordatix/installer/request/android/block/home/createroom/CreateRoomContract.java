package com.dordatix.installer.request.android.block.home.createroom;

import com.dordatix.base.model.home.Home;
import com.dordatix.installer.base.ui.BlockView;
import java.util.ArrayList;

public interface CreateRoomContract
{
    /**
     * View side of the room-creation block, attached to its CreateRoom presenter.
     */
    public interface View extends BlockView
    {
        void attachBlock(CreateRoom presenter);

        void showErrors(ArrayList errors);
        void showLoading();
        void showRoomTypes(Home home, ArrayList roomTypes);
    }
}
