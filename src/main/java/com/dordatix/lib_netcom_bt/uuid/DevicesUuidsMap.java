/*
 * Maps each device address to its filtered UUIDs, and renders the map as text for logging.
 */
package com.dordatix.lib_netcom_bt.uuid;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DevicesUuidsMap {
	public final HashMap<String, UUID[]> uuidsByDevice = new HashMap<String, UUID[]>();

	@Override
	public final String toString(){

		int size = 0;
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String, UUID[]> pair : uuidsByDevice.entrySet()){
			sb.append("id");
			// The whole entry is appended as key=value with the array's default text. The size
			// printed counts UUIDs across all devices, not entries.
			sb.append(pair);
			if(pair.getValue() != null) {
				for (UUID uuid : pair.getValue()) {
					sb.append(',');
					sb.append(uuid.toString());
					size++;
				}
			}
		}

		sb.append(" size:");
		sb.append(size);

		return sb.toString();
	}
}
