/*
 * Base for graph formatters. Each one holds a Context for looking up unit strings, and subclasses
 * supply the unit and may override the value conversion.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

public abstract class GraphFormatter {

    public final Context context;

    public GraphFormatter(Context context) {
        this.context = context;
    }

    public float convert(Float value) {
        // Returns the value unchanged; a null value throws NullPointerException when it is
        // unboxed.
        return value;
    }

    public String getPrefix() {
        return "";
    }

    public String getSuffix() {
        return "";
    }

    public abstract String getUnit();
}
