/*
 * Lays out the over-heating warning from its layout resource as a vertical, vertically centred
 * column. A tap on its OK button becomes a Listener callback, which the owner receives by setting
 * the public listener field.
 */
package com.dordatix.zallevex.warning;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

class OverHeatingWarningView extends LinearLayout {
    /**
     * Read on every click, so it may be set or replaced after construction; while it is null, taps
     * are ignored.
     */
    public Listener listener;

    public OverHeatingWarningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverHeatingWarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.over_heating_warning, this);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        final View okBtn = findViewById(R.id.over_heating_warning_ok);
        okBtn.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            listener.onOkClicked();
                        }
                    }
                });
    }

    public interface Listener {
        void onOkClicked();
    }
}
