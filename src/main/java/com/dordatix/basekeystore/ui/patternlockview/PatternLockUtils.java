package com.dordatix.basekeystore.ui.patternlockview;

import java.util.List;

public final class PatternLockUtils
{
    private PatternLockUtils()
    {
    }

    /**
     * The pattern as the indices of its dots, row by row from 0: on a 3x3 grid the top row then
     * the middle column give "0147".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern)
    {
        final StringBuilder builder = new StringBuilder();
        for(PatternLockView.Dot dot : pattern)
        {
            builder.append(dot.row * patternLockView.dotCount + dot.column);
        }
        return builder.toString();
    }
}
