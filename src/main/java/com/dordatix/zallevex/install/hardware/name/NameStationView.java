/*
 * LinearLayout that holds the naming form. submitName checks the entered name, then either shows
 * the wrong-name dialog or asks the station API to rename the station.
 */
package com.dordatix.zallevex.install.hardware.name;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

class NameStationView extends LinearLayout
{
    public static final int defaultTag = 0;

    public NameStationControllerHolder controllerHolder;
    public EditText nameField;


    public NameStationView(Context context, AttributeSet attribs, int defStyle)
    {
        super(context, attribs, defStyle);
    }


    public final void submitName()
    {
        final NameStationControllerHolder holder = controllerHolder;

        // A submit before createView sets the holder does nothing.
        if (holder != null)
        {
            String name = nameField.getText().toString();

            // Accepts 1 to 30 characters. An empty name or a 31-character one shows the error and
            // sends no request.
            if (name.isEmpty()
                || name.length() > 30)
            {
                holder.controller.showWrongNameError();
            }
            else
            {
                NameStation contract = holder.controller.station;

                // A valid name typed before setStation does nothing.
                if (contract != null)
                {
                    contract.stationApi.renameStation(contract.stationName, name,
                            new NameStationRequestListener(contract));
                }
            }
        }
    }
}
