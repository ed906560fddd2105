/*
 * Turns a list of devices into one ProductInfo per device, each built from that device's last
 * setup, keeping the input order.
 */
package com.dordatix.zallevex.rating;

import androidx.annotation.Nullable;

import com.dordatix.android.feedbackcenter.ProductInfo;
import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class RatingUtils {

    public static ArrayList<ProductInfo> buildProductInfos(@Nullable ImmutableList<ZalleVex> coaches) {
        ArrayList<ProductInfo> ret = new ArrayList<>();
        // A null list gives an empty list rather than null, e.g. null in, size 0 out.
        if (coaches != null) {
            for (ZalleVex coach : coaches) {
                ret.add(new ProductInfo(coach.getLastSetup()));
            }
        }

        return ret;
    }

}
