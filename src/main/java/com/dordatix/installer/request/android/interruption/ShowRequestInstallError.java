package com.dordatix.installer.request.android.interruption;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;

/**
 * Shows the RequestInstallError that the failing request block stored under
 * ShowPelbeRioError.errorParameter.
 */
public class ShowRequestInstallError extends ShowPelbeRioError {
}
