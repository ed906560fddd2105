package com.dordatix.base.peltavan.actions.parameters

import org.json.JSONObject

/**
 * The app id and raw payload of the push that asked for the refresh, if any; they take no part in
 * equality, so any two instances are equal and share one hash.
 */
class RefreshDataAction(val appId: String? = null, val rawPush: JSONObject? = null) : BaseDataAction()
