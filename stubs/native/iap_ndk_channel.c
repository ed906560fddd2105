/*
 * Stand-in for the maker's native library iap_ndk_channel (not part of the app; the real one is absent):
 * the accessory-link channel under com.dordatix.iap.IapNdkChannel, holding only the natives that class
 * declares. It frames each netcom message as [length: 2 bytes big-endian][seq: 2 bytes][payload],
 * writes it through the Java side's write(), and on a loop thread pulls the link bytes through
 * iapReadBufferAvailable()/read(), parses whole frames out of them and hands each payload to
 * netcomResponse(payload, seq). start() runs the loop and calls iapStart(); stop() ends it and
 * calls iapStop(); a broken frame calls iapLoopError().
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static JavaVM *vm;
static jobject channel;
static pthread_t loop_thread;
static volatile int running;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static unsigned char *pending;
static size_t pending_len;

static void call_void(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "()V");
    if (m) (*env)->CallVoidMethod(env, obj, m);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* Hands every whole frame of the pending bytes to netcomResponse; returns -1 on a broken frame. */
static int deliver_frames(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID response = (*env)->GetMethodID(env, cls, "netcomResponse", "([BI)I");
    size_t off = 0;
    while (pending_len - off >= 4) {
        size_t len = ((size_t) pending[off] << 8) | pending[off + 1];
        int seq = (pending[off + 2] << 8) | pending[off + 3];
        if (len == 0) return -1;
        if (pending_len - off - 4 < len) break;
        jbyteArray payload = (*env)->NewByteArray(env, (jsize) len);
        (*env)->SetByteArrayRegion(env, payload, 0, (jsize) len, (const jbyte *) pending + off + 4);
        (*env)->CallIntMethod(env, obj, response, payload, seq);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, payload);
        off += 4 + len;
    }
    memmove(pending, pending + off, pending_len - off);
    pending_len -= off;
    return 0;
}

static void *loop(void *arg) {
    JNIEnv *env;
    (void) arg;
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    jobject obj = channel;
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID available = (*env)->GetMethodID(env, cls, "iapReadBufferAvailable", "()I");
    jmethodID read = (*env)->GetMethodID(env, cls, "read", "()[B");
    call_void(env, obj, "iapStart");
    while (running) {
        jint has = (*env)->CallIntMethod(env, obj, available);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        if (!has) {
            usleep(5000);
            continue;
        }
        jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, obj, read);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        if (!bytes) continue;
        jsize n = (*env)->GetArrayLength(env, bytes);
        if (n > 0) {
            pthread_mutex_lock(&lock);
            pending = realloc(pending, pending_len + (size_t) n);
            (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) pending + pending_len);
            pending_len += (size_t) n;
            int broken = deliver_frames(env, obj);
            if (broken) pending_len = 0;
            pthread_mutex_unlock(&lock);
            if (broken) call_void(env, obj, "iapLoopError");
        }
        (*env)->DeleteLocalRef(env, bytes);
    }
    call_void(env, obj, "iapStop");
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT void JNICALL Java_com_dordatix_iap_IapNdkChannel_init(JNIEnv *env, jobject self, jstring path) {
    (void) path;
    (*env)->GetJavaVM(env, &vm);
    if (channel) (*env)->DeleteGlobalRef(env, channel);
    channel = (*env)->NewGlobalRef(env, self);
    pending_len = 0;
}

JNIEXPORT void JNICALL Java_com_dordatix_iap_IapNdkChannel_release(JNIEnv *env, jobject self) {
    (void) self;
    if (channel) (*env)->DeleteGlobalRef(env, channel);
    channel = NULL;
}

JNIEXPORT void JNICALL Java_com_dordatix_iap_IapNdkChannel_start(JNIEnv *env, jobject self) {
    (void) env;
    (void) self;
    if (running || !channel) return;
    running = 1;
    pthread_create(&loop_thread, NULL, loop, NULL);
}

JNIEXPORT void JNICALL Java_com_dordatix_iap_IapNdkChannel_stop(JNIEnv *env, jobject self) {
    (void) env;
    (void) self;
    if (!running) return;
    running = 0;
    pthread_join(loop_thread, NULL);
}

JNIEXPORT jboolean JNICALL Java_com_dordatix_iap_IapNdkChannel_processing(JNIEnv *env, jobject self) {
    (void) env;
    (void) self;
    return running ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_dordatix_iap_IapNdkChannel_sendNetcomMessage(JNIEnv *env, jobject self, jbyteArray data, jint seq) {
    jsize n = (*env)->GetArrayLength(env, data);
    jbyteArray frame = (*env)->NewByteArray(env, n + 4);
    jbyte head[4] = {(jbyte) ((n >> 8) & 0xff), (jbyte) (n & 0xff), (jbyte) ((seq >> 8) & 0xff), (jbyte) (seq & 0xff)};
    jbyte *body = (*env)->GetByteArrayElements(env, data, NULL);
    (*env)->SetByteArrayRegion(env, frame, 0, 4, head);
    (*env)->SetByteArrayRegion(env, frame, 4, n, body);
    (*env)->ReleaseByteArrayElements(env, data, body, JNI_ABORT);
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID write = (*env)->GetMethodID(env, cls, "write", "([B)I");
    (*env)->CallIntMethod(env, self, write, frame);
}
