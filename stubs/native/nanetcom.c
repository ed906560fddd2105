/*
 * Stand-in for the maker's native library nanetcom (not part of the app; the real one is absent).
 * com.dordatix.netcom.NetcomManager loads it (System.loadLibrary("nanetcom")) in its static block and
 * declares and calls no native method of its own, so this library holds no native method: it only
 * has to load, so that NetcomManager can be initialised (search, connect) where the library is
 * missing. The frame natives (prepareFrame/parseFrame of com.dordatix.netcom.frames.* and
 * com.dordatix.netcom.SecureFrame) are in the stand-in jnetcom (stubs/native/jnetcom.c), which
 * NetcomManager loads first; the JVM finds them there.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void)vm;
    (void)reserved;
    return JNI_VERSION_1_6;
}
