/*
 * Screen for choosing an unlock code. It inflates a layout with a message line, an entry container
 * and a reset control, and setViewModel then picks an entry widget by lock type. Type 1 installs a
 * DigitsEntryView and type 2 a PatternEntryView. The chosen widget gets the shared entryListener,
 * is added to the container and is focused, while the message shows the matching configure title.
 * setViewModel empties the container first, so it can be called again to switch type; any other
 * type throws IllegalStateException after the container has already been cleared.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import click.ClickHandler;
import app.mapper.attachment.AttachmentFieldMapper;

import com.dordatix.zallevex.R;

public class ConfigurePinView extends FrameLayout
{
    public static final int NO_MODE = 0;

    public interface Listener
    {
    }

    public final TextView message;
    public final ViewGroup entryContainer;

    /**
     * setViewModel sets this to the configure string for the current lock type; it is null until
     * then.
     */
    public String title;
    /**
     * Declared as ViewGroup, but it must also implement PinEntryView, because setViewModel casts
     * it to that interface.
     */
    public ViewGroup entryView;
    /**
     * This one listener instance is attached to every entry widget this view creates.
     */
    public final PinEntryView.Listener entryListener;

    public ConfigurePinView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ConfigurePinView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Inflation must come before the findViewById lookups below, since they search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.bks_configure_pin, this);

        this.message = (TextView)this.findViewById(R.id.choose_pin_message);
        this.entryContainer = (ViewGroup)this.findViewById(R.id.choose_pin_entry);
        this.entryView = null;
        this.title = null;

        this.entryListener =
                new PinEntryView.Listener()
                {
                    @Override
                    public void onComplete()
                    {
                    }
                };

        this.findViewById(R.id.choose_pin_reset).setOnClickListener(new ClickHandler(this, 10));
    }

    public void setListener(Listener listener)
    {
    }

    public void setViewModel(int keyguardType)
    {
        // NO_MODE is 0, so the container is emptied only when it still holds an earlier entry
        // widget.
        if(this.entryContainer.getChildCount() != NO_MODE)
        {
            this.entryContainer.removeAllViews();
        }

        String confirm;
        String confirmationFailed;
        Context context = this.getContext();
        Resources res = context.getResources();

        if(keyguardType == 1)
        {
            // Created in code, with no XML attributes.
            this.entryView = new DigitsEntryView(context, null);
            this.title = res.getString(R.string.BKS__DIGITS_CONFIGURE);
            confirm = res.getString(R.string.BKS__DIGITS_CONFIRM);
            confirmationFailed = res.getString(R.string.BKS__DIGITS_CONFIRMATION_FAILED);
        }
        else if(keyguardType == 2)
        {
            this.entryView = new PatternEntryView(context, null);
            this.title = res.getString(R.string.BKS__PATTERN_CONFIGURE);
            confirm = res.getString(R.string.BKS__PATTERN_CONFIRM);
            confirmationFailed = res.getString(R.string.BKS__PATTERN_CONFIRMATION_FAILED);
        }
        else
        {
            // The container was already cleared above, so an unsupported type leaves it empty.
            throw new IllegalStateException
                    (AttachmentFieldMapper.joinWithInt("Unsupported lock mode: ", keyguardType, "."));
        }

        // For both entry types, getView returns the widget itself, so that same object is what
        // gets added to the container.
        View entryView = ((PinEntryView)this.entryView).getView();
        ((PinEntryView)this.entryView).setListener(this.entryListener);
        this.entryContainer.addView(entryView);
        this.message.setText(this.title);
        // Focus moves to the newly added widget.
        entryView.requestFocus();
    }
}
