package com.dordatix.library.oauth.interfaces;

/*
 * Interface to implement in order to handle its own web server failures
 */
public interface WebServiceMsgWithFailCodeListener extends JSONWebServiceMsgListener
{
	/**
	 * Extends the JSON listener, so implementers must also provide onJsonMessage.
	 */
	public void onFailCode();
}
