/*
 * Screen that asks for the existing code to unlock the key store. It inflates a layout with a
 * loading view, a message, an entry container and a forgot control. setViewModel places a
 * DigitsEntryView for type 1 or a PatternEntryView for type 2 in the container. It then attaches
 * the shared entryListener, shows the matching unlock request text and focuses the widget. Any
 * other type throws IllegalStateException. After each layout pass, onLayout stretches the loading
 * view over this whole view.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import click.ClickHandler;
import app.mapper.attachment.AttachmentFieldMapper;

import com.dordatix.zallevex.R;

public class UnlockKeyStoreView extends FrameLayout
{
    public static final int NO_MODE = 0;

    public interface Listener
    {
    }

    public final View loadingView;
    public final TextView messageView;
    public final ViewGroup pinContainer;

    /**
     * Holds the unlock request text for the current type; it is null until setViewModel runs.
     */
    public String message;
    /**
     * It must also implement PinEntryView, because setViewModel casts it to that interface.
     */
    public ViewGroup entryView;

    public UnlockKeyStoreView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UnlockKeyStoreView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.bks_unlock_keystore, this);

        this.loadingView = this.findViewById(R.id.unlock_ks_loading);
        this.messageView = (TextView)this.findViewById(R.id.unlock_ks_message);
        this.pinContainer = (ViewGroup)this.findViewById(R.id.unlock_ks_pin_entry);
        this.entryView = null;
        this.message = null;

        // entryListener is declared at the end of the class, but as a final field it still has to
        // be assigned here in the constructor.
        this.entryListener =
                new PinEntryView.Listener()
                {
                    @Override
                    public void onComplete()
                    {
                    }
                };

        this.findViewById(R.id.unlock_ks_forgot).setOnClickListener(new ClickHandler(this, 11));
    }

    public void setViewModel(int keyguardType)
    {
        // Clearing first lets setViewModel be called again to switch between digits and pattern.
        if(this.pinContainer.getChildCount() != NO_MODE)
        {
            this.pinContainer.removeAllViews();
        }

        Context context = this.getContext();

        if(1 == keyguardType)
        {
            this.entryView = new DigitsEntryView(this.getContext(), null);
            this.message = context.getString(R.string.BKS__DIGITS_UNLOCK_REQUEST);
        }
        else if(2 == keyguardType)
        {
            this.entryView = new PatternEntryView(this.getContext(), null);
            this.message = context.getString(R.string.BKS__PATTERN_UNLOCK_REQUEST);
        }
        else
        {
            // The container is already empty at this point.
            throw new IllegalStateException
                    (AttachmentFieldMapper.joinWithInt("Unsupported lock mode: ", keyguardType, "."));
        }

        View entryView = ((PinEntryView)this.entryView).getView();
        ((PinEntryView)this.entryView).setListener(this.entryListener);
        this.pinContainer.addView(entryView);
        this.messageView.setText(this.message);
        entryView.requestFocus();
    }

    public void setListener(Listener listener)
    {
    }

    /**
     * After the normal layout pass, the loading view is made to fill this view's own bounds.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Example: with left 10, top 0, right 310 and bottom 500, the loading view is laid out
        // from 0,0 to 300,500, the full size of this view.
        this.loadingView.layout(0, 0, right - left, bottom - top);
    }

    /**
     * Every entry widget placed in the container shares this listener.
     */
    public final PinEntryView.Listener entryListener;
}
