/*
 * Pattern-based code entry that wraps a PatternLockView. The constructor inflates the layout and
 * sets the lock's normal-state colour from a styled attribute, falling back to bks_black. It then
 * adds one listener to the lock view's listener list. That listener turns both progress and
 * completion events into strings with PatternLockUtils.patternToString. Only completion is passed
 * on, through onComplete of the PinEntryView.Listener set with setListener, and nothing is
 * reported while no listener is set.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dordatix.basekeystore.R$styleable;
import com.dordatix.basekeystore.ui.patternlockview.PatternLockUtils;
import com.dordatix.basekeystore.ui.patternlockview.PatternLockView;
import com.dordatix.basekeystore.ui.patternlockview.PatternLockViewListener;
import com.dordatix.zallevex.R;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class PatternEntryView extends FrameLayout implements PinEntryView
{
    public final PatternLockView lockView;
    public PinEntryView.Listener listener;

    public PatternEntryView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PatternEntryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.bks_pattern_entry, this);
        this.lockView = (PatternLockView)this.findViewById(R.id.pattern_entry);

        // This is the same styled-attribute lookup as in the digits widget, and recycling hands
        // the TypedArray back for reuse.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R$styleable.attributeIdsFirst, 0, 0);
        this.lockView.setNormalStateColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.bks_black)));
        typedArray.recycle();

        PatternLockViewListener patternListener =
                new PatternLockViewListener()
                {
                    @Override
                    public final void onComplete(ArrayList pattern)
                    {
                        // Completion is passed on only when a host listener exists, and the
                        // pattern itself is not included.
                        if(PatternEntryView.this.listener != null)
                        {
                            final PinEntryView.Listener listener = PatternEntryView.this.listener;
                            PatternLockUtils.patternToString(PatternEntryView.this.lockView, pattern)
                                    .getBytes(Charset.forName("UTF-8"));
                            listener.onComplete();
                        }
                    }

                    @Override
                    public final void onProgress(ArrayList pattern)
                    {
                        if(PatternEntryView.this.listener != null)
                        {
                            PatternLockUtils.patternToString(PatternEntryView.this.lockView, pattern)
                                    .getBytes(Charset.forName("UTF-8"));
                        }
                    }
                };
        // Adding to the list keeps any listeners already registered on the lock view.
        this.lockView.listeners.add(patternListener);
    }

    @Override
    public View getView()
    {
        // The host adds this FrameLayout itself, with the lock view inside it.
        return this;
    }

    @Override
    public void setListener(PinEntryView.Listener listener)
    {
        this.listener = listener;
    }
}
