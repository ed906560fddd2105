/*
 * Object mapper whose parse target is a new OAuthDeviceResponse filled in place, so ending the
 * parse returns that same object.
 */
package com.dordatix.device.impl;

import com.dordatix.mapper.ObjectMapper;

public class OauthDeviceResponseMapper<T> extends ObjectMapper {
    @Override
    public final Object onEndParse(Object abuilder) {
        return (OAuthDeviceResponse) abuilder;
    }

    @Override
    public final Object onBeginParse() {
        return new OAuthDeviceResponse();
    }

    public OauthDeviceResponseMapper(Class<?> cls) {
        super(cls);
    }
}
