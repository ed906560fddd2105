/*
 * Converts temperatures and labels them using the Unit given to the constructor. Unlike the
 * pressure, rain and wind formatters here, that field is final.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

import com.dordatix.base.model.user.Unit;
import com.dordatix.zallevex.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class TemperatureFormatter extends GraphFormatter {

    public final Unit unit;

    public TemperatureFormatter(Context context, Unit unit) {
        super(context);

        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        this.unit = unit;
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);
        nf.setMinimumIntegerDigits(1);
        nf.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    // units are matched by their declaration order
    @Override
    public final float convert(Float value) {
        // Ordinal 1 computes value × 9 / 5 + 32 with the F label, so 20 becomes 68.0 and -40 stays
        // -40.0; any other ordinal keeps the value, labelled C.
        switch (unit.ordinal()) {
            case 1:
                return ((float)value * 9.0f / 5.0f) + 32;
            default:
                return value;
        }
    }

    @Override
    public final String getUnit() {
        switch (unit.ordinal()) {
            case 1:
                return context.getString(R.string.GRP_UNIT_F);
            default:
                return context.getString(R.string.GRP_UNIT_C);
        }
    }
}
