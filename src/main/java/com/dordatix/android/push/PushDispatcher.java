/*
 * Routes incoming push bundles to handlers registered per push type.
 */
package com.dordatix.android.push;

import android.os.Bundle;

public interface PushDispatcher {
    void dispatch(final Bundle bundle);
    void registerHandler(final String str, final PushHandler pushHandler);
}
