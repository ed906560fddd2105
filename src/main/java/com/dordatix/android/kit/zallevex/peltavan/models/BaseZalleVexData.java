/*
 * Defines an immutable value holding a list of devices, built through an abstract Builder whose
 * concrete form is AutoValue_BaseZalleVexData.Builder; create() presets an empty list, so build()
 * succeeds with no further setter calls.
 */
package com.dordatix.android.kit.zallevex.peltavan.models;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.google.common.collect.ImmutableList;

public abstract class BaseZalleVexData {

    public abstract ImmutableList<ZalleVex> getZalleVexDevices();

    public static BaseZalleVexData.Builder create() {
        return new AutoValue_BaseZalleVexData.Builder()
                .setZalleVexDevices(ImmutableList.of());
    }

    public abstract static class Builder {
        public abstract BaseZalleVexData.Builder setZalleVexDevices(final ImmutableList<ZalleVex> zalleVexDevices);

        public abstract BaseZalleVexData build();
    }

}
