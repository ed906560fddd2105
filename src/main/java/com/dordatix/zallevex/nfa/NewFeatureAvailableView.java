/*
 * Frame layout that hosts the feature web view and runs the delayed setup linking it to the
 * interactor. 300 ms after construction, InitRunnable creates the web view and the presenter,
 * links the presenter to the interactor and sets presenterReady. The page then loads from
 * whichever of that runnable and the activity's onCreate runs second. Detaching cancels a pending
 * runnable and clears the interactor.
 */
package com.dordatix.zallevex.nfa;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dordatix.zallevex.R;

public class NewFeatureAvailableView extends Hilt_NewFeatureAvailableView {

    /**
     * Not assigned in this class, yet the runnable and onDetachedFromWindow both use it, so it
     * must be set before either runs.
     */
    public NewFeatureAvailableInteractor interactor;
    public NewFeatureAvailablePresenter presenter;
    /**
     * Set by InitRunnable; onCreate loads the page itself only when this is already true.
     */
    public boolean presenterReady;
    public Listener listener;
    /**
     * Set by the activity's onCreate; InitRunnable loads the page itself only when this is already
     * true.
     */
    public boolean activityCreated;
    public Runnable initRunnable;
    public WebView webView;

    public NewFeatureAvailableView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the delayed setup from running on a detached view; if it has already run, removing
        // it has no effect.
        removeCallbacks(this.initRunnable);
        this.interactor.clear();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public NewFeatureAvailableView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // In the layout editor no runnable is posted, so webView, presenter and the flags stay
        // unset.
        if (!isInEditMode()) {
            this.activityCreated = false;
            // The web view is created slightly after construction
            this.initRunnable = new InitRunnable(this);
            // The delay is in milliseconds.
            postDelayed(this.initRunnable, 300L);
        }
    }

    public interface Listener {
    }

    static class InitRunnable implements Runnable {
        public final NewFeatureAvailableView view;

        public InitRunnable(NewFeatureAvailableView view) {
            this.view = view;
        }

        @Override
        public final void run() {
            // The web view is not added to this layout here; the interactor adds it when a page
            // finishes.
            this.view.webView = new WebView(this.view.getContext());
            this.view.presenter = new ViewPresenter(this.view);

            // The presenter is linked before any loadUrl, so page callbacks can reach this view
            // from the first page on.
            this.view.interactor.setPresenter(view.presenter);

            this.view.presenterReady = true;

            if (this.view.activityCreated) {
                this.view.interactor.loadUrl(this.view.webView, view.getContext().getString(R.string.naf_url));
            }
        }
    }

    /**
     * Only carries the view that the interactor's callbacks reach through it.
     */
    static class ViewPresenter implements NewFeatureAvailablePresenter {
        public final NewFeatureAvailableView view;

        public ViewPresenter(NewFeatureAvailableView view) {
            this.view = view;
        }
    }
}
