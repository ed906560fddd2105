/*
 * Builds a centred vertical loading panel that inflates its own layout and shows an optional
 * message. The message is first taken from the XML attribute and can later be replaced or hidden
 * with setViewModel.
 */
package com.dordatix.android.netatui.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.zallevex.R;

public class LoadingView extends LinearLayout {

    public final TextView messageView;

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.nui_view_loading, this);

        messageView = (TextView) findViewById(R.id.loading_view_message);

        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // Because the view is clickable, it consumes taps so they do not reach views behind it.
        setClickable(true);

        TypedArray a = getContext().obtainStyledAttributes(attrs, com.dordatix.android.netatui.R$styleable.nuiAttrsG);
        try {
            // index 0: message
            String message = a.getString(0);
            // Without the attribute, the message view keeps the visibility set in the layout.
            if (message != null) {
                messageView.setText(message);
                messageView.setVisibility(VISIBLE);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle();
        }
    }

    public void setViewModel(@Nullable String message) {
        if (message != null) {
            messageView.setText(message);
            messageView.setVisibility(VISIBLE);
        } else {
            // Null hides the message and frees its space; the old text stays set but is not shown.
            messageView.setVisibility(GONE);
        }
    }

}
