/*
 * Static entry points into native graph code: it loads two native libraries when the class
 * initializes, then exposes native calls for view size, zoom limits, position gravity, and
 * translate and pivot-scale transforms.
 */
package com.dordatix.base.graph.gui;

public class GraphLibraryBridge {

    static {
        System.loadLibrary("jgraphs");
        System.loadLibrary("jni_bridge_graphs");
    }

    public static native int nativeViewGetWidth();

    public static native int nativeViewGetHeight();

    public static native float nativeScaleGetMinimumZoom();

    public static native void nativeViewPropertiesUpdateHorizontalBoundsZoom();

    public static native void nativeTransformTranslate(float f, float f2);

    public static native void nativeTransformScaleWithPivot(float f, float f2, float f3, float f4);

    public static native float nativeScaleGetPositionGravity();

}
