/*
 * Deprecated abstract base class with no members, extended by GenericViewCtrl.
 */
package com.dordatix.libraries.base_gui.interfaces;

@Deprecated
public abstract class IGenericViewCtrl {
}
