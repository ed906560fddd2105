/*
 * Callback asked whether it should intercept an error; WebServiceCtrl holds these weakly.
 */
package com.dordatix.library.oauth.interfaces;

public interface ErrorInterceptListener
{
	public abstract boolean shouldIntercept();
}
