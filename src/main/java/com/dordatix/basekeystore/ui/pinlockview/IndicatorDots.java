package com.dordatix.basekeystore.ui.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per PIN digit; the dots of the digits already typed are filled.
 */
public class IndicatorDots extends LinearLayout
{
    public int pinLength = PinLockView.DEFAULT_PIN_LENGTH;
    public int color = 0xFF000000;
    public int filled = 0;

    public IndicatorDots(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.build();
    }

    public void setPinLength(int pinLength)
    {
        this.pinLength = pinLength;
        this.build();
    }

    public void setColor(int color)
    {
        this.color = color;
        this.updateDot(this.filled);
    }

    /**
     * Fills the first length dots and empties the others.
     */
    public void updateDot(int length)
    {
        this.filled = length;
        final int stroke = Math.round(this.getResources().getDisplayMetrics().density * 1.5f);
        for(int i = 0; i < this.getChildCount(); i++)
        {
            final GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(stroke, this.color);
            dot.setColor(i < length ? this.color : 0);
            this.getChildAt(i).setBackground(dot);
        }
    }

    private void build()
    {
        this.removeAllViews();
        final int size = Math.round(this.getResources().getDisplayMetrics().density * 14);
        final int margin = Math.round(this.getResources().getDisplayMetrics().density * 8);
        for(int i = 0; i < this.pinLength; i++)
        {
            final LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            this.addView(new View(this.getContext()), params);
        }
        this.updateDot(Math.min(this.filled, this.pinLength));
    }
}
