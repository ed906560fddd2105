package com.dordatix.base.weatherstation.peltavan.action.zallevex.actions;

import com.dordatix.base.weatherstation.peltavan.action.zallevex.ZalleVexBaseAction;

/**
 * The action to change the home coach profile
 */
public class SetZalleVexProfileAction extends ZalleVexBaseAction {

}
