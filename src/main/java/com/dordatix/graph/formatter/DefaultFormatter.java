/*
 * Formatter with an empty unit label; values, prefix and suffix stay as the base class gives them.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

public class DefaultFormatter extends GraphFormatter {
    public DefaultFormatter(Context context) {
        super(context);
    }

    @Override
    public final String getUnit() {
        return "";
    }
}
