/*
 * Holds the newest sequence id seen per bridge and per home-and-module pair; the bridge action
 * handler fills both maps, and the push drop logic reads them and raises the module entries.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.peltavan.notifier.ModuleKey;

import java.util.HashMap;

public class PushSequenceIdManager {
    //  key is bridge_id
    public final HashMap<String, Integer> bridgeSequenceIds;
    // key is <home_id, module_id>
    public final HashMap<ModuleKey, Integer> moduleSequenceIds;

    public PushSequenceIdManager() {
        bridgeSequenceIds = new HashMap<>();
        moduleSequenceIds = new HashMap<>();
    }
}
