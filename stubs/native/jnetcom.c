/*
 * Stand-in for the maker's native library jnetcom (not part of the app; the real one is absent).
 * com.dordatix.netcom.NetcomManager loads it (System.loadLibrary("jnetcom")); it holds the frame
 * natives of com.dordatix.netcom.frames.* (and com.dordatix.netcom.SecureFrame): prepareFrame of
 * the request frames and parseFrame of the response frames. Plain C, JNI, libc only.
 *
 * Frame layout (the same in stubs/server/java/stubs/station/StationFrames.java):
 *   byte 0   command id (requests below 0x80; the answer to a request carries id | 0x80)
 *   byte 1   sequence number (counts prepared frames; an answer repeats the request's)
 *   byte 2-3 payload length, big endian
 *   payload  TLV8 items (tag, length, value; a value longer than 255 bytes goes on in further items
 *            of the same tag, as netcom/tlv8/TLV8.kt reads them)
 * A request's prepareFrame writes its arguments in order as items 1, 2, 3, ... A response's parseFrame
 * checks the command id and the lengths, then calls the frame's fillResponse(short command,
 * short payloadLength, ...) with its further parameters read from items 1, 2, 3, ... (a missing
 * item reads as 0 or null). Numbers are big endian (int 4 bytes, long 8, short and char 2, byte
 * and boolean 1); String is UTF-8; byte[] is raw; int[] is 4 bytes an element.
 * Multi-frame answers (Wi-Fi scan and probe, coupling): several frames may arrive in one buffer,
 * each is taken in turn; a frame holding item 0xFF (the status, int) ends the answer and goes to
 * the frame's onScanFinish(int) or setAck(int).
 * One generic body serves every frame: the frames only differ by their command id (table below)
 * and their argument types (the P* macros).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define HDR 4
#define STATUS_TAG 0xFF

static volatile unsigned char seq_counter;

/* ------------------------------------------------------------------ output buffer */

typedef struct {
    unsigned char *b;
    size_t n, cap;
} buf_t;

static void put(buf_t *o, const void *p, size_t n) {
    if (o->n + n > o->cap) {
        size_t c = o->cap ? o->cap : 256;
        while (c < o->n + n) c *= 2;
        unsigned char *nb = realloc(o->b, c);
        if (!nb) return;
        o->b = nb;
        o->cap = c;
    }
    memcpy(o->b + o->n, p, n);
    o->n += n;
}

static void put_item(buf_t *o, unsigned char tag, const unsigned char *v, size_t n) {
    do {
        unsigned char h[2];
        size_t k = n > 255 ? 255 : n;
        h[0] = tag;
        h[1] = (unsigned char) k;
        put(o, h, 2);
        put(o, v, k);
        v += k;
        n -= k;
    } while (n > 0);
}

static void put_number(buf_t *o, unsigned char tag, long long v, int width) {
    unsigned char b[8];
    for (int i = 0; i < width; i++) b[i] = (unsigned char) (v >> (8 * (width - 1 - i)));
    put_item(o, tag, b, width);
}

/* ------------------------------------------------------------------ prepareFrame */

