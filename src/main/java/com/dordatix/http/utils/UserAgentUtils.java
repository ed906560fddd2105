/*
 * Builds a User-Agent string from the app name, version name and build number, plus the Android
 * release, manufacturer and model, e.g. "ExampleApp(Demo/v1.2/34) Android(13/Maker/Model)".
 */
package com.dordatix.http.utils;

import android.os.Build;

public final class UserAgentUtils
{
	public static String buildUserAgent(String appName, int appBuild, String appVersionName)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ExampleApp(");
		sb.append(appName);
		sb.append("/");
		sb.append("v");
		sb.append(appVersionName);
		sb.append("/");
		sb.append(appBuild);

		sb.append(")");

		sb.append(" ");

		sb.append("Android(");
		sb.append(Build.VERSION.RELEASE);
		sb.append("/");
		sb.append(Build.MANUFACTURER);
		sb.append("/");
		sb.append(Build.MODEL);

		sb.append(")");

		return sb.toString();
	}
}
