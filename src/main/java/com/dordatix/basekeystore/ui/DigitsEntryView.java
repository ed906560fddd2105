/*
 * Digit-based code entry built around a PinLockView and its IndicatorDots. The constructor
 * inflates the layout, centres it vertically, and sets the text colour from a styled attribute,
 * falling back to bks_black. It then links the dots to the lock view and subscribes to pin events.
 * When a pin is complete, the registered PinEntryView.Listener is told through onComplete. Nothing
 * is reported until a listener has been set with setListener.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dordatix.basekeystore.R$styleable;
import com.dordatix.basekeystore.ui.pinlockview.IndicatorDots;
import com.dordatix.basekeystore.ui.pinlockview.PinLockListener;
import com.dordatix.basekeystore.ui.pinlockview.PinLockView;
import com.dordatix.zallevex.R;

import java.nio.charset.Charset;

public class DigitsEntryView extends LinearLayout implements PinEntryView
{
    public final PinLockView lockView;
    /**
     * The host view sets this; it is null until then, and each callback checks it first.
     */
    public PinEntryView.Listener listener;

    public DigitsEntryView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DigitsEntryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.bks_digits_entry, this);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.lockView = (PinLockView)this.findViewById(R.id.digits_entry);

        // Index 1 of this styleable array is read below, and the TypedArray must be recycled after
        // use, as Android requires.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R$styleable.attributeIdsFirst, 0, 0);
        this.lockView.setTextColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.bks_black)));
        typedArray.recycle();

        this.lockView.indicatorDots = (IndicatorDots)this.findViewById(R.id.digits_entry_indicator);
        this.lockView.setPinLockListener(new PinLockListener()
        {
            @Override
            public final void onPinChange(String pin)
            {
                if(DigitsEntryView.this.listener != null)
                {
                    pin.getBytes(Charset.forName("UTF-8"));
                }
            }

            @Override
            public final void onComplete(String pin)
            {
                // A completed pin is reported only when a listener is present, and the callback
                // carries no pin value.
                if(DigitsEntryView.this.listener != null)
                {
                    final PinEntryView.Listener listener = DigitsEntryView.this.listener;
                    pin.getBytes(Charset.forName("UTF-8"));
                    listener.onComplete();
                }
            }
        });
    }

    @Override
    public View getView()
    {
        // The widget itself is the view the host adds to its container.
        return this;
    }

    @Override
    public void setListener(PinEntryView.Listener listener)
    {
        this.listener = listener;
    }
}
