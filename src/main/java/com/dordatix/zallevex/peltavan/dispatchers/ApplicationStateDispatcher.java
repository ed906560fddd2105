/*
 * Dispatcher fixed to HCApplicationState, adding nothing to SimpleDispatcher's behavior.
 */
package com.dordatix.zallevex.peltavan.dispatchers;

import com.dordatix.zallevex.peltavan.models.HCApplicationState;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class ApplicationStateDispatcher extends SimpleDispatcher<HCApplicationState>{
}
