/*
 * Listener that receives a parsed JSON object together with an int.
 */
package com.dordatix.library.oauth.interfaces;

import org.json.JSONObject;

public interface JSONWebServiceMsgListener extends WebServiceMsgListenerBase
{
 public abstract void onJsonMessage(JSONObject paramJSONObject, int paramInt);
}
