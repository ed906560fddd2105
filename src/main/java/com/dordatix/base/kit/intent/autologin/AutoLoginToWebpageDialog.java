/*
 * Shows a progress dialog that cannot be cancelled while AuthManager.fetchToken is called with a
 * formatted URL. Afterwards a page is opened through an ACTION_VIEW Intent. The target URL is
 * UTF-8 encoded as URL-safe Base64 without line breaks and substituted into a string resource. On
 * success the returned content is opened as the page. On error the original URL is opened instead.
 * Both paths wait 2000 ms on the main dispatch handler, then start the activity and dismiss the
 * dialog.
 */
package com.dordatix.base.kit.intent.autologin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.dispatch.android.MainDispatchQueue;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import java.nio.charset.Charset;

/**
 * A progress dialog that opens a webpage after an auto-login attempt.
 */
public class AutoLoginToWebpageDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    public AutoLoginToWebpageDialog(
        @NonNull final Context context,
        @NonNull final AuthManager authManager,
        @NonNull final String url
    ) {
        // Passing false makes the dialog non-cancelable, so back presses and outside taps cannot
        // close it before a callback runs.
        super(context, false, (DialogInterface.OnCancelListener) null);

        // Setting the layout.
        setContentView(R.layout.auto_login_progress_dialog);

        // URL_SAFE swaps + and / for - and _, and NO_WRAP omits line breaks, so the value can sit
        // inside a URL string; for example, a 3-byte URL encodes to 4 characters.
        final Object[] params = {Base64.encodeToString(url.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP)};
        // String.format fills this resource with the single encoded value held in params.
        final String finalUrl = context.getString(R.string.dordatix_logger_url);

        authManager.fetchToken(
            String.format(finalUrl, params),
            new AuthListener() {

                @Override
                public void onSuccess(@NonNull final Object content) {
                    // The success content is cast to String; a result of another type throws
                    // ClassCastException here.
                    final Uri uri = Uri.parse((String) content);
                    final Intent i = new Intent(Intent.ACTION_VIEW, uri);

                    // Opens the page and dismisses the dialog after a delay.
                    MainDispatchQueue.handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // getContext() is the dialog's context, so the activity is started
                                // from it only after the delay.
                                getContext().startActivity(i);
                                dismiss();
                            }
                        }, 2000
                    );
                }

                @Override
                public boolean onError(@NonNull final RequestError e, final boolean authError) {
                    Logger.l("Autologin fail, fallback on original URL");

                    // Falls back to the caller's URL as given, not the encoded form.
                    final Uri uri = Uri.parse(url);
                    final Intent i = new Intent(Intent.ACTION_VIEW, uri);

                    // Opens the original page and dismisses the dialog after a delay.
                    MainDispatchQueue.handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                getContext().startActivity(i);
                                dismiss();
                            }
                        }, 2000
                    );

                    return true;
                }
            }
        );
    }
}
