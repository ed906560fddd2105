/*
 * Passes accessibility enable and disable events from the AccessibilityManager to the compose
 * accessibility delegate. Each event is routed through PrivateMembersKt.callPrivate to the
 * delegate's private lambda enabledStateListener$lambda$0, with the stored compat and the new flag
 * as arguments.
 */
package app.compose.listeners;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import app.bridge.PrivateMembersKt;

/**
 * Listen to accessibility changes.
 */
public final class ComposeAccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener
{
    // region Attributes
    /** Compat. */
    public final AndroidComposeViewAccessibilityDelegateCompat compat;
    // endregion

    public ComposeAccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat compat)
    {
        // compat is the only state this listener keeps, and every event is handed to it.
        this.compat = compat;
    }

    /** {@inheritDoc} */
    @Override
    public final void onAccessibilityStateChanged(boolean enabled)
    {
        // The class literal is passed as the owner of the lambda, not compat.getClass().
        PrivateMembersKt.callPrivate(AndroidComposeViewAccessibilityDelegateCompat.class, null, "enabledStateListener$lambda$0", compat, enabled);
    }
}
