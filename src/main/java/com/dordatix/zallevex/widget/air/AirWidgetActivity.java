/*
 * Single-data widget configuration activity whose data type is fixed at 4.
 */
package com.dordatix.zallevex.widget.air;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetActivity;

public class AirWidgetActivity extends SingleDataWidgetActivity {

	@Override
	public int dataType() {
		return 4;
	}
}
