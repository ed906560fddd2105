package com.dordatix.wacmanager.ui;

public interface ProductPickerContract
{
    /**
     * Marker interface. ProductPickerDialog casts it to ProductPickerPresenterImpl.
     */
    public interface Presenter
    {
    }

    /**
     * Marker interface. The presenter casts it to ProductPickerDialog.DialogView to reach the dialog.
     */
    public interface View
    {
    }
}