/* Argument kinds: S String, A byte[], I int, Y byte, Z boolean. */
static jbyteArray prep(JNIEnv *env, int cmd, const char *kinds, const jvalue *v) {
    buf_t o = {0, 0, 0};
    unsigned char hdr[HDR] = {(unsigned char) cmd, ++seq_counter, 0, 0};
    put(&o, hdr, HDR);
    for (int i = 0; kinds[i]; i++) {
        unsigned char tag = (unsigned char) (i + 1);
        switch (kinds[i]) {
            case 'S':
                if (v[i].l) {
                    const char *s = (*env)->GetStringUTFChars(env, (jstring) v[i].l, NULL);
                    if (s) {
                        put_item(&o, tag, (const unsigned char *) s, strlen(s));
                        (*env)->ReleaseStringUTFChars(env, (jstring) v[i].l, s);
                    }
                }
                break;
            case 'A':
                if (v[i].l) {
                    jsize n = (*env)->GetArrayLength(env, (jbyteArray) v[i].l);
                    jbyte *p = (*env)->GetByteArrayElements(env, (jbyteArray) v[i].l, NULL);
                    if (p) {
                        put_item(&o, tag, (const unsigned char *) p, (size_t) n);
                        (*env)->ReleaseByteArrayElements(env, (jbyteArray) v[i].l, p, JNI_ABORT);
                    }
                }
                break;
            case 'I': put_number(&o, tag, v[i].i, 4); break;
            case 'Y': put_number(&o, tag, v[i].b, 1); break;
            case 'Z': put_number(&o, tag, v[i].z ? 1 : 0, 1); break;
        }
    }
    size_t len = o.n - HDR;
    o.b[2] = (unsigned char) (len >> 8);
    o.b[3] = (unsigned char) len;
    jbyteArray out = (*env)->NewByteArray(env, (jsize) o.n);
    if (out) (*env)->SetByteArrayRegion(env, out, 0, (jsize) o.n, (const jbyte *) o.b);
    free(o.b);
    return out;
}

#define JT_S jstring
#define JT_A jbyteArray
#define JT_I jint
#define JT_Y jbyte
#define JT_Z jboolean
#define SV_S(x, a) (x).l = (a)
#define SV_A(x, a) (x).l = (a)
#define SV_I(x, a) (x).i = (a)
#define SV_Y(x, a) (x).b = (a)
#define SV_Z(x, a) (x).z = (a)
#define FN(path) JNIEXPORT jbyteArray JNICALL Java_com_dordatix_netcom_##path##_prepareFrame

#define P0(path, cmd) FN(path)(JNIEnv *e, jobject o) { (void) o; return prep(e, cmd, "", NULL); }
#define P1(path, cmd, A) FN(path)(JNIEnv *e, jobject o, JT_##A a) { \
    jvalue v[1]; (void) o; SV_##A(v[0], a); return prep(e, cmd, #A, v); }
#define P2(path, cmd, A, B) FN(path)(JNIEnv *e, jobject o, JT_##A a, JT_##B b) { \
    jvalue v[2]; (void) o; SV_##A(v[0], a); SV_##B(v[1], b); return prep(e, cmd, #A #B, v); }
