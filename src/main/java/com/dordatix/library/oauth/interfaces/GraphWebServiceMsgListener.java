/*
 * Listener notified of a graph message, with no data passed.
 */
package com.dordatix.library.oauth.interfaces;

public interface GraphWebServiceMsgListener extends WebServiceMsgListenerBase
{
	void onGraphMessage();
}
