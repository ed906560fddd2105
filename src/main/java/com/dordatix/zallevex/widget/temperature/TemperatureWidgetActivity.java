/*
 * A single-data widget activity whose only change is to report data type 1.
 */
package com.dordatix.zallevex.widget.temperature;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;

public class TemperatureWidgetActivity extends SingleDataWidgetActivity {

    @Override
    public int dataType() {
        return 1;
    }

}