#define P3(path, cmd, A, B, C) FN(path)(JNIEnv *e, jobject o, JT_##A a, JT_##B b, JT_##C c) { \
    jvalue v[3]; (void) o; SV_##A(v[0], a); SV_##B(v[1], b); SV_##C(v[2], c); \
    return prep(e, cmd, #A #B #C, v); }
#define P4(path, cmd, A, B, C, D) FN(path)(JNIEnv *e, jobject o, JT_##A a, JT_##B b, JT_##C c, JT_##D d) { \
    jvalue v[4]; (void) o; SV_##A(v[0], a); SV_##B(v[1], b); SV_##C(v[2], c); SV_##D(v[3], d); \
    return prep(e, cmd, #A #B #C #D, v); }
#define P5(path, cmd, A, B, C, D, E) FN(path)(JNIEnv *e, jobject o, JT_##A a, JT_##B b, JT_##C c, \
    JT_##D d, JT_##E f) { \
    jvalue v[5]; (void) o; SV_##A(v[0], a); SV_##B(v[1], b); SV_##C(v[2], c); SV_##D(v[3], d); \
    SV_##E(v[4], f); return prep(e, cmd, #A #B #C #D #E, v); }

/* Command ids: one request frame and its answer per line. */
P0(frames_PingFrame, 0x01)
P0(frames_CloseFrame, 0x02)
P1(frames_EchoRequestFrame, 0x03, I)
P1(frames_ECDHRequestFrame, 0x04, A)
P0(frames_ChallengeRequestFrame, 0x05)
P2(frames_OAuth2ChallengeRequestFrame, 0x06, Y, A)
P0(frames_GetCapabilitiesRequestFrame, 0x07)
P0(frames_GetFirmwareVersionsRequestFrame, 0x08)
P0(frames_ResetEmbeddedRequestFrame, 0x09)
P0(frames_ResetDurationEmbeddedRequestFrame, 0x0A)
P1(frames_UpdateFirmwareInitRequestFrame, 0x0B, I)
P1(frames_DataRequestFrame, 0x0C, A)
P0(frames_WifiInitRequestFrame, 0x10)
P0(frames_NetcomWifiScanRequestFrame, 0x11)
P1(frames_WifiProbeRequestFrame, 0x12, S)
P5(frames_WifiJoinRequestFrame, 0x13, S, S, I, I, Z)
P0(frames_CheckNetworkFrame, 0x14)
P1(frames_DisconnectNetworkFrame, 0x16, S)
P0(frames_ReleaseNetworkFrame, 0x17)
P0(frames_UnlockNetworkRequestFrame, 0x18)
P0(frames_StartDhcpRequestFrame, 0x19)
P5(frames_SetStaticRequestFrame, 0x1A, S, S, S, S, S)
P0(frames_EthernetPluggedCheckRequestFrame, 0x1B)
P2(frames_ChangeMacRequestFrame, 0x1C, S, S)
P0(frames_CloseBluetoothFrame, 0x1D)
P0(frames_CouplingGetRequestFrame, 0x20)
P1(frames_CouplingAcceptRequestFrame, 0x21, S)
P1(frames_CouplingRejectRequestFrame, 0x22, S)
P0(frames_CouplingStopRequestFrame, 0x23)
P0(frames_AccelerometerDevicePositionCheckRequestFrame, 0x24)
P2(frames_LabelCodeCheckRequestFrame, 0x25, Y, S)
P2(frames_ie_GetIERequestFrame, 0x28, I, I)
P3(frames_ie_SetIERequestFrame, 0x29, I, I, A)
P2(frames_ie_DelIERequestFrame, 0x2A, I, I)
P0(frames_endtoend_EndToEndNonceRequestFrame, 0x30)
P2(frames_endtoend_EndToEndChallengeRequestFrame, 0x31, A, A)
P1(frames_endtoend_EndToEndKeyRequestFrame, 0x32, A)
P0(frames_guest_GuestAuthenticateFrame, 0x38)
P4(frames_guest_GuestGetAuthorizationRequestFrame, 0x39, A, A, A, A)
P3(frames_guest_GuestSendAuthorizationResponseFrame, 0x3A, A, A, A)
P2(frames_secure_auth_preamble_SecurePreambleRequestFrame, 0x40, I, A)
P1(frames_secure_auth_spake2plus_setup_Spake2PlusSetupRequestFrame, 0x41, A)
P1(frames_secure_auth_spake2plus_confirmation_Spake2PlusConfirmationRequestFrame, 0x42, A)
P1(SecureFrame, 0x7F, A)

/* CheckNetworkParamsRequestFrame: nine arguments (IE tags 1-9 of the network element). */
FN(frames_CheckNetworkParamsRequestFrame)(JNIEnv *e, jobject o, jstring ssid, jstring pwd, jint secMode,
                                         jint keyType, jstring ip, jstring mask, jstring gw, jstring dns1,
                                         jstring dns2) {
    jvalue v[9];
    (void) o;
    v[0].l = ssid; v[1].l = pwd; v[2].i = secMode; v[3].i = keyType; v[4].l = ip;
    v[5].l = mask; v[6].l = gw; v[7].l = dns1; v[8].l = dns2;
    return prep(e, 0x15, "SSIISSSSS", v);
}

/* ------------------------------------------------------------------ parseFrame */

typedef struct {
    unsigned char tag;
    unsigned char *v;
    size_t n;
} item_t;

/* TLV8 items of one payload, consecutive items of one tag joined. Returns the count, -1 if malformed. */
static int read_items(const unsigned char *p, size_t n, item_t *items, int max) {
    int count = 0;
    size_t i = 0;
    while (i < n) {
        if (i + 2 > n) return -1;
        unsigned char tag = p[i];
        size_t len = p[i + 1];
        if (i + 2 + len > n) return -1;
        if (count > 0 && items[count - 1].tag == tag) {
            item_t *it = &items[count - 1];
            unsigned char *nv = realloc(it->v, it->n + len + 1);
            if (!nv) return -1;
            memcpy(nv + it->n, p + i + 2, len);
            it->v = nv;
            it->n += len;
        } else {
            if (count == max) return -1;
            item_t *it = &items[count++];
            it->tag = tag;
            it->n = len;
            it->v = malloc(len + 1);
            if (!it->v) return -1;
            memcpy(it->v, p + i + 2, len);
        }
        i += 2 + len;
    }
    return count;
}

static item_t *find_item(item_t *items, int count, int tag) {
    for (int i = 0; i < count; i++)
        if (items[i].tag == tag) return &items[i];
    return NULL;
}

static long long number(item_t *it) {
    long long v = 0;
    if (!it) return 0;
    for (size_t i = 0; i < it->n && i < 8; i++) v = (v << 8) | it->v[i];
    /* sign-extend from the item's width */
    if (it->n > 0 && it->n < 8 && (it->v[0] & 0x80)) v -= (1LL << (8 * it->n));
    return v;
}

static jbyteArray byte_array(JNIEnv *env, item_t *it) {
    if (!it) return NULL;
    jbyteArray a = (*env)->NewByteArray(env, (jsize) it->n);
    if (a) (*env)->SetByteArrayRegion(env, a, 0, (jsize) it->n, (const jbyte *) it->v);
    return a;
}

/* The public method `name` of the object's class with the most parameters; its parameter types. */
static jmethodID find_method(JNIEnv *env, jobject obj, const char *name, jobjectArray *types_out) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jclass class_cls = (*env)->FindClass(env, "java/lang/Class");
    jclass method_cls = (*env)->FindClass(env, "java/lang/reflect/Method");
    jmethodID get_methods = (*env)->GetMethodID(env, class_cls, "getMethods", "()[Ljava/lang/reflect/Method;");
    jmethodID get_name = (*env)->GetMethodID(env, method_cls, "getName", "()Ljava/lang/String;");
    jmethodID get_params = (*env)->GetMethodID(env, method_cls, "getParameterTypes", "()[Ljava/lang/Class;");
    jobjectArray methods = (jobjectArray) (*env)->CallObjectMethod(env, cls, get_methods);
    jmethodID best = NULL;
    jsize best_count = -1;
    *types_out = NULL;
    if (!methods) return NULL;
    jsize count = (*env)->GetArrayLength(env, methods);
    for (jsize i = 0; i < count; i++) {
        jobject m = (*env)->GetObjectArrayElement(env, methods, i);
        jstring mname = (jstring) (*env)->CallObjectMethod(env, m, get_name);
        const char *s = (*env)->GetStringUTFChars(env, mname, NULL);
        int same = s && strcmp(s, name) == 0;
        if (s) (*env)->ReleaseStringUTFChars(env, mname, s);
        if (same) {
            jobjectArray types = (jobjectArray) (*env)->CallObjectMethod(env, m, get_params);
            jsize n = (*env)->GetArrayLength(env, types);
            if (n > best_count) {
                best_count = n;
                best = (*env)->FromReflectedMethod(env, m);
                if (*types_out) (*env)->DeleteLocalRef(env, *types_out);
                *types_out = types;
            } else {
                (*env)->DeleteLocalRef(env, types);
            }
        }
        (*env)->DeleteLocalRef(env, mname);
        (*env)->DeleteLocalRef(env, m);
    }
    return best;
}

static char type_code(JNIEnv *env, jobject type) {
    jclass class_cls = (*env)->FindClass(env, "java/lang/Class");
    jmethodID get_name = (*env)->GetMethodID(env, class_cls, "getName", "()Ljava/lang/String;");
    jstring tname = (jstring) (*env)->CallObjectMethod(env, type, get_name);
    const char *s = (*env)->GetStringUTFChars(env, tname, NULL);
    char c = '?';
    if (s) {
        if (!strcmp(s, "short")) c = 'S';
        else if (!strcmp(s, "int")) c = 'I';
        else if (!strcmp(s, "long")) c = 'J';
        else if (!strcmp(s, "byte")) c = 'B';
        else if (!strcmp(s, "boolean")) c = 'Z';
        else if (!strcmp(s, "char")) c = 'C';
        else if (!strcmp(s, "[B")) c = 'A';
        else if (!strcmp(s, "[I")) c = 'N';
        else if (!strcmp(s, "java.lang.String")) c = 'T';
        (*env)->ReleaseStringUTFChars(env, tname, s);
    }
    return c;
}

/* Hands one well-formed frame to the Java object. Returns false when a Java call failed. */
static int deliver(JNIEnv *env, jobject obj, int cmd, size_t len, item_t *items, int count) {
    jobjectArray types = NULL;
    item_t *status = find_item(items, count, STATUS_TAG);
    if (status) {
        jclass cls = (*env)->GetObjectClass(env, obj);
        jmethodID m = (*env)->GetMethodID(env, cls, "onScanFinish", "(I)V");
        if (!m) {
            (*env)->ExceptionClear(env);
            m = (*env)->GetMethodID(env, cls, "setAck", "(I)V");
        }
        if (m) {
            (*env)->CallVoidMethod(env, obj, m, (jint) number(status));
            return !(*env)->ExceptionCheck(env);
        }
        (*env)->ExceptionClear(env);
    }
    jmethodID fill = find_method(env, obj, "fillResponse", &types);
    if (!fill || !types) return 0;
    jsize n = (*env)->GetArrayLength(env, types);
    jvalue *args = calloc((size_t) n + 1, sizeof(jvalue));
    if (!args) return 0;
    for (jsize i = 0; i < n; i++) {
        jobject t = (*env)->GetObjectArrayElement(env, types, i);
        char c = type_code(env, t);
        item_t *it = i >= 2 ? find_item(items, count, (int) (i - 1)) : NULL;
        long long num = i == 0 ? cmd : i == 1 ? (long long) len : number(it);
        switch (c) {
            case 'S': args[i].s = (jshort) num; break;
            case 'I': args[i].i = (jint) num; break;
            case 'J': args[i].j = (jlong) num; break;
            case 'B': args[i].b = (jbyte) num; break;
            case 'Z': args[i].z = num ? JNI_TRUE : JNI_FALSE; break;
            case 'C': args[i].c = (jchar) num; break;
            case 'A': args[i].l = byte_array(env, it); break;
            case 'T': {
                if (it) {
                    it->v[it->n] = 0;
                    args[i].l = (*env)->NewStringUTF(env, (const char *) it->v);
                }
                break;
            }
            case 'N': {
                if (it) {
                    jsize k = (jsize) (it->n / 4);
                    jintArray a = (*env)->NewIntArray(env, k);
                    for (jsize j = 0; a && j < k; j++) {
                        jint x = (jint) (((unsigned) it->v[4 * j] << 24) | ((unsigned) it->v[4 * j + 1] << 16)
                                         | ((unsigned) it->v[4 * j + 2] << 8) | it->v[4 * j + 3]);
                        (*env)->SetIntArrayRegion(env, a, j, 1, &x);
                    }
                    args[i].l = a;
                }
                break;
            }
            default:
                args[i].l = NULL;
        }
    }
    (*env)->CallVoidMethodA(env, obj, fill, args);
    free(args);
    return !(*env)->ExceptionCheck(env);
}

static jboolean parse(JNIEnv *env, jobject obj, jbyteArray data, int cmd) {
    if (!data) return JNI_FALSE;
    jsize total = (*env)->GetArrayLength(env, data);
    unsigned char *b = malloc((size_t) total + 1);
    if (!b) return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, data, 0, total, (jbyte *) b);
    int frames = 0;
    size_t off = 0;
    while (off + HDR <= (size_t) total && b[off] == (unsigned char) (cmd | 0x80)) {
        size_t len = ((size_t) b[off + 2] << 8) | b[off + 3];
        if (off + HDR + len > (size_t) total) break;
        item_t items[32];
        int count = read_items(b + off + HDR, len, items, 32);
        int ok = count >= 0 && (*env)->PushLocalFrame(env, 256) == 0;
        if (ok) {
            ok = deliver(env, obj, cmd | 0x80, len, items, count);
            (*env)->PopLocalFrame(env, NULL);
        }
        for (int i = 0; i < count; i++) free(items[i].v);
        if (!ok) break;
        frames++;
        off += HDR + len;
    }
    free(b);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    return frames > 0 ? JNI_TRUE : JNI_FALSE;
}

