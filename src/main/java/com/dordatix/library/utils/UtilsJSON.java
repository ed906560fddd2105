/*
 * Null-tolerant JSON helpers: each returns null instead of throwing when input is missing, the
 * text "null" or unparseable, and logs the failure. Byte bodies are decoded as UTF-8 and handed to
 * parseJsonObject.
 */
package com.dordatix.library.utils;

import com.dordatix.library.utils.log.Log;

import org.json.JSONObject;

public class UtilsJSON
{
	public static String getStringOrNull(JSONObject json, String fieldName)
	{
		String res = null;

		// A null object or an absent field returns null without logging.
		if( json != null &&  json.has(fieldName))
		{
			try
			{
				res = json.getString(fieldName);
			}
			catch (Exception e)
			{
				Log.d(e);
			}
		}
		return res;
	}

	public static JSONObject parseJsonObjectFromBytes(byte[] responsebody)
	{
		JSONObject responseJson = null;
		try
		{
			if (responsebody != null)
			{
				// If decoding fails, the empty string is parsed, which fails and yields null.
				String responseAsString = "";
				try
				{
					responseAsString = new String(responsebody, "UTF-8");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				responseJson = parseJsonObject(responseAsString);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return responseJson;
	}

	public static JSONObject parseJsonObject(String responseAsString)
	{
		// A body that is exactly the word "null" returns null before any parse attempt.
		if (responseAsString == null || responseAsString.equals("null"))
			return null;
		try
		{
			return new JSONObject(responseAsString);
		}
		catch (Exception e)
		{
			e.getMessage();
			Log.d(e);
		}
		return null;
	}
}
