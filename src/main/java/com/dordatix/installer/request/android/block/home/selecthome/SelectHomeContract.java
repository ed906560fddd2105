/*
 * Operations that a select-home screen offers to its block: it receives the SelectHome block, and
 * then shows loading, the list of homes or an error.
 */
package com.dordatix.installer.request.android.block.home.selecthome;

import com.dordatix.base.model.home.Home;
import com.dordatix.installer.base.ui.BlockView;
import org.jetbrains.annotations.NotNull;
import java.util.ArrayList;

public interface SelectHomeContract {
    public interface View extends BlockView {
        void setSelectedHome(SelectHome selectHome);

        void showHomes(@NotNull ArrayList<Home> arrayList);

        void showError();

        void showLoading();
    }
}
