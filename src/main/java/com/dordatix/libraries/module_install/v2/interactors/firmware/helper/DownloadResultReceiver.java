/*
 * Handles download results by code: 3 reads "progress", 5 reads "error", and 4 reads "file_name"
 * and "md5", while any other code has no effect.
 */
package com.dordatix.libraries.module_install.v2.interactors.firmware.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class DownloadResultReceiver extends ResultReceiver {
    protected DownloadResultReceiver() {
        // With a null Handler, ResultReceiver delivers each result on the thread that calls send.
        super((Handler) null);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 3) {
            resultData.getInt("progress");
            throw null;
        } else if (resultCode == 5) {
            resultData.getString("error");
            throw null;
        } else if (resultCode == 4) {
            resultData.getString("file_name");
            resultData.getString("md5");
            throw null;
        }
    }
}
