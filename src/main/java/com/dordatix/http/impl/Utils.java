/*
 * Copies headers between okhttp Headers and plain string maps, in both directions.
 */
package com.dordatix.http.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

/**
 * Converts between okhttp headers and maps
 */
final class Utils
{
	public static HashMap<String, String> toMap(Headers headers)
	{
		HashMap<String, String> map = new HashMap<>();
		for (int i = 0, size = headers.size(); i < size; i++)
		{
			// Headers can repeat a name; each later value overwrites the earlier one, so only the
			// last of any duplicates survives in the map.
			map.put(headers.name(i), headers.value(i));
		}
		return map;
	}

	public static Headers toHeaders(Map<String, String> headersMap)
	{
		Headers.Builder b = new Headers.Builder();
		// A null map yields empty Headers rather than an exception.
		if (headersMap != null)
		{
			Set<Map.Entry<String, String>> entrySet = headersMap.entrySet();
			for (Map.Entry<String, String> entry : entrySet)
			{
				b.add(entry.getKey(), entry.getValue());
			}
		}
		return b.build();
	}
}
