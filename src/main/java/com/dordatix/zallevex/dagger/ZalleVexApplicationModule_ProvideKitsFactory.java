package com.dordatix.zallevex.dagger;

import com.dordatix.android.kit.zallevex.ZallevexKit;
import com.dordatix.base.kit.Kit;
import com.google.common.collect.ImmutableList;

import dagger.internal.Preconditions;

import java.util.List;

public final class ZalleVexApplicationModule_ProvideKitsFactory
{
    /**
     * Returns an immutable one-element list that holds only the Zallevex kit. Any further kit has
     * to be added to this builder.
     */
    public static List<Kit<?>> provideKits(
        ZalleVexApplicationModule instance, ZallevexKit mZallevexKit)
    {
        ImmutableList<Kit<?>> kits = new ImmutableList.Builder<Kit<?>>()
                .add(mZallevexKit)
                .build();
        Preconditions.checkNotNull(kits);
        return kits;
    }
}
