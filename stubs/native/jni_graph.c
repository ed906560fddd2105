/*
 * Stand-in for the maker's native graph library jni_graph (not part of the app; the real library
 * is absent). com.dordatix.graph.surface.GraphLibraryBridge loads it before jni_bridge_graph, and
 * declares none of its natives here: every entry point the app calls is in the jni_bridge_graph
 * stand-in, which keeps the plain graph state itself. This library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
