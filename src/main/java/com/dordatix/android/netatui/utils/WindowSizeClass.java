package com.dordatix.android.netatui.utils;

/**
 * Width classes of the window, as the build's nui_windowSizeClass integer gives them: 0 compact
 * (phones), 1 medium (small tablets, unfolded), 2 expanded (large tablets).
 */
public enum WindowSizeClass {
    Compact,
    Medium,
    Expanded
}
