/*
 * SimpleDispatcher typed to a single Home, adding no behaviour of its own.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class HomeDispatcher extends SimpleDispatcher<Home> {
}
