/*
 * A FrameLayout composite that switches one button between an idle, clickable look and two busy
 * looks. Construction first reads styled attributes (texts, flags, child style ids and margins
 * taken from the button style), then inflates a container and adds the button, an indeterminate
 * loading bar and a progress bar to it, all with the same side and bottom margins. setState
 * changes text, clickability, bar visibility and a touch interceptor together; the text setters
 * only touch the visible label when they match the current state. Clicks reach the listener given
 * to setOnClickListener only while the state is IDLE.
 */
package com.dordatix.android.netatui.ui.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.ui.progress.HorizontalLoadingProgressView;
import com.dordatix.android.netatui.ui.progress.HorizontalLoadingView;
import com.dordatix.zallevex.R;

/**
 * Button with state, that allows to use one button for "Submit" and "Submitting..." states.
 * It combines a button with a loading bar and a progress bar.
 *
 * Customize it with the nuiLoadingButtonStyle attribute.
 */
public class LoadingButton extends FrameLayout {

    /**
     * Container found in the inflated layout; the button, then the loading bar, then the progress
     * bar are added to it, so both bars sit above the button.
     */
    public FrameLayout buttonLayout;
    public Button button;
    public HorizontalLoadingView loadingView;
    public HorizontalLoadingProgressView progressView;

    /**
     * Starts IDLE, and initViews ends with resetViews so the views match this initial value.
     */
    public State state = State.IDLE;

    public String text;
    public String loadingText;
    public String progressText;
    /**
     * When false, busy states still swap text and block clicks but leave both bars hidden.
     */
    public boolean showSpinner = true;
    public boolean wiggleOnTap = true;

    /**
     * Style resource ids read from attributes; 0 means the child view is built with the plain
     * context instead of a themed wrapper.
     */
    public int loadingViewStyle;
    public int progressViewStyle;
    /**
     * Pixel margins shared by the button and both bars, so the bars line up with the button's
     * edges.
     */
    public int marginStart, marginEnd, marginBottom;
    public int buttonStyle;
    /**
     * Kept here instead of on this view; the inner button's listener calls it with this
     * LoadingButton as the clicked view.
     */
    public View.OnClickListener clickListener;

    public Animation wiggleAnimation;
    /**
     * Installed on this view and on buttonLayout only in busy states; it returns true for every
     * event so all touches are consumed.
     */
    public OnTouchListener touchListener;

