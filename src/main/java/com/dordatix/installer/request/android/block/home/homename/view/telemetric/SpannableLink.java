package com.dordatix.installer.request.android.block.home.homename.view.telemetric;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public interface SpannableLink {
    /**
     * Foreground colour span whose draw state always has underline turned off.
     */
    public class URLSpanNoUnderline extends ForegroundColorSpan {
        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super, so the colour is applied first and the underline is cleared last.
            ds.setUnderlineText(false);
        }

        protected URLSpanNoUnderline() {
            super(Color.TRANSPARENT);
        }
    }
}
