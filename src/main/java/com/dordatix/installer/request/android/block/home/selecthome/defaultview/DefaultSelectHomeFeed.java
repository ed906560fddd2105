/*
 * A position-keyed store shared by the select-home view and its adapter. viewTypes holds the
 * header (1) and create-home (2) markers, and homes holds homes. The total count is the sum of
 * both sizes, and each new entry is keyed by the current total.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.dordatix.base.model.home.Home;

class DefaultSelectHomeFeed {
    public final SparseIntArray viewTypes = new SparseIntArray();
    public final SparseArray<Home> homes = new SparseArray<>();

    public DefaultSelectHomeFeed() {
        // The total grows after each put, so the header lands at 0 and the create marker at 1,
        // which gives an empty list with two rows.
        viewTypes.put(this.getTotalCount(), 1);
        viewTypes.put(this.getTotalCount(), 2);
    }

    public final int getTotalCount() {
        return viewTypes.size() + this.homes.size();
    }
}
