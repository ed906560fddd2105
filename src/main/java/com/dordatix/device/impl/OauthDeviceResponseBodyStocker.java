/*
 * Reads and writes the inherited body field of an OAuthDeviceResponse for the "body" key
 * registered in updateSetting; the key argument is not consulted, so it serves that one field.
 */
package com.dordatix.device.impl;

import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.Stocker;

class OauthDeviceResponseBodyStocker implements Stocker {
    public OauthDeviceResponseBodyStocker(){}


    @Override
    public final void stock(Object obj, Object value, MapperKey key) {
        ((OAuthDeviceResponse) obj).body = value;
    }


    @Override
    public final Object unstock(MapperKey key, Object obj) {
        return ((OAuthDeviceResponse) obj).body;
    }

}
