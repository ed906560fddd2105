package com.dordatix.analytics.event;

import android.os.Bundle;

/**
 * One analytics event: a name, a code and its parameters. The parameters are one Bundle that the
 * callers reach as params, parameters, bundle, properties or extras.
 */
public class Event {

    public final String name;
    public final int code;

    public final Bundle params;
    public final Bundle parameters;
    public final Bundle bundle;
    public final Bundle properties;
    public final Bundle extras;

    public Event(final String name) {
        this(name, 1);
    }

    public Event(final String name, final int code) {
        this.name = name;
        this.code = code;
        this.params = new Bundle();
        this.parameters = params;
        this.bundle = params;
        this.properties = params;
        this.extras = params;
    }

    public final void addParam(final String key, final String value) {
        params.putString(key, value);
    }

    public final void addParameter(final String key, final String value) {
        params.putString(key, value);
    }

    public final void putInt(final String key, final int value) {
        params.putInt(key, value);
    }

    /**
     * Numbers and booleans keep their type; anything else is stored as its string form.
     */
    public final void putValue(final String key, final Object value) {
        if (value instanceof Integer) {
            params.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            params.putLong(key, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            params.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            params.putBoolean(key, (Boolean) value);
        } else {
            params.putString(key, value != null ? value.toString() : null);
        }
    }

    @Override
    public String toString() {
        return "Event{" + name + ", " + code + ", " + params + "}";
    }
}
