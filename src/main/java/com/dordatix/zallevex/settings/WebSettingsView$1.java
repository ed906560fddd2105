package com.dordatix.zallevex.settings;

class WebSettingsView$1 implements Runnable
{
    public final WebSettingsView view;

    public WebSettingsView$1(WebSettingsView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        view.presenter = new WebSettingsView$2(view);
        view.interactor.attachPresenter(view.presenter);
        view.presenterReady = true;
        view.loadContent();
    }
}
