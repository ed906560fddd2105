package com.dordatix.wacmanager.ui;

/**
 * Marker interface. The presenter casts it to ProductPickerDialog$1 to reach the dialog.
 */
public interface ProductPickerContract$View
{
}
