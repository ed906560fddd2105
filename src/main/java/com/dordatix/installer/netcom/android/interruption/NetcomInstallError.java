package com.dordatix.installer.netcom.android.interruption;

import com.dordatix.installer.block.pelberio.error.PelbeRioError;

public class NetcomInstallError extends PelbeRioError {
    /**
     * Both arguments are passed unchanged to PelbeRioError.
     */
    public NetcomInstallError(int i, String str) {
        super(i, str);
    }
}
