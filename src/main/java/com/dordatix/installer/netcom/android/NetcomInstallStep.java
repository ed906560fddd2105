/*
 * Supplies the localized texts and the animation that a PelbeRio install view shows for one Netcom
 * step, picked by the step index given to the constructor. The title and the animation change with
 * the index, while the description and hint are fixed strings. The error text differs only for
 * error code 29 on Android 15 and later, and otherwise matches the description.
 */
package com.dordatix.installer.netcom.android;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.zallevex.R;
import com.dordatix.installer.block.pelberio.InstallAnimation;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.PelbeRioError;

public class NetcomInstallStep extends PelbeRioStep {
    public NetcomInstallStep(String key, int stepIndex, String installCode) {
        super(key, stepIndex, installCode);
    }

    @Override
    @Nullable
    public final String getTitle(@NonNull Context context) {
        // Indices 1 to 3 fall through to the same searching title and 13 gets the reset title; any
        // other index, such as 7 for the challenge block or 21 for the Bluetooth close block, ends
        // at the configuring title below.
        switch (stepIndex) {
            case 1:
            case 2:
            case 3:
                return context.getString(R.string.LIA__NETCOM_STEP_SEARCHING_PRODUCT);
            case 13:
                return context.getString(R.string.LIA__INSTALL_STEP_RESET);
        }
        return context.getString(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Nullable
    @Override
    public final String getDescription(@NonNull Context context) {
        return context.getString(R.string.LIA__INSTALL_GTW_CONNECTION_PROBLEM);
    }

    @Nullable
    @Override
    public final String getErrorDescription(@NonNull Context context, @NonNull PelbeRioError install) {
        // Special case for a Bluetooth error on Android 15 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                && install.errorCode == 29) {
            return context.getString(R.string.LIA__ERROR_BLUETOOTH_ANDROID_TRY_DIFFERENT_SMARTPHONE);
        }
        // This is the same text that getDescription returns, so only the special case above
        // differs from it.
        return context.getString(R.string.LIA__INSTALL_GTW_CONNECTION_PROBLEM);
    }

    @Nullable
    @Override
    public final String getHint(@NonNull Context context) {
        return context.getString(R.string.LIA__INSTALL_WAITING_MESSAGE);
    }

    @NonNull
    @Override
    public final InstallAnimation getAnimation() {
        // Uses the same split as getTitle: steps 1 to 3 show the connection animation and every
        // other step shows the infinite one.
        switch (stepIndex) {
            case 1:
            case 2:
            case 3:
                return new InstallAnimation(InstallAnimation.Type.CONNECTION, true);
        }

        return new InstallAnimation(InstallAnimation.Type.INFINITE, true);
    }
}
