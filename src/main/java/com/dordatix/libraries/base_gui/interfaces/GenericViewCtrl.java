/*
 * Deprecated abstract base whose constructor takes an Activity but keeps nothing from it.
 */
package com.dordatix.libraries.base_gui.interfaces;

import android.app.Activity;

@Deprecated
public abstract class GenericViewCtrl extends IGenericViewCtrl {
    public GenericViewCtrl(Activity activity) {}
}
