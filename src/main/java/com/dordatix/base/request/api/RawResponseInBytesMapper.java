/*
 * Mapper for byte arrays that writes them as URL-safe Base64 strings; ApiRequest checks for this
 * type and returns the raw response bytes without calling parse.
 */
package com.dordatix.base.request.api;

import java.io.IOException;
import android.util.Base64;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.mapper.Mapper;

public class RawResponseInBytesMapper implements Mapper<byte[]> {
    @Override
    public Class<byte[]> getReturnType() {
        return byte[].class;
    }

    @Override
    public byte[] parse(JsonReader reader) throws IOException {
        String raw = reader.toString();
        return Base64.decode(raw, Base64.URL_SAFE);
    }

    @Override
    public JsonWriter serialize(byte[] instance, JsonWriter writer) throws IOException {
        // Encoding uses the URL-safe alphabet, matching the flag used for decoding in parse.
        return writer.value(Base64.encodeToString(instance, Base64.URL_SAFE));
    }
}
