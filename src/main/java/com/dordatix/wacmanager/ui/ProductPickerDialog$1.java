package com.dordatix.wacmanager.ui;

/**
 * Lets the presenter reach the owning dialog and its picker view.
 */
class ProductPickerDialog$1 implements ProductPickerContract$View
{
    public final ProductPickerDialog dialog;

    public ProductPickerDialog$1(ProductPickerDialog dialog)
    {
        this.dialog = dialog;
    }
}
