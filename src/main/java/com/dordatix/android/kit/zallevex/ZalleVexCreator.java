/*
 * Kit creator for ZallevexData that only keeps the Android context and time server it is given, in
 * public final fields, and adds no behaviour of its own.
 */
package com.dordatix.android.kit.zallevex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.base.kit.core.BaseKitCreator;
import com.dordatix.base.request.tools.TimeServer;

public class ZalleVexCreator extends BaseKitCreator<ZallevexData> {
    @NonNull
    public final Context context;
    @NonNull
    public final TimeServer timeServer;

    public ZalleVexCreator(@NonNull Context context, @NonNull TimeServer timeServer) {
        this.context = context;
        this.timeServer = timeServer;
    }
}
