/*
 * Empty subclass of AnimatorListenerAdapter, so every callback does nothing unless overridden.
 */
package com.dordatix.libraries.base_gui.utils.ui;

import android.animation.AnimatorListenerAdapter;

public class HardwareLayerEnablerAnimatorListener extends AnimatorListenerAdapter {
}
