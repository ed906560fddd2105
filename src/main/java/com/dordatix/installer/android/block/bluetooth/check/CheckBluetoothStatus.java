package com.dordatix.installer.android.block.bluetooth.check;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.BluetoothUtils;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Check Bluetooth status of mobile phone
 * @see BluetoothAdapter
 */
public class CheckBluetoothStatus extends BaseSwitchBlock {

    public CheckBluetoothStatus() {
        addInput(InstallerParameters.applicationContext);
    }

    /**
     * Selects exactly one case. NOT_AVAILABLE means the phone has no Bluetooth adapter. OFF means
     * the adapter exists but is disabled. ON covers the rest.
     */
    @Override
    public final void evaluate(BlockContext blockContext) {
        Context context = getParameter(InstallerParameters.applicationContext);
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(context);

        if (adapter == null) {
            Logger.warning("Bluetooth is not available");
            selectBranch(Case.NOT_AVAILABLE);
            return;
        }
        if (!adapter.isEnabled()) {
            Logger.info("Bluetooth is off");
            selectBranch(Case.OFF);
            return;
        }

        Logger.info("Bluetooth is already enabled");
        selectBranch(Case.ON);
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    public enum Case {
        ON,
        OFF,
        NOT_AVAILABLE
    }
}
