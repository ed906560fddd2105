package com.dordatix.wacmanager.ui;

/**
 * Marker interface. The presenter casts it to ProductPickerDialog.DialogView to reach the dialog.
 */
public interface ProductPickerContract$View
{
}
