/*
 * Declares the view side of the product configuration screen, which the block attaches itself to
 * and then drives to show the module, a loading state or errors.
 */
package com.dordatix.installer.request.android.block.device.configure;

import com.dordatix.base.model.home.Home;
import com.dordatix.installer.base.ui.BlockView;
import java.util.ArrayList;

public interface ConfigureProductContract {
    public interface View extends BlockView {
        void attachBlock(ConfigureProduct configureProduct);

        void showErrors(ArrayList arrayList);

        void showLoading();

        void showModule(Home home, com.dordatix.base.model.module.Module module);
    }
}
