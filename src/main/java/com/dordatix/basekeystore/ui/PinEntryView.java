/*
 * Shared contract for code-entry widgets: each exposes a view and reports completion to one
 * listener.
 */
package com.dordatix.basekeystore.ui;

import android.view.View;

public interface PinEntryView
{
    interface Listener
    {
        void onComplete();
    }

    View getView();

    void setListener(PinEntryView.Listener listener);
}
