/*
 * WebView that shows the settings pages and links the host activity to the interactor. The
 * interactor is injected by the Hilt base constructor, so it is already set when this constructor
 * runs. Loading needs two things. The activity must set loadRequested and pendingUrl, and
 * AttachTask must have attached a presenter and set presenterReady. Whichever of the two happens
 * second calls loadContent. Detaching removes the pending task and clears the interactor.
 */
package com.dordatix.zallevex.settings;

import android.content.Context;
import android.util.AttributeSet;

public class WebSettingsView extends Hilt_WebSettingsView
{
    public WebSettingsView(Context context, AttributeSet attributeSet)
    {
        // Uses style flag 0 for inflation from layout.
        this(context, attributeSet, DEFAULT_FLAG);
    }

    // A null URL loads the settings page, "faq" the FAQ page, anything else is loaded as given
    public final void loadContent()
    {

        // Nothing loads until the activity has set loadRequested, so an early AttachTask run loads
        // nothing.
        if(loadRequested)
            if(pendingUrl == null)
                interactor.loadSettings(this);
            else
            if("faq".equals(pendingUrl))
                interactor.loadFaq(this);
            else
                interactor.loadUrl(this, pendingUrl);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // A pending attach task is removed so it cannot attach a presenter or load after detach;
        // clear drops the controller and presenter.
        removeCallbacks(attachTask);
        interactor.clear();
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public WebSettingsView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
        // Edit mode has no injected interactor to use, so setup and the delayed attach are skipped
        // there.
        if(!isInEditMode())
        {
            pendingUrl = null;
            loadRequested = false;
            setFocusableInTouchMode(true);
            attachTask = new AttachTask(this);
            // Example: if the activity's onCreate sets the request within these 300 ms,
            // presenterReady is still false and this task loads it; if it comes later, the
            // activity loads it.
            postDelayed(attachTask, 300L);
        }
    }

    public static final int DEFAULT_FLAG;
    public boolean loadRequested;
    public Listener listener;
    public WebSettingsPresenter presenter;
    public boolean presenterReady;
    public String pendingUrl;
    public Runnable attachTask;
    public WebSettingsInteractor interactor;

    static
    {
        DEFAULT_FLAG = 0;
    }

    /**
     * Has no methods; the interactor casts the listener to WebSettingsActivity to reach the
     * screen.
     */
    public interface Listener
    {
    }

    static class AttachTask implements Runnable
    {
        public final WebSettingsView view;

        public AttachTask(WebSettingsView view)
        {
            this.view = view;
        }

        @Override
        public final void run()
        {
            // presenterReady is set only after the presenter is attached, so the interactor's
            // callbacks can already reach the view when any load starts.
            view.presenter = new ViewPresenter(view);
            view.interactor.attachPresenter(view.presenter);
            view.presenterReady = true;
            view.loadContent();
        }
    }

    static class ViewPresenter implements WebSettingsPresenter
    {
        public final WebSettingsView view;

        public ViewPresenter(WebSettingsView view)
        {
            this.view = view;
        }
    }
}
