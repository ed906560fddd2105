package com.dordatix.library.oauth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebSettings;

import com.dordatix.library.utils.log.Log;
import com.dordatix.logger.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UtilsWeb
{
	/*
	 * Builds the user agent: app version, Android release, manufacturer, model, app label and the WebView user agent
	 */
	public static String getUserAgent(Context ctx)
	{
		// Stays as a fixed fallback when the WebView user agent cannot be read, so the final part
		// is never empty.
		String str = "";
		try
		{
			str = WebSettings.getDefaultUserAgent(ctx);
		}
		catch (Exception e)
		{
			Logger.l("WebSettings failed to retrieve user agent.");
			str = "Mozilla/5.0 AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		}

		// Both stay empty if the package lookup fails, giving e.g. "DordatixApp/v1. Android(...)
		// <ua>".
		String app = "";
		String label = "";
		try
		{
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			app += pi.versionCode;
			ApplicationInfo applicationInfo = ctx.getApplicationInfo();
			int stringId = applicationInfo.labelRes;
			// labelRes 0 means the label is no resource, so the literal nonLocalizedLabel is used
			// instead.
			label = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : ctx.getString(stringId);
		}
		catch (Exception e)
		{
			Log.d(e);
		}
		// Example: versionCode 42 yields "DordatixApp/v1.42
		// Android(<release>/<manufacturer>/<model>) <label> <ua>".
		return "DordatixApp/v1." + app + " Android(" + android.os.Build.VERSION.RELEASE + "/"
				+ android.os.Build.MANUFACTURER.toString() + "/" + android.os.Build.MODEL + ") " + label + " " + str;
	}

	/**
	 * Concatenate the parameter key-value hashmap in to an uri query string
	 */
	public static String buildQueryString(HashMap<String, String> params)
	{
		// Keys and values are UTF-8 URL-encoded; order follows HashMap iteration, so it is
		// unspecified. An empty map gives "".
		StringBuilder request = new StringBuilder();

		try
		{
			if (params.size() > 0)
			{
				boolean firstRequestParam = true;
				for (Map.Entry<String, String> param : params.entrySet())
				{
					if (firstRequestParam)
						firstRequestParam = false;
					else
						request.append("&");

					if (param.getValue() == null)
					{
						param.getKey();
						continue;
					}
					request.append(URLEncoder.encode(param.getKey(), "UTF-8"));
					request.append("=");
					request.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
		}
		catch (Throwable localThrowable)
		{
			// Turns the checked encoding exception, or a NullPointerException from a null map,
			// into an undeclared throw.
			throw sneakyThrow(localThrowable);
		}
		return request.toString();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred unchecked at the call site, so callers need no throws clause; returning
		// RuntimeException lets them write "throw".
		throw (T) thrown;
	}
}
