/*
 * Humidity widget configuration screen: SingleDataWidgetActivity does all the work, and dataType
 * fixes the requested type to TYPE_HUMIDITY.
 */
package com.dordatix.zallevex.widget.humidity;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

public class HumidityWidgetActivity extends SingleDataWidgetActivity {
    @Override
    public @SingleDataWidgetConfiguration.Type
    int dataType() {
        return SingleDataWidgetConfiguration.TYPE_HUMIDITY;
    }
}
