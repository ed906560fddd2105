/*
 * Base for ZalleVex actions; its protected constructor leaves the station id null.
 */
package com.dordatix.base.weatherstation.peltavan.action.zallevex;

import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;

public class ZalleVexBaseAction extends WeatherStationBaseAction {

    protected ZalleVexBaseAction() {
        super(null);
    }
}
