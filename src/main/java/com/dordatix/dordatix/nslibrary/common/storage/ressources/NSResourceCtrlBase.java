/*
 * Abstract resource controller whose subclasses supply a storage key, held in
 * NABaseApp.resourceCtrl.
 */
package com.dordatix.dordatix.nslibrary.common.storage.ressources;

public abstract class NSResourceCtrlBase {
    public abstract String getStorageKey();
}
