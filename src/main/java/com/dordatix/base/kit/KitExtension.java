/*
 * Base type for a kit extension, exposing a typed notifier and an initialize hook.
 */
package com.dordatix.base.kit;

import com.dordatix.base.model.ExtensionData;
import com.dordatix.peltavan.notifiers.Notifier;

public abstract class KitExtension<T extends ExtensionData> {

    public abstract Notifier<T> getNotifier();

    public abstract void initialize();
}
