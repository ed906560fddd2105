/*
 * SimpleDispatcher typed to a single Module, adding no behaviour of its own.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class ModuleDispatcher extends SimpleDispatcher<com.dordatix.base.model.module.Module> {
}
