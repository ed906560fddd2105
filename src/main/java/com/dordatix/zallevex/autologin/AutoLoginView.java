/*
 * Runs an auto-login attempt while attached to a window. Attaching binds the view to the injected
 * interactor, requests a token for the formatted auto-login URL and starts a one-second timer.
 * Detaching unbinds it and cancels pending handler work. setRequest must be called before attach,
 * since attach reads the request as a DordatixAutoLoginRequest.
 */
package com.dordatix.zallevex.autologin;


import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;

import com.dordatix.zallevex.R;

import java.nio.charset.Charset;

public class AutoLoginView extends Hilt_AutoLoginView {
    public final AutoLoginContract.View contractView;

    public AutoLoginInteractorImpl interactor;
    public Listener listener;
    public AutoLoginRequest request;
    public boolean attached;

    public AutoLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection fills the interactor field and runs once per instance; the flag lives in
        // Hilt_AutoLoginView.
        if (!isInEditMode() && !injected) {
            injected = true;
            ((AutoLoginView_GeneratedInjector) generatedComponent()).inject(this);
        }
        LayoutInflater.from(context).inflate(R.layout.auto_login_view, this);
        setOrientation(VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);
        contractView = new ContractViewImpl(this);
    }

    public void setRequest(AutoLoginRequest request) {
        this.request = request;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read by ContractViewImpl.openUrl, which starts an activity only while this is true.
        attached = true;
        Object[] formatArgs = new Object[1];
        AutoLoginInteractorImpl interactor = this.interactor;
        AutoLoginContract.View view = interactor.view = contractView;
        interactor.request = request;
        // Resets the shared state so this attempt starts with no token and the ready flag cleared.
        interactor.token = null;
        interactor.loginReady = false;
        ((ContractViewImpl) view).view.setVisibility(VISIBLE);
        // The target URL is Base64 (URL-safe) encoded and inserted into the auto-login URL format
        DordatixAutoLoginRequest autoLoginRequest = (DordatixAutoLoginRequest) interactor.request;
        Charset charset = Charset.forName("UTF-8");
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP leaves out line breaks,
        // so the encoded target fits into a URL.
        formatArgs[0] = Base64.encodeToString(autoLoginRequest.targetUrl.getBytes(charset), Base64.URL_SAFE | Base64.NO_WRAP);
        String url = Uri.parse(String.format(autoLoginRequest.autoLoginUrlFormat, formatArgs)).toString();
        interactor.authManager.fetchToken(url, interactor.authListener);
        // Runs on the main thread one second after the auth request starts.
        // It marks the login ready and queues the interactor's task once, dropping pending copies.
        final AutoLoginInteractorImpl readyInteractor = interactor;
        interactor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readyInteractor.loginReady = true;
                readyInteractor.handler.removeCallbacks(readyInteractor.task);
                readyInteractor.handler.post(readyInteractor.task);
            }
        }, 1000L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        AutoLoginInteractorImpl interactor = this.interactor;
        // Only a view that is still bound clears the interactor, so a replaced view does not
        // cancel the newer one's work. The auth request is not cancelled: a later result posts a
        // task that finds a null view and does nothing.
        if (interactor.view == contractView) {
            interactor.view = null;
            interactor.handler.removeCallbacksAndMessages(null);
        }
    }

    public interface Listener {
    }
}
