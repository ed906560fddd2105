/*
 * Reads screen configuration and display metrics for classification and diagnostics. isTablet
 * compares the smallest width in dp against a limit that the theme can override. getScreenInfo
 * gathers size, density and dimension figures into an ordered map of strings, and logScreenInfo
 * prints that map one line per entry. Both the tablet check and the info gathering throw
 * IllegalStateException on a null context.
 */
package com.dordatix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.dordatix.zallevex.R;

import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.Map;

public class UtilsScreen
{
	public static boolean isTablet(Context context)
	{
		if (context == null)
			throw new IllegalStateException("applicationContext should be set in UtilsScreen");

		Configuration config = context.getResources().getConfiguration();
		
		// smallestScreenWidthDp stays the same across rotations, so the result does not flip with
		// orientation.
		int lowestDisplayDp = config.smallestScreenWidthDp;
		
		// limit used when the theme does not define tablet_smallest_sceeen_size_limit
		final int TABLET_BY_DEFAULT_DP_WIDTH = 534;
		
		TypedValue typedvalueattr = new TypedValue();
		// When the theme defines the attribute, its resolved data replaces the 534 default and is
		// compared directly with the smallest width.
		boolean resolved = context.getTheme().resolveAttribute(R.attr.tablet_smallest_sceeen_size_limit, typedvalueattr, true);
		final int tabletLimit = resolved ? typedvalueattr.data : TABLET_BY_DEFAULT_DP_WIDTH;
		
		// The test is strict: with the default, 535 dp is a tablet and 534 dp is not.
		if (lowestDisplayDp > tabletLimit)
		{
			return true;
		}

		return false;
	}

	public static LinkedHashMap getScreenInfo(Context context)
	{
		
		
		if (context == null)
			throw new IllegalStateException("applicationContext should be set in UtilsScreen");

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Configuration config = context.getResources().getConfiguration();
		
		// A LinkedHashMap keeps insertion order, so the logged lines follow the order of the puts
		// below.
		LinkedHashMap<String, String> infos = new LinkedHashMap<String, String>();
		
		infos.put("smallestScreenWidthDp",String.valueOf(config.smallestScreenWidthDp));
		
		String screen_size_qualificator = null;
		// The mask keeps only the size bits of screenLayout; any other value, such as undefined,
		// is reported as "unknown".
		int sizeGroup = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		if (sizeGroup == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			screen_size_qualificator = "large";
		}
		else if (sizeGroup == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			screen_size_qualificator = "normal";
		}
		else if (sizeGroup == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			screen_size_qualificator = "small";
		}
		else if (sizeGroup == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			screen_size_qualificator = "xlarge";
		}
		else 
		{
			screen_size_qualificator = "unknown";
		}
		
		infos.put("screen_size_qualificator", screen_size_qualificator);

		
		// Checks densityDpi against multiples of DENSITY_DEFAULT (160): 640 xxxhdpi, 480 xxhdpi,
		// 320 xhdpi, 240 hdpi, then DENSITY_TV tvdpi, 160 mdpi and 120 ldpi. Any other value, e.g.
		// 420, gives "420(unknown)".
		String dpi_xqualifier = new StringBuilder().append(String.valueOf(dm.densityDpi)).append("(").append((dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT * 4) ? "xxxhdpi" : ((dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT * 3) ? "xxhdpi" : ((dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT * 2) ? "xhdpi" : ((dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT * 1.5) ? "hdpi" : ((dm.densityDpi == DisplayMetrics.DENSITY_TV) ? "tvdpi" : ((dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT) ? "mdpi" : ((dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT * 0.75) ? "ldpi" : "unknown"))))))).append(")").toString();
		
		infos.put("metrics_densityDpi", dpi_xqualifier);
		
		infos.put("metrics_widthPixels", String.valueOf(dm.widthPixels));
		infos.put("metrics_heightPixels_w_status_bar", String.valueOf(dm.heightPixels));
		infos.put("screenHeightDp", String.valueOf(config.screenHeightDp));
		infos.put("screenWidthDp", String.valueOf(config.screenWidthDp));

		
		return infos;
	}
	
	public static void logScreenInfo(Activity activity)
	{
		LinkedHashMap<String, String> infos = getScreenInfo(activity);
		
		for (Map.Entry<String, String> entry : infos.entrySet())
		{
			Formatter infos_f = new Formatter();
			// Key and value are left-aligned in fixed widths of 70 and 46 characters, so the rows
			// line up in logcat.
			Log.i("UtilsScreen", infos_f.format("|key:%-70s|value:%-46s|", entry.getKey(), entry.getValue()).toString());
			infos_f.close();
		}
	}
}
