/*
 * Kit for ZallevexData that reports a single product, ZalleVex, and hands out the data notifier it
 * was built with.
 */
package com.dordatix.android.kit.zallevex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.request.tools.TimeServer;

import java.util.ArrayList;

public class ZallevexKit extends Kit<ZallevexData> {

    @NonNull
    public final ZallevexDataNotifier dataNotifier;

    /**
     * The context and time server go only into a new ZalleVexCreator passed to the Kit
     * constructor; the notifier is kept here and returned by getNotifier.
     */
    public ZallevexKit(@NonNull Context context, @NonNull ZallevexDataNotifier dataNotifier, @NonNull TimeServer timeServer) {
        super(new ZalleVexCreator(context, timeServer));
        this.dataNotifier = dataNotifier;
    }

    @Override
    @NonNull
    public final ZallevexDataNotifier getNotifier() {
        return dataNotifier;
    }

    @Override
    @NonNull
    public final ArrayList<ModuleType> getProducts() {
        // A new list is built on each call, so callers may change it freely. It always holds
        // exactly one entry, ZalleVex.
        ArrayList<ModuleType> products = new ArrayList<>();

        products.add(ModuleType.ZalleVex);

        return products;
    }
}
