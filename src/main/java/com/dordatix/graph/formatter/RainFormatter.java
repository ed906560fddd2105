/*
 * Converts rain amounts and picks their unit label from the ordinal of the Unit held in unit,
 * which must be assigned before use.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

import com.dordatix.base.model.user.Unit;
import com.dordatix.zallevex.R;

public class RainFormatter extends GraphFormatter {

    public Unit unit;

    //WARNING: no default values
    public RainFormatter(Context context) {
        super(context);
    }

    // units are matched by their declaration order
    @Override
    public final float convert(Float value) {
        // Ordinal 1 divides by 25.4 and is labelled in inches, so 25.4 becomes 1.0; any other
        // ordinal keeps the value and the mm label.
        switch (unit.ordinal()) {
            case 1:
                return value / 25.4f;
            default:
                return value;
        }
    }

    @Override
    public final String getUnit() {
        switch (unit.ordinal()) {
            case 1:
                return context.getString(R.string.GRP_UNIT_IN);
            default:
                return context.getString(R.string.GRP_UNIT_MM);
        }
    }
}
