/*
 * Copies a text into a new builder and, for each URLSpan in it, colors the same range. When a
 * handler is given, it also adds a clickable span there that logs the URL and passes it to that
 * handler.
 */
package com.dordatix.zallevex.ui;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dordatix.zallevex.install.hardware.error.ErrorLinkClickHandler;
import com.dordatix.logger.Logger;

public final class SpannableLink {

    @NonNull
    public static SpannableStringBuilder applyLinkStyle(@NonNull CharSequence text, @ColorInt int linkTextColor, final ErrorLinkClickHandler listener) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        final URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);

        if (spans != null && spans.length > 0) {
            for (URLSpan span : spans) {
                final String url = span.getURL();
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);

                if (listener != null) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Logger.p(" url:" + url);
                            listener.openUrl(url);
                        }
                    };
                    ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(linkTextColor);
                ssb.setSpan(linkColorSpan, start, end, 0);
            }
        }
        return ssb;
    }

    public static class URLSpanNoUnderline extends ForegroundColorSpan {

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        protected URLSpanNoUnderline() {
            super(0);
        }
    }
}
