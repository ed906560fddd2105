/*
 * Collects the service UUIDs that Android broadcasts for a set of pending Bluetooth devices, keeps
 * only the known ones, and reports the gathered map once. The listener, pendingDevices and
 * uuidsMap fields are set from outside. The receiver fills uuidsMap for each pending address and
 * calls finish() once every pending device has an entry. finish() unregisters the receiver when it
 * is registered, passes the map to the listener and resets the shared fields, so a later fetch
 * starts from empty state.
 */
package com.dordatix.lib_netcom_bt.uuid;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.dordatix.lib_netcom_bt.DeviceBt;
import com.dordatix.logger.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

public class UuidFetchMgr {
	public boolean                         fetchActive = false;
	/**
	 * Each received UUID is compared case-insensitively against these, both as received and with
	 * its bytes reversed.
	 */
	public static final String[] knownUuids = new String[]{
			"00000000-DECA-FADE-DECA-DEAFDECACAFF",
			"0000CAFE-C77F-11E2-8B8B-0800200C9A66"
	};

	public final Context context;
	public HashMap<String, DeviceBt> pendingDevices;
	public boolean receiverRegistered = false;
	public BTUUIDListener             listener;

	public DevicesUuidsMap uuidsMap;

	public interface BTUUIDListener {
		public void onUuidsFetched(DevicesUuidsMap map);
	}

	public UuidFetchMgr(Context context) {
		this.context = context;
	}


	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			final BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			final Parcelable[] extraUUids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);

			if (BluetoothDevice.ACTION_UUID.equals(action)) {
				final String deviceName = remoteDevice != null ? remoteDevice.getName() : null;
				final String deviceAddress = remoteDevice != null ? remoteDevice.getAddress() : null;

				// A null listener means no fetch is running, since finish() clears it, so
				// broadcasts that arrive late are dropped.
				if (UuidFetchMgr.this.listener == null){
					Logger.info("fetch is desactiveted, skip receive ...");
					return;
				}

				final LinkedList<String> uuidsRegister = new LinkedList<String>();
				if (extraUUids != null) {
					for (Parcelable pUuid : extraUUids) {
						uuidsRegister.add(pUuid.toString());
					}

					Logger.info("Received UUIDs for device id %s %s, UUIDs: %s"
							, deviceName
							, deviceAddress
							, uuidsRegister
					);
				} else {
					Logger.warn("Received UUIDs for device, UUIDs: NULL");
					Logger.info("Received UUIDs for device id %s %s, UUIDs: NULL"
							, deviceName
							, deviceAddress
					);
				}

				final LinkedList<String> sUuids = new LinkedList<String>();
				for (String uuid : uuidsRegister) {
					sUuids.add(uuid);
				}

				// pendingDevices must be set whenever the listener is. A broadcast without a
				// device extra has a null address and is skipped here.
				if (!UuidFetchMgr.this.pendingDevices.containsKey(deviceAddress)) {
					Logger.verbose("device %s is not pending, skip receive ...", deviceAddress);
					return;
				}

				// add to cache
				UuidFetchMgr.this.uuidsMap.uuidsByDevice.put(deviceAddress, filterUuids(sUuids));
				Logger.info("Updated UUID cash for %s, %s", deviceAddress, filterUuids(sUuids));

				// Completion is detected by count. A device that broadcasts twice overwrites its
				// entry, so each pending address counts once. A device with no known UUID still
				// adds an empty array. Example: with 3 pending devices, finish() runs on the third
				// distinct address.
				if(UuidFetchMgr.this.uuidsMap.uuidsByDevice.size() == pendingDevices.size()){
					Logger.info("all fetchedUuidsCache collected, lets notify listeners :) ");
					finish();
				} else {
					Logger.verbose("continue to waiting to others fetchedUuidsCache");
				}
			}
		}
	};

	/**
	 * Returns at once when no fetch is active, so a second call does not notify again.
	 */
	public final void finish() {
		// check if has listeners
		if(this.listener == null){
			return;
		}

		// unregister receiver
		if(this.receiverRegistered){
			// A failed unregister is only logged, so the state below is still reset.
			try {
				this.context.unregisterReceiver(this.receiver);
			} catch (Exception e){
				Logger.exception(e);
			}
			this.receiverRegistered = false;
		}

		// clear data
		final BTUUIDListener callback = this.listener;
		// The map and the pending set are cleared before the callback runs, while fetchActive and
		// the listener are reset only after it returns.
		final DevicesUuidsMap map = this.uuidsMap;
		this.uuidsMap = null;
		this.pendingDevices = null;

		// notify
		if(callback != null){
			callback.onUuidsFetched(map);
		}

		// clear cache var's
		this.fetchActive = false;
		this.listener = null;
	}

	/**
	 * Keeps only the known UUIDs of the given list.
	 * <p>
	 * Each UUID is first compared with its bytes reversed; if that form is in the known list, it is kept.
	 * Otherwise the UUID is compared as received (in lower case) and kept if it is in the known list.
	 * <p>
	 * NOTE: the known UUIDs are hardcoded in this class.
	 *
	 * @param unparcedUuids the UUIDs as strings
	 * @return the known UUIDs, without duplicates
	 */
	public static UUID[] filterUuids(LinkedList<String> unparcedUuids) {

		// Keeps the first-seen order and drops duplicates. A string that is not a UUID makes
		// UUID.fromString throw, and this method does not catch it.
		final Set<UUID> uuidSet = new LinkedHashSet<UUID>();
		for (String unparsedUuid : unparcedUuids) {
			unparsedUuid = unparsedUuid.toLowerCase();

			// Handle Raw UUIDs
			UUID pUUID = UUID.fromString(unparsedUuid);

			ByteBuffer bb = ByteBuffer.allocate(16);
			// The low 64 bits are written before the high 64 bits, both big-endian, and then both
			// are read back little-endian. The 16 bytes therefore come out fully reversed.
			// Example: a UUID ending in byte ff yields one starting with ff.
			bb.putLong(pUUID.getLeastSignificantBits()).putLong(pUUID.getMostSignificantBits());
			bb.rewind();
			// The order change affects only the reads that follow, not the writes above.
			bb.order(ByteOrder.LITTLE_ENDIAN);
			String osUuid = new UUID(bb.getLong(),bb.getLong()).toString();

			boolean found = false;
			for (String knownUuid : knownUuids) {
				if (found = knownUuid.equalsIgnoreCase(osUuid)) {
					break;
				}
			}

			if (found) {
				// On a reversed match the reversed form is stored, so the result holds the known
				// UUID whichever byte order it arrived in.
				uuidSet.add(UUID.fromString(osUuid));

			} else {

				found = false;
				for (String knownUuid : knownUuids) {
					if (found = knownUuid.equalsIgnoreCase(unparsedUuid)) {
						break;
					}
				}
				if (found) {
					uuidSet.add(UUID.fromString(unparsedUuid));
				}

			}
		}
		// Input with no known UUID yields an empty array, not null.
		return uuidSet.toArray(new UUID[uuidSet.size()]);
	}


}
