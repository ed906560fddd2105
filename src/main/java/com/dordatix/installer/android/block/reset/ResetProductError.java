/*
 * Reset failure that carries its step: step 3 gives the message "Reset error at step 3".
 */
package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.block.pelberio.error.PelbeRioError;

public class ResetProductError extends PelbeRioError {
    public ResetProductError(int stepError) {
        super(stepError, "Reset error at step "+stepError);
    }
}
