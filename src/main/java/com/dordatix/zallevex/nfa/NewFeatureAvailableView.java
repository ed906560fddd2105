package com.dordatix.zallevex.nfa;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NewFeatureAvailableView extends Hilt_NewFeatureAvailableView {

    public NewFeatureAvailableInteractor interactor;
    public NewFeatureAvailablePresenter presenter;
    public boolean presenterReady;
    public Listener listener;
    public boolean activityCreated;
    public Runnable initRunnable;
    public WebView webView;

    public NewFeatureAvailableView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the delayed init if it hasn't run yet and detaches the interactor, so web
        // callbacks stop reaching this view.
        removeCallbacks(this.initRunnable);
        this.interactor.clear();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public NewFeatureAvailableView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Skipped in the layout editor, where no web view is built.
        if (!isInEditMode()) {
            this.activityCreated = false;
            // The web view is created slightly after construction
            this.initRunnable = new NewFeatureAvailableView$1(this);
            // Whichever runs second, this or the activity's onCreate, loads the page.
            postDelayed(this.initRunnable, 300L);
        }
    }

    public interface Listener {
    }
}
