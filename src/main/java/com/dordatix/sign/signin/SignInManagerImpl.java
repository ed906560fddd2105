/*
 * Signs in through AuthManager with fixed scopes and sorts each request error into one listener
 * callback. Too many connections, no connection and any other error go to onError with a localised
 * message. Service-unavailable and too-many-requests codes get their own callbacks, with no
 * message.
 */
package com.dordatix.sign.signin;

import android.content.Context;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.zallevex.R;

import java.util.EnumSet;

public class SignInManagerImpl implements SignInManager {
    public AuthManager authManager;
    public EnumSet<AuthScope> authScopes;

    public SignInManagerImpl(AuthManager authManager, EnumSet<AuthScope> enumSet) {
        this.authManager = authManager;
        this.authScopes = enumSet;
    }

    @Override // com.dordatix.sign.signin.SignInManager
    public final void signIn(final Context context, String str, String str2, final Listener listener) {
        this.authManager.login(str, str2, this.authScopes, new com.dordatix.base.request.Listener() {
            @Override // com.dordatix.base.request.Listener
            public final boolean onError(RequestError requestError, boolean handled) {
                String string;
                // The auth error is checked first, so TooManyConnections wins even when the error
                // code would also match below.
                if (requestError.authError() != null && requestError.authError() == AuthError.TooManyConnections) {
                    string = context.getString(R.string.__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE);
                } else {
                    if (requestError.errorCode() != null && requestError.errorCode() == ErrorCode.ServiceUnavailable) {
                        listener.onServiceUnavailable();
                        // Each branch returns the library's handled flag unchanged.
                        return handled;
                    } else if (requestError.errorCode() != null && requestError.errorCode() == ErrorCode.TooManyRequests) {
                        listener.onTooManyRequests();
                        return handled;
                    } else if (RequestError.getHighLevelError(requestError) == RequestError.eHighLevelError.eNoConnection) {
                        string = context.getString(R.string.__CONNECTION_ISSUE_NO_DATA);
                    } else {
                        // Any error not matched above is reported as a wrong login or password.
                        string = context.getString(R.string.__BAD_LOGIN_OR_PWD);
                    }
                }
                listener.onError(string);
                return handled;
            }

            @Override // com.dordatix.base.request.Listener
            public final void onSuccess() {
                // Success is passed on as is; no response data reaches the listener.
                listener.onSuccess();
            }
        });
    }
}
