package com.dordatix.wacmanager.ui;

/**
 * Marker interface. ProductPickerDialog casts it to ProductPickerPresenterImpl.
 */
public interface ProductPickerContract$Presenter
{
}
