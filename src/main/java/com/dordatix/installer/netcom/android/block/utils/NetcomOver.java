/*
 * Hands one NetcomKit to ProvideParameter by wrapping it in a one-element immutable set from
 * Collections.singleton.
 */
package com.dordatix.installer.netcom.android.block.utils;

import com.dordatix.installer.block.utils.ProvideParameter;
import com.dordatix.netcom.NetcomKit;

import java.util.Collection;
import java.util.Collections;

public class NetcomOver extends ProvideParameter<NetcomKit> {
    public NetcomOver(NetcomKit netcomKit) {
        super(Collections.singleton(netcomKit));
    }
}
