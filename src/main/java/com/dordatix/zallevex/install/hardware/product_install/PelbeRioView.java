package com.dordatix.zallevex.install.hardware.product_install;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Product install screen: an illustration, a title, a description, a spinner or a progress bar,
 * a message and one action button (retry after an error, continue once completed).
 */
public class PelbeRioView extends LinearLayout {

    public final ImageView image;
    public final TextView titleText;
    public final TextView descriptionText;
    /** Spinner shown while a step runs. */
    public final ProgressBar spinner;
    /** The spinner, as the progress runnables name it. */
    public final View loaderView;
    /** Horizontal bar of a reboot or a firmware update. */
    public final ProgressBar progressView;
    /** The progress bar, as the step runnables name it. */
    public final View progress;
    public final TextView message;
    public final Button button;

    public PelbeRioView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        image = new ImageView(context);
        addView(image);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText);

        descriptionText = new TextView(context);
        descriptionText.setGravity(Gravity.CENTER);
        addView(descriptionText);

        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        loaderView = spinner;
        addView(spinner);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        progressView.setVisibility(View.GONE);
        progress = progressView;
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message);

        button = new Button(context);
        button.setVisibility(View.INVISIBLE);
        addView(button);
    }

    public final void setDescription(int resId) {
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(resId);
    }

    public final void setDescription(CharSequence text) {
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(text);
    }

    /**
     * The step is over: the spinner and bar go, the button stays to go on.
     */
    public final void showCompleted() {
        spinner.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        message.setText("");
        button.setText(com.dordatix.zallevex.R.string.__NEXT);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the running state: spinner only.
     */
    public final void showLoading() {
        spinner.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        button.setVisibility(View.INVISIBLE);
        message.setText("");
    }
}
