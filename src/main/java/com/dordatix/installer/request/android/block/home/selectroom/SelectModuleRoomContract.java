package com.dordatix.installer.request.android.block.home.selectroom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dordatix.installer.base.ui.BlockView;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;

public interface SelectModuleRoomContract {
    /**
     * Define contract for SelectModuleRoom block.
     *
     */
    public interface View extends BlockView {

        /**
         * The controller reads this block when it creates its view and on every row click.
         */
        void setSelectModuleRoom(@NonNull SelectModuleRoom selectModuleRoom);

        /**
         * Show loading view.
         */
        void showLoading();

        /**
         * Show error message.
         *
         * @param errors The error list.
         */
        void showError(@Nullable final ArrayList errors);


        /**
         * Show room list.
         *
         * @param roomList Room list.
         */
        void showRoomList(@NonNull final ImmutableList roomList,
                          @NonNull final String moduleName);
    }
}
