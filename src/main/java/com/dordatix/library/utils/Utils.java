/*
 * Renders bytes as lowercase hex, two digits each, so byte -1 becomes "ff"; null input gives null.
 */
package com.dordatix.library.utils;

import java.util.Locale;

public class Utils
{
	public static String toHexString(byte[] data)
	{
		if (data == null)
			return null;
		else
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < data.length; i++)
				sb.append(String.format(Locale.US, "%02x", data[i]));
			return sb.toString();
		}
	}
}
