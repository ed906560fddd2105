package com.dordatix.installer.request.android.interruption;

import com.dordatix.installer.block.pelberio.error.PelbeRioError;

public class RequestInstallError extends PelbeRioError {
    /**
     * Both arguments are passed unchanged to PelbeRioError.
     */
    public RequestInstallError(int i, String str) {
        super(i, str);
    }
}
