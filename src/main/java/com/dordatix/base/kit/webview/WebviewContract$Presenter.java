package com.dordatix.base.kit.webview;

public interface WebviewContract$Presenter {
    String getUserAgent();

    void detachView();
    void logOut();

    /**
     * Reloads the homes data and the status of the selected home, then dismisses the view if
     * {@code dialogOpen} is true, or hides the loading otherwise.
     */
    void refresh(boolean dialogOpen);
    void registerAuthListener();
    /**
     * The implementation casts the view to AppCompatActivity, so the view must be one.
     */
    void attachView(WebviewContract$View view);
}