#define R(path, cmd) JNIEXPORT jboolean JNICALL Java_com_dordatix_netcom_##path##_parseFrame( \
    JNIEnv *e, jobject o, jbyteArray b) { return parse(e, o, b, cmd); }

R(frames_PongFrame, 0x01)
R(frames_CloseAckFrame, 0x02)
R(frames_EchoResponseFrame, 0x03)
R(frames_ECDHResponseFrame, 0x04)
R(frames_ChallengeResponseFrame, 0x05)
R(frames_OAuth2ChallengeResponseFrame, 0x06)
R(frames_GetCapabilitiesResponseFrame, 0x07)
R(frames_GetFirmwareVersionsResponseFrame, 0x08)
R(frames_ResetEmbeddedResponseFrame, 0x09)
R(frames_ResetDurationEmbeddedResponseFrame, 0x0A)
R(frames_UpdateFirmwareInitResponseFrame, 0x0B)
R(frames_DataResponseFrame, 0x0C)
R(frames_WifiInitResponseFrame, 0x10)
R(frames_NetcomWifiScanResponseFrame, 0x11)
R(frames_WifiProbeResponseFrame, 0x12)
R(frames_WifiJoinResponseFrame, 0x13)
R(frames_CheckNetworkResponseFrame, 0x14)
R(frames_CheckNetworkParamsResponseFrame, 0x15)
R(frames_DisconnectNetworkResponseFrame, 0x16)
R(frames_ReleaseNetworkResponseFrame, 0x17)
R(frames_UnlockNetworkResponseFrame, 0x18)
R(frames_StartDhcpResponseFrame, 0x19)
R(frames_SetStaticResponseFrame, 0x1A)
R(frames_EthernetPluggedCheckResponseFrame, 0x1B)
R(frames_ChangeMacResponseFrame, 0x1C)
R(frames_CloseBluetoothResponseFrame, 0x1D)
R(frames_CouplingGetResponseFrame, 0x20)
R(frames_CouplingAcceptResponseFrame, 0x21)
R(frames_CouplingRejectResponseFrame, 0x22)
R(frames_CouplingStopResponseFrame, 0x23)
R(frames_AccelerometerDevicePositionCheckResponseFrame, 0x24)
R(frames_LabelCodeCheckResponseFrame, 0x25)
R(frames_ie_GetIEResponseFrame, 0x28)
R(frames_ie_SetIEResponseFrame, 0x29)
R(frames_ie_DelIEResponseFrame, 0x2A)
R(frames_endtoend_EndToEndNonceResponseFrame, 0x30)
R(frames_endtoend_EndToEndChallengeResponseFrame, 0x31)
R(frames_endtoend_EndToEndKeyResponseFrame, 0x32)
R(frames_guest_GuestAuthenticateAckFrame, 0x38)
R(frames_guest_GuestGetAuthorizationRequestAckFrame, 0x39)
R(frames_guest_GuestSendAuthorizationResponseAckFrame, 0x3A)
R(frames_secure_auth_preamble_SecurePreambleResponseFrame, 0x40)
R(frames_secure_auth_spake2plus_setup_Spake2PlusSetupResponseFrame, 0x41)
R(frames_secure_auth_spake2plus_confirmation_Spake2PlusConfirmationResponseFrame, 0x42)
R(SecureFrame, 0x7F)

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
