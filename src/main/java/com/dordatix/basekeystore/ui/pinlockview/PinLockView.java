package com.dordatix.basekeystore.ui.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A keypad of digits 1 to 9 and 0 with a delete key. Each key press updates the PIN, the
 * indicator dots and the listener; once the PIN has pinLength digits the listener gets
 * onComplete.
 */
public class PinLockView extends LinearLayout
{
    public static final int DEFAULT_PIN_LENGTH = 4;

    public int pinLength = DEFAULT_PIN_LENGTH;
    public String pin = "";
    public IndicatorDots indicatorDots;
    public PinLockListener pinLockListener;
    public final ArrayList<TextView> keys = new ArrayList<>();

    public PinLockView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PinLockView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        final String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        LinearLayout row = null;
        for(int i = 0; i < labels.length; i++)
        {
            if(i % 3 == 0)
            {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                this.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final TextView key = new TextView(context);
            key.setText(labels[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            final int size = Math.round(this.getResources().getDisplayMetrics().density * 72);
            row.addView(key, new LayoutParams(size, size));
            final String label = labels[i];
            if(label.isEmpty())
            {
                key.setVisibility(View.INVISIBLE);
            }
            else if(i == labels.length - 1)
            {
                key.setOnClickListener(view -> this.deleteDigit());
                this.keys.add(key);
            }
            else
            {
                key.setOnClickListener(view -> this.addDigit(label));
                this.keys.add(key);
            }
        }
    }

    public void setTextColor(int color)
    {
        for(TextView key : this.keys)
        {
            key.setTextColor(color);
        }
    }

    public void setPinLockListener(PinLockListener pinLockListener)
    {
        this.pinLockListener = pinLockListener;
    }

    public void setPinLength(int pinLength)
    {
        this.pinLength = pinLength;
        if(this.indicatorDots != null)
        {
            this.indicatorDots.setPinLength(pinLength);
        }
    }

    /**
     * Clears the typed digits, for a new entry.
     */
    public void resetPinLockView()
    {
        this.pin = "";
        this.update();
    }

    public void addDigit(String digit)
    {
        if(this.pin.length() >= this.pinLength)
        {
            return;
        }
        this.pin = this.pin + digit;
        this.update();
        if(this.pinLockListener != null)
        {
            if(this.pin.length() == this.pinLength)
            {
                this.pinLockListener.onComplete(this.pin);
            }
            else
            {
                this.pinLockListener.onPinChange(this.pin);
            }
        }
    }

    public void deleteDigit()
    {
        if(this.pin.isEmpty())
        {
            return;
        }
        this.pin = this.pin.substring(0, this.pin.length() - 1);
        this.update();
        if(this.pinLockListener != null)
        {
            this.pinLockListener.onPinChange(this.pin);
        }
    }

    private void update()
    {
        if(this.indicatorDots != null)
        {
            this.indicatorDots.updateDot(this.pin.length());
        }
    }
}
