/*
 * Stand-in for the maker's legacy native graph library jgraphs (not part of the app; the real
 * library is absent). com.dordatix.base.graph.gui.GraphLibraryBridge loads it before
 * jni_bridge_graphs, and declares none of its natives here: the entry points the legacy graph view
 * calls are in the jni_bridge_graphs stand-in. This library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
