package com.dordatix.installer.wac;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.zallevex.R;
import com.dordatix.installer.block.pelberio.InstallAnimation;
import com.dordatix.installer.block.pelberio.PelbeRioStep;

/**
 * One display step of the WAC configuration, built from the WAC manager's raw step code.
 */
public class WacInstallStep extends PelbeRioStep {
    public WacInstallStep(int stepIndex, String key) {
        super(key, stepIndex, "WAC");
    }

    @Override
    @Nullable
    public final String getTitle(@NonNull Context context) {
        return context.getString(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Nullable
    @Override
    public final String getDescription(@NonNull Context context) {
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
        return new InstallAnimation(InstallAnimation.Type.INFINITE, true);
    }
}
