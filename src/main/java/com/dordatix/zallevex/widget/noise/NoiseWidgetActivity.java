/*
 * Noise widget configuration screen: SingleDataWidgetActivity does all the work, and dataType
 * fixes the requested type to TYPE_NOISE.
 */
package com.dordatix.zallevex.widget.noise;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

public class NoiseWidgetActivity extends SingleDataWidgetActivity {
    @Override
    public @SingleDataWidgetConfiguration.Type
    int dataType() {
        return SingleDataWidgetConfiguration.TYPE_NOISE;
    }
}
