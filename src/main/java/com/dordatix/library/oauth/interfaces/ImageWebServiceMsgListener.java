/*
 * Listener notified of an image message, with no data passed.
 */
package com.dordatix.library.oauth.interfaces;

public interface ImageWebServiceMsgListener extends WebServiceMsgListenerBase
{
	public void onImageMessage();

}
