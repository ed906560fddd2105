/*
 * Submits the typed name on any editor action from the name field, whatever the action id or key
 * event, and always reports the action as handled.
 */
package com.dordatix.zallevex.install.hardware.name;

import android.view.KeyEvent;
import android.widget.TextView;

public final class NameStationEditorListener implements TextView.OnEditorActionListener
{
    public final NameStationView target;


    public NameStationEditorListener(NameStationView target)
    {
        this.target = target;
    }


    public final boolean onEditorAction(final TextView view, final int i, final KeyEvent keyEvent)
    {
        this.target.submitName();

        return true;
    }
}
