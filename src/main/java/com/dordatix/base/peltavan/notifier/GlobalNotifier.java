/*
 * ObjectNotifier typed to GlobalData; GlobalDispatcher takes it as its notifier.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.GlobalData;
import com.dordatix.peltavan.notifiers.ObjectNotifier;

public class GlobalNotifier extends ObjectNotifier<GlobalData> {
}
