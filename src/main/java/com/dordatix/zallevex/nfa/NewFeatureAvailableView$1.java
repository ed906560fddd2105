package com.dordatix.zallevex.nfa;

import android.webkit.WebView;

import com.dordatix.zallevex.R;

class NewFeatureAvailableView$1 implements Runnable {
    public final NewFeatureAvailableView view;

    public NewFeatureAvailableView$1(NewFeatureAvailableView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The web view is added to this layout only once its first page has loaded.
        this.view.webView = new WebView(this.view.getContext());
        final NewFeatureAvailableView newFeatureAvailableView = this.view;
        newFeatureAvailableView.getClass();
        newFeatureAvailableView.presenter = new NewFeatureAvailableView$2(newFeatureAvailableView);

        // interactor must be set by now. The presenter is handed over before presenterReady is
        // set.
        newFeatureAvailableView.interactor.setPresenter(view.presenter);

        this.view.presenterReady = true;

        // Loads only if onCreate already ran; otherwise onCreate loads it.
        if (this.view.activityCreated) {
            this.view.interactor.loadUrl(this.view.webView, view.getContext().getString(R.string.naf_url));
        }
    }
}
