package com.dordatix.zallevex.settings;

class WebSettingsView$2 implements WebSettingsPresenter
{
    public final WebSettingsView view;

    public WebSettingsView$2(WebSettingsView view)
    {
        this.view = view;
    }
}
