/*
 * Guava function whose mode picks the conversion. Mode 0 turns a WiFi scan response entry into a
 * Wifi object, converting RSSI to a level and the security code to a security value. Any other
 * mode maps a module to its id.
 */
package wifi.mapping;

import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.netcom.android.block.search.NetcomScanWifi;
import com.dordatix.netcom.frames.NetcomWifiScanResponseFrame;
import com.google.common.base.Function;

public final class WifiScanMapper implements Function{

	public final int mode;
	
	public WifiScanMapper(int mode){
		
		this.mode = mode;
	}
	
    @Override
    public Object apply(Object input) {
    	
    	switch(mode){
    	
    	case 0:{
        NetcomWifiScanResponseFrame.WifiScanResponse response = (NetcomWifiScanResponseFrame.WifiScanResponse) input;

        // The RSSI goes through rssiToLevel and the security code through securityFromCode, while
        // the key type passes through unchanged.
        return new Wifi(response.getSSID(),
                NetcomScanWifi.rssiToLevel(response.getRssiSignalValue()),
                Wifi.securityFromCode(response.getSecurityMode()), response.getKeyType());
    	}
    	// Non-zero modes expect a Module input; a scan response here fails the cast with
    	// ClassCastException.
    	default: return ((com.dordatix.base.model.module.Module) input).getId();
    		
    	}
    	
    }
}
