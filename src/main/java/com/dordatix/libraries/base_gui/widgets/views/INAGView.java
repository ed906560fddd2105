package com.dordatix.libraries.base_gui.widgets.views;

/**
 * A view told once, the first time it is attached to a window.
 */
public interface INAGView {
    void onFirstAttach();
}
