/*
 * Converts wind speeds and picks their unit label from the ordinal of the WindUnit held in unit,
 * which has to be assigned before use. The default branch returns the value as given and labels it
 * km/h.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

import com.dordatix.base.model.user.WindUnit;
import com.dordatix.graph.utils.UnitUtils;
import com.dordatix.zallevex.R;

public class WindFormatter extends GraphFormatter {

    public WindUnit unit;
    //WARNING: no default values
    public WindFormatter(Context context) {
        super(context);
    }

    // units are matched by their declaration order
    @Override
    public final float convert(Float value) {
        // Ordinal 1 divides by 1.609344 (mph: 100 becomes about 62.14), ordinal 2 divides by 3.6
        // (m/s: 36 becomes 10), ordinal 3 maps through UnitUtils.toLevel (Bft), and ordinal 4
        // multiplies by 0.54 (knots: 100 becomes 54).
        switch (unit.ordinal()) {
            case 1:
                return value / 1.609344f;
            case 2:
                return value / 3.6f;
            case 3:
                return UnitUtils.toLevel(value);
            case 4:
                return value * 0.54f;
            default:
                return value;
        }
    }

    @Override
    public final String getUnit() {
        switch (unit.ordinal()) {
            case 1:
                return context.getString(R.string.GRP_UNIT_MPH);
            case 2:
                return context.getString(R.string.GRP_UNIT_MS);
            case 3:
                return context.getString(R.string.GRP_UNIT_BFT);
            case 4:
                return context.getString(R.string.GRP_UNIT_KT);
            default:
                return context.getString(R.string.GRP_UNIT_KMH);
        }
    }
}
