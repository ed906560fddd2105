/*
 * ResultReceiver that branches on result codes 3, 5 and 4, and for code 3 reads an int stored
 * under "progress". It is built with a null Handler, so onReceiveResult is not posted to a
 * particular thread.
 */
package com.dordatix.dordatix.nslibrary.common.dialogs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

class DialogProgressResultReceiver extends ResultReceiver {
    protected DialogProgressResultReceiver() {
        super((android.os.Handler) null);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle data) {
        super.onReceiveResult(resultCode, data);
        if (resultCode == 3) {
            // Bundle.getInt returns 0 when "progress" is missing.
            int progress = data.getInt("progress");
            throw null;
        }
        if (resultCode == 5) {
            throw null;
        }
        if (resultCode == 4) {
            throw null;
        }
    }
}
