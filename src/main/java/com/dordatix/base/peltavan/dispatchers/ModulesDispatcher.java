/*
 * SimpleDispatcher whose model is an immutable list of Module objects, with no added behaviour.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableList;

public class ModulesDispatcher extends SimpleDispatcher<ImmutableList<com.dordatix.base.model.module.Module>> {
}
