/*
 * Bundles the picker's AlertDialog, its content view, the presenter and the configuration. The
 * constructor builds a non-cancelable dialog around a ProductPickerView, and routes the cancel
 * button and cancel events to listeners that report an empty pick. It also builds a DialogView
 * that the presenter uses to reach this dialog. close() ends a picking session.
 */
package com.dordatix.wacmanager.ui;

import android.app.AlertDialog;

import app.callbacks3.CallbackAdapter;
import com.dordatix.wacmanager.WacConfiguration;

class ProductPickerDialog
{
    public final WacConfiguration configuration;
    public final ProductPickerContract.Presenter presenter;
    public final ProductPickerContract.View view;
    public final ProductPickerView pickerView;
    public final AlertDialog alertDialog;

    public CallbackAdapter callback;

    public ProductPickerDialog(ProductPickerActivity context, ProductPickerContract.Presenter presenter, WacConfiguration configuration)
    {
        this.presenter = presenter;
        this.configuration = configuration;

        {
            pickerView = new ProductPickerView(context, null);
            pickerView.setListener(new PickerListener(this));
        }

        {
            alertDialog = new AlertDialog.Builder(context)
                    .setView(pickerView)
                    .setNegativeButton(android.R.string.cancel, new PickerNegativeClickListener(this))
                    .setOnCancelListener(new PickerCancelListener(this))
                    .setCancelable(false)
                    .create();
        }

        view = new DialogView(this);
    }

    /**
     * Order matters: callback and the presenter's view are cleared first, so the stopPicking call
     * below finds no view. It then neither broadcasts again nor calls close() back; it only stops
     * polling and resets Wi-Fi before the dialog is dismissed.
     */
    public final void close()
    {
        callback = null;

        ProductPickerPresenterImpl presenterImpl = (ProductPickerPresenterImpl) presenter;
        if (presenterImpl.view == view)
        {
            presenterImpl.view = null;
        }
        presenterImpl.stopPicking();

        {
            alertDialog.dismiss();
        }
    }

    static class DialogView implements ProductPickerContract.View
    {
        public final ProductPickerDialog dialog;

        public DialogView(ProductPickerDialog dialog)
        {
            this.dialog = dialog;
        }
    }
}