    public LoadingButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Must run before initViews, which reads the text, style ids and margins set here.
        readAttributes(attrs);
        initViews(context);
    }

    public LoadingButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
        initViews(context);
    }

    public final void initViews(final Context context) {
        // Inflating with this as root attaches the layout's views to this FrameLayout, which is
        // where findViewById then finds the container.
        LayoutInflater.from(context).inflate(R.layout.nui_view_loading_button, this);

        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.nui_wiggle);
        touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The wiggle animates the container, so the button and both bars shake
                    // together.
                    if (wiggleOnTap) buttonLayout.startAnimation(wiggleAnimation);
                }
                return true;
            }
        };

        buttonLayout = (FrameLayout) findViewById(R.id.loading_button_layout);
        final Button button;
        if (buttonStyle == 0) {
            button = new Button(context);
        } else {
            // The style id is applied as a theme overlay on the context, with defStyleAttr 0, so
            // the overlay supplies the button's look.
            final Context wrapperContext = new ContextThemeWrapper(context, buttonStyle);
            button = new Button(wrapperContext, null, 0);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(marginStart);
        layoutParams.setMarginEnd(marginEnd);
        layoutParams.bottomMargin = marginBottom;

        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Checking state here drops taps while busy, in addition to setClickable(false) in
                // setState.
                if (clickListener != null && state == State.IDLE) clickListener.onClick(LoadingButton.this);
            }
        });
        // XML text is applied only when set; otherwise the button keeps the text it was created
        // with.
        if (text != null) button.setText(text);

        this.button = button;
        this.buttonLayout.addView(button);


        final Resources res = context.getResources();
        // Both bars share this pixel height.
        final int height = res.getDimensionPixelOffset(R.dimen.nui_loading_button_progressbar_height);
        final int elevation = res.getDimensionPixelOffset(R.dimen.nui_default_elevation);

        if (loadingViewStyle == 0) {
            loadingView = new HorizontalLoadingView(context, null);
        } else {
            final Context wrapperContext = new ContextThemeWrapper(context, loadingViewStyle);
            loadingView = new HorizontalLoadingView(wrapperContext, null, 0);
        }

        if (progressViewStyle == 0) {
            progressView = new HorizontalLoadingProgressView(context, null);
        } else {
            final Context wrapperContext = new ContextThemeWrapper(context, progressViewStyle);
            progressView = new HorizontalLoadingProgressView(wrapperContext, null, 0);
        }

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // The bars are pinned to the bottom, overlaying the lower edge of the button within the
        // same margins.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMarginStart(marginStart);
        layoutParams.setMarginEnd(marginEnd);
        layoutParams.bottomMargin = marginBottom;
        loadingView.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMarginStart(marginStart);
        layoutParams.setMarginEnd(marginEnd);
        layoutParams.bottomMargin = marginBottom;
        progressView.setLayoutParams(layoutParams);

        // The bars get the default elevation so they draw over siblings with lower elevation.
        ViewCompat.setElevation(loadingView, elevation);
        ViewCompat.setElevation(progressView, elevation);

        buttonLayout.addView(loadingView);
        buttonLayout.addView(progressView);

        // Leaves the bars hidden, the button clickable and no touch interceptors, matching IDLE.
        resetViews();
    }

    @SuppressLint("ResourceType")
    public final void readAttributes(final AttributeSet attrs) {
        final Context context = getContext();
        final Resources res = context.getResources();

        final int defaultMargin = res.getDimensionPixelOffset(R.dimen.nui_default_padding);

        // Values resolve from the XML set, then the theme's nuiLoadingButtonStyle, then the
        // Nui_LoadingButton style; the numeric indices are positions in loadingButtonAttrs.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R$styleable.loadingButtonAttrs, R.attr.nuiLoadingButtonStyle, R.style.Nui_LoadingButton);
        try {
            text = ta.getString(6);

            loadingText = ta.getString(2);
            progressText = ta.getString(4);
            // Both flags default to true when the attribute is absent.
            showSpinner = ta.getBoolean(5, true);
            wiggleOnTap = ta.getBoolean(7, true);

            buttonStyle = ta.getResourceId(0, 0);
            loadingViewStyle = ta.getResourceId(3, 0);
            progressViewStyle = ta.getResourceId(1, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle();
        }

        // Without a button style every margin falls back to nui_default_padding.
        if (buttonStyle == 0) {
            marginStart = defaultMargin;
            marginEnd = defaultMargin;
            marginBottom = defaultMargin;
        } else {
            // Reads the margins from the button style resource itself; indices 0 to 2 follow the
            // order of this array.
            final TypedArray typedArray = context.obtainStyledAttributes(
                    buttonStyle,
                    new int[]{
                            android.R.attr.layout_marginStart,
                            android.R.attr.layout_marginEnd,
                            android.R.attr.layout_marginBottom,
                    }
            );
            try {
                // Each margin falls back on its own, so a style that sets only layout_marginStart
                // keeps the default end and bottom margins.
                marginStart = typedArray.getDimensionPixelOffset(0, defaultMargin);
                marginEnd = typedArray.getDimensionPixelOffset(1, defaultMargin);
                marginBottom = typedArray.getDimensionPixelOffset(2, defaultMargin);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public final void resetViews() {
        // The label is restored only when text is non-null.
        if (text != null) button.setText(text);
        button.setClickable(true);
        loadingView.setVisibility(INVISIBLE);
        progressView.setVisibility(INVISIBLE);
        // Removing both touch listeners lets touches reach the button again.
        setOnTouchListener(null);
        buttonLayout.setOnTouchListener(null);
    }

    public State getState() {
        return state;
    }

    public void setLoadingText(final String loadingText) {
        this.loadingText = loadingText;
        // While in another state the value is only stored and shown on the next switch to LOADING.
        if (state == State.LOADING) button.setText(loadingText);
    }

    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProgressText(final String progressText) {
        this.progressText = progressText;
        if (state == State.PROGRESS) button.setText(progressText);
    }

    public void setState(final State state) {
        // Returning early means repeated calls with the same state do not reapply text or restart
        // a bar.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case IDLE:
                resetViews();
                break;
            case LOADING:
                // Setting the interceptor on both this view and the container consumes taps
                // anywhere on the composite during busy states.
                setOnTouchListener(touchListener);
                buttonLayout.setOnTouchListener(touchListener);
                button.setClickable(false);
                if (loadingText != null) button.setText(loadingText);
                // Making a bar visible restarts its animation when it is attached (see
                // HorizontalLoadingView.setVisibility).
                if (showSpinner) loadingView.setVisibility(VISIBLE);
                // Hiding the other bar allows switching straight between LOADING and PROGRESS
                // without passing through IDLE.
                progressView.setVisibility(INVISIBLE);
                break;
            case PROGRESS:
                setOnTouchListener(touchListener);
                buttonLayout.setOnTouchListener(touchListener);
                button.setClickable(false);
                if (progressText != null) button.setText(progressText);
                if (showSpinner) progressView.setVisibility(VISIBLE);
                loadingView.setVisibility(INVISIBLE);
                break;
        }
    }

    public void setText(final String text) {
        this.text = text;
        // While busy the value is only stored, then shown by resetViews when the state returns to
        // IDLE.
        if (state == State.IDLE) button.setText(text);
    }

    public enum State {
        /**
         * initial state where button is in its default state
         */
        IDLE,
        /**
         * "Loading" state where button text changes and spinner is shown
         */
        LOADING,
        /**
         * "Progress" state where button text changes and progress bar is shown
         */
        PROGRESS
    }

}
