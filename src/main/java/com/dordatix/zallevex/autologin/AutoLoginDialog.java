/*
 * Shows an untitled dialog holding an AutoLoginView. The view's request pairs authUrl as the
 * target with a logger URL format: environment ordinal 1 takes the inte string, and any other
 * ordinal takes the default one. The view's listener points back at this dialog.
 */
package com.dordatix.zallevex.autologin;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Window;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.utils.RuntimeConfigurationContainer;
import com.dordatix.runtimeconfig.RuntimeConfig;

public class AutoLoginDialog extends Dialog {
    public Listener listener;

    public AutoLoginDialog(RuntimeConfig runtimeConfiguration, Context context, Uri authUrl) {
        super(context);
        AutoLoginRequest request = new DordatixAutoLoginRequest(authUrl.toString(), runtimeConfiguration.get(RuntimeConfigurationContainer.environmentKey).ordinal() != 1 ? context.getString(R.string.dordatix_logger_url) : context.getString(R.string.inte_dordatix_logger_url));
        AutoLoginView autoLoginView = new AutoLoginView(context, null);
        autoLoginView.setRequest(request);
        autoLoginView.setListener(new DialogViewListener(this));
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(autoLoginView);
    }

    public interface Listener {
    }
}
