package com.dordatix.basekeystore.ui.pinlockview;

/**
 * Told by PinLockView of each change of the typed PIN and of the PIN once all digits are in.
 */
public interface PinLockListener
{
    void onComplete(String pin);

    void onPinChange(String pin);
}
