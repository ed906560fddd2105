/*
 * A font text view whose text is parsed as HTML and whose links are made clickable, with a
 * configurable color and underline. Each constructor runs the font setup and then initView, which
 * reads the link styling, installs LinkMovementMethod so link spans react to taps, and re-sets the
 * current text as SPANNABLE. The final setText override performs the conversion on every SPANNABLE
 * call.
 */
package com.dordatix.libraries.base_gui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.dordatix.zallevex.R;
import com.dordatix.library.utils.UtilsSpannable;
import com.dordatix.library.utils.log.Log;

import java.util.Objects;

public class FontTextViewHighlightLink extends FontTextView {

    /**
     * Link color passed to UtilsSpannable.makeLinksClickable; black unless the attribute sets it.
     */
    public int highlightColor = Color.BLACK;
    public boolean underlineLinks = false;
    public String smallUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public FontTextViewHighlightLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setLinkLoader(FontTextViewLinkLoader linkLoader) {
    }

    public interface FontTextViewLinkLoader {
        void load();
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.dordatix.libraries.base_gui.R.styleable.FontTextViewHighlightLink, 0, -1);

            // Index 0 holds the link color and index 1 the underline flag.
            highlightColor = a.getColor(0, Color.BLACK);
            underlineLinks = a.getBoolean(1, false);

            a.recycle();
        }

        // Without this movement method, clickable link spans would not receive taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setSelectAllOnFocus(false);
        this.setSelected(false);
        this.setBackgroundResource(R.drawable.xml_selector_empty);

        // Re-sets the existing text so the override converts it with the color and underline
        // setting just read.
        setText(this.getText(), BufferType.SPANNABLE);
    }

    public FontTextViewHighlightLink(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        Objects.toString(text);
        Objects.toString(type);
        // Only SPANNABLE calls are converted; other buffer types pass the text through unchanged.
        if (text != null && type == BufferType.SPANNABLE) {
            try {
                String textStr = text != null ? text.toString() : null;
                // Html.fromHtml turns the markup into spans before the links are processed.
                Spanned sp = textStr != null ? Html.fromHtml(textStr) : null;
                // A link click opens ACTION_VIEW, in a new task when the view's context is not an
                // Activity. If parsing throws, the error is logged and the unconverted text is
                // kept.
                text = UtilsSpannable.makeLinksClickable(sp, highlightColor, underlineLinks, absoluteLink -> {
                    Context context = getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(absoluteLink));
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                });
            } catch (Exception e) {
                Log.d(e);
            }
        }
        // Receives the converted text, or the original text when conversion was skipped or threw.
        super.setText(text, type);
    }

}
