package com.dordatix.base.kit.webview;

/**
 * The web page screen: its view and its presenter.
 */
public interface WebviewContract {

    interface View extends WebviewContract$View {
    }

    interface Presenter extends WebviewContract$Presenter {
    }
}
