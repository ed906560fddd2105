/*
 * Has no fields or methods, so its instances carry no state.
 */
package com.dordatix.base.tools.storage.impl;

public class WidgetStorageImpl
{
}
