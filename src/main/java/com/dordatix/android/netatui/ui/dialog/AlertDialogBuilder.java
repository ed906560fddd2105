/*
 * Holds everything a concrete dialog builder needs as public mutable fields: texts, items,
 * listeners, theme and cancelability. Subclasses turn those fields into a dialog through
 * createDialog and showDialog. Callers fill the fields directly or through the string-resource
 * setters, which resolve text at once against the builder's context. The subclass then reads the
 * fields when it builds the dialog.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;


public abstract class AlertDialogBuilder<T extends Dialog> {
    public final Context context;
    public int themeResId;
    public Drawable icon;
    public CharSequence title;
    public CharSequence message;
    public CharSequence footerText;
    public CharSequence[] items;
    /**
     * Starts at -1, below any valid item index.
     */
    public int checkedItem = -1;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener negativeListener;
    public String negativeText;
    public DialogInterface.OnClickListener neutralListener;
    public String neutralText;
    public String thirdText;
    public DialogInterface.OnClickListener extraListener;
    public DialogInterface.OnClickListener itemListener;
    public DialogInterface.OnClickListener cancelListener;
    public DialogInterface.OnDismissListener stateView;
    public DialogInterface.OnCancelListener wifiConfigurator;
    /**
     * Defaults to true, so a caller has to clear it to ask for a dialog that cannot be cancelled.
     */
    public boolean cancelable = true;


    /**
     * Resolves the text immediately with context.getString, which throws if the resource id does
     * not exist. The text and listener are stored as a pair for the subclass to read later.
     */
    public final void setNegativeButton(@StringRes int stringResId, DialogInterface.OnClickListener listener){
        this.negativeText = context.getString(stringResId);
        this.negativeListener = listener;
    }

    public final void setPositiveButton(@StringRes int stringResId, DialogInterface.OnClickListener listener){
        this.positiveText = context.getString(stringResId);
        this.positiveListener = listener;
    }

    public final void setTitle(@StringRes int stringResId){
        this.title = context.getString(stringResId);
    }

    public final void setMessage(@StringRes int stringResId){
        this.message = context.getString(stringResId);
    }

    /**
     * Builds the dialog from the fields above, without showing it.
     */
    public abstract T createDialog();

    /**
     * Builds the dialog and shows it.
     */
    public abstract T showDialog();

    /**
     * Every resource setter uses this context, so it must be non-null before any setter is called.
     */
    public AlertDialogBuilder(Context context) {
        this.context = context;
    }
}
