/*
 * Empty abstract base, parameterised by a KitData subtype, that declares no members.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.model.KitData;

public abstract class BaseKitCreator<T extends KitData> {

}
