/*
 * Stand-in for the maker's legacy native graph bridge jni_bridge_graphs (not part of the app; the
 * real library is absent): the natives that com.dordatix.base.graph.gui.GraphLibraryBridge declares
 * for the legacy graph view and its touch handler. The graph renderer is a renderer: this stand-in
 * draws nothing. It keeps the view transform the touch handler changes (horizontal scale and
 * translation) and the view size it reads back.
 */
#include <jni.h>

#define MIN_ZOOM 0.005f

static int view_w = 1, view_h = 1;
static float scale_x = 1.0f, scale_y = 1.0f, trans_x = 0.0f, trans_y = 0.0f;

JNIEXPORT jint JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeViewGetWidth(JNIEnv *env, jclass cls) {
    return view_w;
}

JNIEXPORT jint JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeViewGetHeight(JNIEnv *env, jclass cls) {
    return view_h;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeScaleGetMinimumZoom(JNIEnv *env, jclass cls) {
    return MIN_ZOOM;
}

/* The bounds follow the zoom on the next frame; nothing to keep without a renderer. */
JNIEXPORT void JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeViewPropertiesUpdateHorizontalBoundsZoom(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeTransformTranslate(JNIEnv *env, jclass cls, jfloat dx, jfloat dy) {
    trans_x += dx;
    trans_y += dy;
}

/* Scales around the pivot: the point under the pivot stays where it is. */
JNIEXPORT void JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeTransformScaleWithPivot(JNIEnv *env, jclass cls, jfloat sx, jfloat sy, jfloat px, jfloat py) {
    if (sx > 0.0f) { trans_x = px - (px - trans_x) * sx; scale_x *= sx; }
    if (sy > 0.0f) { trans_y = py - (py - trans_y) * sy; scale_y *= sy; }
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_base_graph_gui_GraphLibraryBridge_nativeScaleGetPositionGravity(JNIEnv *env, jclass cls) {
    return 0.5f;
}
