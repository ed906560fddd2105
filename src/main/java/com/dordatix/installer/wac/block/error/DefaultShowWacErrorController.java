/*
 * Fills the WAC error screen. createView builds a ShowWacErrorView and caches the context and the
 * error code format. Each show method then sets a title, a description ending in the formatted
 * error details, and the link button. Every show method and getTitle read the fields set in
 * createView, so createView must run first or they throw NullPointerException. Most show methods
 * pass an empty link, which hides the link button; only showWifiDisabled shows one with an action.
 */
package com.dordatix.installer.wac.block.error;

import app.callbacks.MultiCallback;
import app.click.ActionClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.wacmanager.WacError;

public class DefaultShowWacErrorController extends BlockController implements ShowWacErrorContract.View {

    public Context context;
    /**
     * Format string read from resources in createView; formatErrorDetails fills it with the
     * error's detail, code and reason, in that order.
     */
    public String codeFormat;
    public ShowWacErrorView view;
    public MultiCallback callback;
    public final MultiCallback listener = new MultiCallback(this, 7);

    @Override 
    public final void showDomesticNetworkFailed(
        WacError wacError
    ) {
        view.setTitle(
            context.getString(R.string.LIA__FAIL_TO_CONNECT_DOMESTIC_NETWORK)
        );
        view.setDescription(
            context.getString(R.string.LIA__PLEASE_RETRY) + formatErrorDetails(wacError)
        );
        // An empty string makes showLinkAction hide the link button and clear its click listener.
        view.setLink("");
    }

    @Override 
    public final void showProductApFailed(
        WacError wacError
    ) {
        view.setTitle(
            context.getString(R.string.LIA__FAIL_TO_CONNECT_PRODUCT_AP)
        );
        view.setDescription(
            context.getString(R.string.LIA__PLEASE_RETRY) + formatErrorDetails(wacError)
        );
        view.setLink("");
    }

    @Override 
    public final void showProductNotFound(
        WacError wacError
    ) {
        view.setTitle(
            context.getString(R.string.LIA__FAIL_TO_FOUND_PRODUCT_TITLE)
        );
        view.setDescription(
            context.getString(R.string.LIA__FAIL_TO_FOUND_PRODUCT_DESCRIPTION) + formatErrorDetails(wacError)
        );
        view.setLink("");
    }

    @Override 
    public final void showProductNotOnNetwork(
        WacError wacError
    ) {
        view.setTitle(
            context.getString(R.string.LIA__FAIL_TO_FOUND_PRODUCT_ON_NETWORK_TITLE)
        );
        view.setDescription(
            context.getString(R.string.LIA__FAIL_TO_FOUND_PRODUT_ON_NETWORK_DESCRIPTION) + formatErrorDetails(wacError)
        );
        view.setLink("");
    }

    @Override 
    public final void showConfigureFailed(
        WacError wacError
    ) {
        view.setTitle(
            context.getString(R.string.LIA__FAIL_TO_CONFIGURE_PRODUCT)
        );
        // The configure failure adds a blank line and a connection hint between the retry text and
        // the error details.
        view.setDescription(
            context.getString(R.string.LIA__PLEASE_RETRY) + "\n\n" + context.getString(R.string.LIA__INSTALL_GTW_CONNECTION_PROBLEM) + formatErrorDetails(wacError)
        );
        view.setLink("");
    }

    @Override 
    public final String getTitle() {
        return context.getString(R.string.LIA__ERROR_OCCURRED);
    }

    @Override 
    public final void showWifiDisabled(
        WacError wacError, ActionClickListener callback
    ) {
        // Reuses the product not found title; only the description and the link differ from
        // showProductNotFound.
        view.setTitle(context.getString(R.string.LIA__FAIL_TO_FOUND_PRODUCT_TITLE));
        view.setDescription(context.getString(R.string.LIA__WIFI_RECOVER_PLEASE_ENABLE_WIFI_TEXT) + formatErrorDetails(wacError));
        // Unlike the other screens, the link button is shown with this text and runs the caller's
        // callback when clicked.
        view.showLinkAction(
            context.getString(R.string.LIA__WIFI_RECOVER_PLEASE_ENABLE_WIFI_ACTION_TEXT),
            callback
        );
    }

    @Override 
    public final boolean isVisible() {
        return false;
    }

    @Override 
    public final void showAccessPointUnreachable(
        WacError wacError
    ) {
        view.setTitle(
            context.getString(R.string.LIA__CANT_TARGET_PRODUCT_ACCESS_POINT_TITLE)
        );
        view.setDescription(
            context.getString(R.string.LIA__CANT_TARGET_PRODUCT_ACCESS_POINT_DESCRIPTION) + formatErrorDetails(wacError)
        );
        view.setLink("");
    }

    @Override 
    public View createView(
        LayoutInflater layoutInflater,
        ViewGroup viewGroup
    ) {
        // The context comes from the parent group, not the inflater; it is cached because every
        // show method and getTitle read strings through it.
        context = viewGroup.getContext();
        codeFormat = this.context.getString(R.string.LIA__ERROR_CODE_FORMAT);
        view = new ShowWacErrorView(
            viewGroup.getContext(), null
        );
        view.setListener(listener);
        return view;
    }

    @Override
    public final void setCallback(
        MultiCallback callback
    ) {
        this.callback = callback;
    }

    public final String formatErrorDetails(
        WacError wacError
    ) {
        // The leading newline puts the details on their own line under the description text.
        return "\n" + String.format(codeFormat, wacError.detail, wacError.code, wacError.reason);
    }

}
