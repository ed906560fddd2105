/*
 * Makes payloads while JSON is read: parsing starts from a fresh builder that the registered keys
 * fill, and ends with buildSanitized, which fails when home or timestamp is missing.
 */
package com.dordatix.base.kit.push;

import com.dordatix.mapper.ObjectMapper;

public class EmbeddedJsonPushMapper extends ObjectMapper {
    public EmbeddedJsonPushMapper(Class cls) {
        super(cls);
    }

    @Override
    public Object onBeginParse() {
        return new AutoValue_EmbeddedJsonPushPayload.Builder();
    }

    @Override
    public Object onEndParse(Object o) {
        return ((EmbeddedJsonPushPayload.Builder)o).buildSanitized();
    }
}
