package com.dordatix.basekeystore.ui.patternlockview;

import java.util.ArrayList;

/**
 * Told by PatternLockView of the pattern while it is drawn and once the finger is lifted.
 */
public interface PatternLockViewListener
{
    void onProgress(ArrayList<PatternLockView.Dot> pattern);

    void onComplete(ArrayList<PatternLockView.Dot> pattern);
}
