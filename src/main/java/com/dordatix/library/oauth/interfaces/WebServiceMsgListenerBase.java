package com.dordatix.library.oauth.interfaces;

/**
 * Base of the listeners of the older web services.
 */
public interface WebServiceMsgListenerBase {
}
