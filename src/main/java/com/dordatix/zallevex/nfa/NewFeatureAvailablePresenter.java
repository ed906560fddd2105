package com.dordatix.zallevex.nfa;

/**
 * Has no methods; the interactor casts it to NewFeatureAvailableView.ViewPresenter to reach the
 * view.
 */
public interface NewFeatureAvailablePresenter {
}
