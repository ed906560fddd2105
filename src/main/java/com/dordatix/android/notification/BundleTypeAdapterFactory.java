package com.dordatix.android.notification;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lets Gson store the Bundle of a NotificationData as a JSON object. Strings, booleans, numbers
 * and nested bundles keep their value; any other value is stored as its string form. Numbers read
 * back as int when they are whole and fit, as long when whole, and as double otherwise.
 */
class BundleTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new BundleTypeAdapter();
    }

    private static final class BundleTypeAdapter extends TypeAdapter<Bundle> {

        @Override
        public void write(final JsonWriter out, final Bundle bundle) throws IOException {
            if (bundle == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (String key : bundle.keySet()) {
                out.name(key);
                final Object value = bundle.get(key);
                if (value == null) {
                    out.nullValue();
                } else if (value instanceof Bundle) {
                    write(out, (Bundle) value);
                } else if (value instanceof Boolean) {
                    out.value((Boolean) value);
                } else if (value instanceof Number) {
                    out.value((Number) value);
                } else {
                    out.value(value.toString());
                }
            }
            out.endObject();
        }

        @Override
        public Bundle read(final JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            final Bundle bundle = new Bundle();
            in.beginObject();
            while (in.hasNext()) {
                final String key = in.nextName();
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        bundle.putString(key, null);
                        break;
                    case BEGIN_OBJECT:
                        bundle.putBundle(key, read(in));
                        break;
                    case BOOLEAN:
                        bundle.putBoolean(key, in.nextBoolean());
                        break;
                    case NUMBER:
                        putNumber(bundle, key, in.nextString());
                        break;
                    case STRING:
                        bundle.putString(key, in.nextString());
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return bundle;
        }

        private static void putNumber(final Bundle bundle, final String key, final String number) {
            try {
                final long whole = Long.parseLong(number);
                if (whole >= Integer.MIN_VALUE && whole <= Integer.MAX_VALUE) {
                    bundle.putInt(key, (int) whole);
                } else {
                    bundle.putLong(key, whole);
                }
            } catch (NumberFormatException e) {
                bundle.putDouble(key, Double.parseDouble(number));
            }
        }
    }
}
