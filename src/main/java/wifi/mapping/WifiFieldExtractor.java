/*
 * Function that maps a Wifi object to its SSID; any other input fails the cast.
 */
package wifi.mapping;

import com.dordatix.installer.data.Wifi;

import java.util.function.Function;

public final class WifiFieldExtractor implements Function {
    @Override
    public Object apply(Object object) {
        return ((Wifi) object).getSsid();
    }
}
