/*
 * Handles a push bundle routed to it by its push type.
 */
package com.dordatix.android.push;

import android.os.Bundle;

public interface PushHandler {
    void handle(final Bundle bundle, final String pushType);
}
