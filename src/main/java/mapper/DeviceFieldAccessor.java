package mapper;

import com.dordatix.api.error.AuthError;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.device.impl.OAuthDeviceResponse;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Reads or writes one field of an OAuthDeviceResponse while the device token response is mapped.
 * The kind picks the field and the direction: 0x10/0x15 status, 0x16/0x17 time server,
 * 0x18/0x19 error, 0x1a/0x1b access token, 0x11/0x12 expires in, 0x13/0x14 scopes, the first of
 * each pair setting and the second getting. A target or value of another type throws
 * ClassCastException.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DeviceFieldAccessor implements StockerSetter, StockerGetter {
    public final int kind;

    public DeviceFieldAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public void set(Object target, Object value) {
        OAuthDeviceResponse response = (OAuthDeviceResponse) target;
        switch (kind) {
            case 0x10:
                response.status = (String) value;
                break;
            case 0x16:
                response.timeServer = (Long) value;
                break;
            case 0x18:
                response.error2 = (AuthError) value;
                break;
            case 0x1a:
                response.accessToken = (String) value;
                break;
            case 0x11:
                response.expiresIn = (Long) value;
                break;
            case 0x13:
                response.scopes = (ImmutableList<AuthScope>) value;
                break;
            default:
                throw new IllegalStateException("Not a setter kind: " + kind);
        }
    }

    @Override
    public Object get(Object target) {
        OAuthDeviceResponse response = (OAuthDeviceResponse) target;
        switch (kind) {
            case 0x15:
                return response.status;
            case 0x17:
                return response.timeServer;
            case 0x19:
                return response.error2;
            case 0x1b:
                return response.accessToken;
            case 0x12:
                return response.expiresIn;
            case 0x14:
                return response.scopes;
            default:
                throw new IllegalStateException("Not a getter kind: " + kind);
        }
    }
}
