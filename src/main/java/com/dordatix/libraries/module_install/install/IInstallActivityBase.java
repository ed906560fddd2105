/*
 * Base activity for install flows that keeps the screen on and reads an InstInModel passed in the
 * launching Intent before running the parent onCreate.
 */
package com.dordatix.libraries.module_install.install;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dordatix.libraries.base_gui.widgets.NAGActivity;
import com.dordatix.libraries.base_install.install.types.InstInModel;
import com.dordatix.libraries.base_install_netcom.interfaces.NetcomBridgeAlertListener;

public abstract class IInstallActivityBase<InModel extends InstInModel> extends NAGActivity implements NetcomBridgeAlertListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Prevent screen from turning off

        // parse inModel
        Intent intent = getIntent();
        // The model is read as a Serializable extra under the key "InstInModel", and this gives
        // null when the intent, its extras or that key is missing.
        InstInModel inModel = (null != intent && null != intent.getExtras() && intent.getExtras().containsKey("InstInModel") ?
                (InstInModel) intent.getExtras().getSerializable("InstInModel") : null);

        // A missing model is replaced with a default-constructed InstInModel, so inModel is never
        // null after this point.
        if (null == inModel) {
            inModel = new InstInModel();
        }

        super.onCreate(savedInstanceState);
    }

    protected IInstallActivityBase() {
        super(null);
    }
}
