/*
 * Forwards a tap on the submit button to the view's submitName, which checks the name and sends
 * the rename request.
 */
package com.dordatix.zallevex.install.hardware.name;

import android.view.View;

public final class NameStationSubmitListener implements View.OnClickListener
{
    public final NameStationView target;


    public NameStationSubmitListener(NameStationView target)
    {
        this.target = target;
    }


    public final void onClick(final View view)
    {
        this.target.submitName();
    }
}
