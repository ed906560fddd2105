package com.dordatix.zallevex.nfa;

/**
 * Presenter that only holds its view; the interactor callbacks reach the view through it.
 */
class NewFeatureAvailableView$2 implements NewFeatureAvailablePresenter {
    public final NewFeatureAvailableView view;

    public NewFeatureAvailableView$2(NewFeatureAvailableView view) {
        this.view = view;
    }
}
