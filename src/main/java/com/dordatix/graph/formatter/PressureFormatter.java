/*
 * Converts pressure values and picks their unit label from the ordinal of the PressureUnit held in
 * unit. That field must be assigned before either method is called.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.zallevex.R;

public class PressureFormatter extends GraphFormatter {

    public PressureUnit unit;
    //WARNING: no default values
    public PressureFormatter(Context context) {
        super(context);
    }

    // units are matched by their declaration order
    @Override
    public final float convert(Float value) {
        // Ordinal 1 multiplies by 0.02953, so 1000 becomes 29.53; ordinal 2 multiplies by
        // 0.7500617, so 1000 becomes about 750.06; any other ordinal returns the value as given.
        switch (unit.ordinal()) {
            case 1:
                return value * 0.02953f;
            case 2:
                return value * 0.7500617f;
            default:
                return value;
        }
    }

    @Override
    public final String getUnit() {
        // Ordinal 1 and any ordinal above 2 fall through to the inHg label.
        switch (unit.ordinal()) {
            case 0:
                return context.getString(R.string.GRP_UNIT_MBAR);
            case 2:
                return context.getString(R.string.GRP_UNIT_MMHG);
            default:
                return context.getString(R.string.GRP_UNIT_INHG);
        }
    }
}
