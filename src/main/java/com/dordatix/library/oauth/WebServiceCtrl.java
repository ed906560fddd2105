package com.dordatix.library.oauth;

import com.dordatix.base.tools.RefreshTokenInterface;
import com.dordatix.library.oauth.interfaces.ErrorInterceptListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

/*
 * Controller class for all the web services and websites access
 */
public class WebServiceCtrl
{
	// Instance of the class
	public static WebServiceCtrl								instance					= null;

	/**
	 * Must be set before getDevice, getUser or getSecondaryUser, which dereference it.
	 */
	public static WebServiceParameters_t						parameters;

	/**
	 * Weak references let listeners be garbage collected without being removed; entries may hold
	 * cleared references.
	 */
	public static HashSet<WeakReference<ErrorInterceptListener>>	listeners				= new HashSet<WeakReference<ErrorInterceptListener>>();

	public static NAOAuthDevice									device;

	public static NAOAuthUser									user;

	public static NAOAuthUser									secondaryUser;

	public static RefreshTokenInterface						refreshTokenStore;

	/*
	 * Get the device singleton, creates it if needed
	 * 
	 * @return device
	 */
	public static NAOAuthDevice getDevice()
	{
		if (device == null)
		{
			// Weather station and thermostat apps share NAOAuthDevice; every other app type gets
			// CMNAOAuthDevice.
			if(parameters.appType.isWeatherStation() || parameters.appType.isThermostat())
				device  = new NAOAuthDevice(null);
			else
				device = new CMNAOAuthDevice();
		}

		return device;
	}

	/*
	 * Get the user singleton, creates it if needed
	 * 
	 * @return user
	 */
	public static NAOAuthUserBase getUser()
	{
		if (user == null)
		{
			if(parameters.appType.isWeatherStation())
				user = new NAOAuthUser(0);
			else if (parameters.appType.isThermostat())
				user = new TSNAOAuthUser(0);
			else
				user = new CMNAOAuthUser(0);

		}
		return user;
	}
	
	/**
	 * Same app type dispatch as getUser, but built with 2 instead of 0.
	 */
	public static NAOAuthUserBase getSecondaryUser()
	{
		if (secondaryUser == null)
		{
			if(parameters.appType.isWeatherStation())
				secondaryUser = new NAOAuthUser(2);
			else if (parameters.appType.isThermostat())
				secondaryUser = new TSNAOAuthUser(2);
			else
				secondaryUser = new CMNAOAuthUser(2);

		}
		return secondaryUser;
	}

	/**
	 * The authentication that requests are made with: the user's, created if needed.
	 */
	public final NAOAuth getAuth()
	{
		return getUser();
	}

	/*
	 * Get the instance singleton, creates it if needed
	 * 
	 * @return instance
	 */
	public static WebServiceCtrl getInstance()
	{
		if (instance == null)
			instance = new WebServiceCtrl();

		return instance;
	}

	public static void removeErrorInterceptListener(ErrorInterceptListener listener)
	{
		for (Iterator<WeakReference<ErrorInterceptListener>> iterator = listeners.iterator(); iterator.hasNext();)
		{
			WeakReference<ErrorInterceptListener> l = iterator.next();
			// Matches by identity, and stops after the first match.
			if (l.get() != null && l.get() == listener)
			{
				iterator.remove();
				break;
			}
		}

		// Second pass purges entries whose listener has already been collected.
		for (Iterator<WeakReference<ErrorInterceptListener>> iterator = listeners.iterator(); iterator.hasNext();)
		{
			WeakReference<ErrorInterceptListener> l = iterator.next();
			if (l.get() == null)
			{
				iterator.remove();
			}
		}
	}

}
