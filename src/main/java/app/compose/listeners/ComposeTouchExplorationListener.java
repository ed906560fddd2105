/*
 * Passes touch exploration on and off events to the compose accessibility delegate. Each event is
 * routed through PrivateMembersKt.callPrivate to the delegate's private lambda
 * touchExplorationStateListener$lambda$1, with the stored compat and the new flag as arguments.
 */
package app.compose.listeners;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import app.bridge.PrivateMembersKt;

/**
 * Listen to touch exploration.
 */
public final class ComposeTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener
{
    // region Attributes
    /** Compat. */
    public final AndroidComposeViewAccessibilityDelegateCompat compat;
    // endregion

    public ComposeTouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat compat)
    {
        // compat is the only state kept, and every event is handed to it.
        this.compat = compat;
    }

    /** {@inheritDoc} */
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled)
    {
        // The owner class is given as a literal rather than taken from compat at runtime.
        PrivateMembersKt.callPrivate(AndroidComposeViewAccessibilityDelegateCompat.class, null, "touchExplorationStateListener$lambda$1", compat, enabled);
    }
}
