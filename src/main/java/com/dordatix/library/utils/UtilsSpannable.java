/*
 * Turns the URL spans of styled text into clickable spans that pass the URL to a listener rather
 * than opening it. The link color can be applied in two ways, and the nested span class draws its
 * color with no underline.
 */
package com.dordatix.library.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.dordatix.interfaces.GenericListener;

public class UtilsSpannable
{
	/**
	 * A color span that also turns underlining off when the text is drawn.
	 */
	public static class URLSpanNoUnderline extends ForegroundColorSpan
	{
		public URLSpanNoUnderline(int color)
		{
			super(color);
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Works on a copy, so the Spanned passed in keeps its own URL spans. With a null linkColor no
	 * color span is added, whatever forceColor says.
	 */
	public static SpannableStringBuilder makeLinksClickable(final Spanned strBuilder, final Integer linkColor,
			boolean forceColor, final GenericListener<String> listener)
	{
		SpannableStringBuilder htmlWithClickableURL = new SpannableStringBuilder(strBuilder);
		final URLSpan[] urls = htmlWithClickableURL.getSpans(0, htmlWithClickableURL.length(), URLSpan.class);

		// replace each URL span by a clickable span forwarding the URL to the listener
		final int urlSize=urls.length;
		if (urlSize > 0)
		{
			for (final URLSpan url : urls)
			{
				final String urlString = url.getURL();

				// The range is read before removeSpan, because a removed span no longer reports
				// its start or end.
				int spanStart = htmlWithClickableURL.getSpanStart(url);
				int spanEnd = htmlWithClickableURL.getSpanEnd(url);

				htmlWithClickableURL.removeSpan(url);

				ClickableSpan clickableSpan = new ClickableSpan()
				{
					@Override
					public void onClick(View widget)
					{
						listener.onEvent(urlString);
					}
				};

				htmlWithClickableURL.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// forceColor adds a plain color span; otherwise the color span that turns off
				// underlining is used.
				if (forceColor && linkColor != null)
					htmlWithClickableURL.setSpan(new ForegroundColorSpan(linkColor), spanStart, spanEnd, 0);
				else if (linkColor != null)
					htmlWithClickableURL.setSpan(new URLSpanNoUnderline(linkColor), spanStart, spanEnd, 0);
			}
		}

		return htmlWithClickableURL;
	}
}
