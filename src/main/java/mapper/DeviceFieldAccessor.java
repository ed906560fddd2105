package mapper;

import com.dordatix.api.error.AuthError;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.device.impl.OAuthDeviceResponse;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.google.common.collect.ImmutableList;

/**
 * Reads or writes one field of an OAuthDeviceResponse while the device token response is mapped.
 * The kind picks the field and the direction: 0x10/0x15 status, 0x16/0x17 time server,
 * 0x18/0x19 error, 0x1a/0x1b access token, 0x11/0x12 expires in, 0x13/0x14 scopes, the first of
 * each pair setting and the second getting; and of the device client's other answers, on their
 * builders (setting) and values (getting): 4/5 installed, 6/7 home empty, 8/9 reset next install,
 * 10/11 access to the home, 12/13 home support of a DeviceInstalledResponse, 0xe/0xf the URL of a
 * FirmwareInfo. A target or value of another type throws ClassCastException.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DeviceFieldAccessor implements StockerSetter, StockerGetter {
    public final int kind;

    public DeviceFieldAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public void set(Object target, Object value) {
        switch (kind) {
            case 4:
                ((DeviceInstalledResponse.Builder) target).setInstalled((Boolean) value);
                return;
            case 6:
                ((DeviceInstalledResponse.Builder) target).setHomeEmpty((Boolean) value);
                return;
            case 8:
                ((DeviceInstalledResponse.Builder) target).setResetNextInstall((Boolean) value);
                return;
            case 10:
                ((DeviceInstalledResponse.Builder) target).setHasAccessToHome((Boolean) value);
                return;
            case 12:
                ((DeviceInstalledResponse.Builder) target).setDoesSupportHome((Boolean) value);
                return;
            case 0xe:
                ((FirmwareInfo.Builder) target).setFwUrl((String) value);
                return;
            default:
                break;
        }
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
        switch (kind) {
            case 5:
                return ((DeviceInstalledResponse) target).installed();
            case 7:
                return ((DeviceInstalledResponse) target).homeEmpty();
            case 9:
                return ((DeviceInstalledResponse) target).resetNextInstall();
            case 11:
                return ((DeviceInstalledResponse) target).hasAccessToHome();
            case 13:
                return ((DeviceInstalledResponse) target).doesSupportHome();
            case 0xf:
                return ((FirmwareInfo) target).getFwUrl();
            default:
                break;
        }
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
