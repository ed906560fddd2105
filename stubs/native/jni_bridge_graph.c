/*
 * Stand-in for the maker's native graph bridge jni_bridge_graph (not part of the app; the real
 * library is absent). It holds the JNI entry points that com.dordatix.graph.surface.GraphLibraryBridge
 * declares, for the Java graph renderer and for OpenGLGraphBridge. The graph renderer is a renderer:
 * this stand-in draws nothing. It keeps the plain state the callers read back: the view size, the
 * horizontal scale and translation, the time at the centre of the view (seconds), the alpha of each
 * layer, the scale tables (scale names, blob, bar and link resolutions), the date format patterns
 * and the axis tick timestamps, so that the graph code runs and its requests are well formed.
 * Texture, colour and geometry uploads are accepted and dropped.
 */
#include <jni.h>
#include <string.h>
#include <time.h>

#define SCALES 5
#define FORMATS 3
#define TICKS 5
#define MAX_LINES 8
#define MAX_POINTS 4096
#define PROGRESS_STATES 8
#define BASE_SPAN 86400.0   /* seconds across the view at scale 1 */
#define MIN_ZOOM 0.005f

/* One entry per scale index, finest first. The names are the measure scales the API takes. */
static const char *LINE_SCALES[SCALES] = {"max", "30min", "3hours", "1day", "1week"};
static const char *BAR_SCALES[SCALES] = {"1hour", "1day", "1day", "1week", "1month"};
/* Up to this visible span (seconds) a scale index is used. */
static const double INDEX_LIMIT[SCALES] = {14400.0, 86400.0, 518400.0, 4032000.0, 1e18};
static const jint BLOB_RESOLUTION[SCALES] = {43200, 259200, 1555200, 12096000, 84672000};
static const jint BAR_RESOLUTION[SCALES] = {3600, 86400, 86400, 604800, 2592000};
/* A gap between two measures longer than this (seconds) breaks the line. */
static const jint LINK_THRESHOLD[SCALES] = {1800, 5400, 32400, 259200, 1814400};

static const char *AXIS_FORMATS[FORMATS] = {"HH:mm", "dd/MM", "MMM yyyy"};
static const char *AXIS_FORMATS_TOP[FORMATS] = {"HH:mm", "EEE dd", "MMM"};
static const char *AXIS_FORMATS_BOTTOM[FORMATS] = {"dd/MM", "MMM", "yyyy"};
static const char *CURSOR_FORMATS[FORMATS] = {"HH:mm", "dd/MM HH:mm", "dd MMM yyyy"};
static const char *CURSOR_FORMATS_TOP[FORMATS] = {"HH:mm", "EEE dd", "MMM"};
static const char *CURSOR_FORMATS_BOTTOM[FORMATS] = {"dd/MM/yyyy", "MMM yyyy", "yyyy"};

static int view_w = 1, view_h = 1;
static float scale_x = 1.0f, scale_y = 1.0f, trans_x = 0.0f, trans_y = 0.0f;
static long long center_ts, oldest_ts;
static int textures_dirty = 1, last_index = -1, progress_state;
static int scale_number = 5, interscale_number = 12;
static float line_alpha[MAX_LINES], bar_alpha[MAX_LINES];
static float bars_alpha = 1.0f, surfaces_alpha = 1.0f, top_icons_alpha = 1.0f, piled_bars_alpha = 1.0f;

static void init_state(void) {
    view_w = view_h = 1;
    scale_x = scale_y = 1.0f;
    trans_x = trans_y = 0.0f;
    center_ts = (long long) time(NULL) - (long long) (BASE_SPAN / 2);
    textures_dirty = 1;
    last_index = -1;
    progress_state = 0;
    for (int i = 0; i < MAX_LINES; i++) { line_alpha[i] = 1.0f; bar_alpha[i] = 1.0f; }
    bars_alpha = surfaces_alpha = top_icons_alpha = piled_bars_alpha = 1.0f;
}

__attribute__((constructor)) static void on_load(void) { init_state(); }

static long long visible_span(void) {
    double span = BASE_SPAN / (scale_x > 0.0f ? scale_x : 1.0f);
    return span < 1.0 ? 1 : (long long) span;
}

static int scale_index(void) {
    double span = (double) visible_span();
    for (int i = 0; i < SCALES; i++) if (span <= INDEX_LIMIT[i]) return i;
    return SCALES - 1;
}

static int clamp_index(jint index) { return index < 0 ? 0 : index >= SCALES ? SCALES - 1 : index; }

/* Unknown names map to the finest scale, index 0. */
static jint index_of(JNIEnv *env, jstring key, const char **table) {
    if (!key) return 0;
    const char *s = (*env)->GetStringUTFChars(env, key, NULL);
    jint found = 0;
    for (int i = 0; i < SCALES; i++) if (strcmp(s, table[i]) == 0) { found = i; break; }
    (*env)->ReleaseStringUTFChars(env, key, s);
    return found;
}

/* Direct buffers only, as the callers allocate them; NULL when the buffer is too small. */
static jlong *buffer_longs(JNIEnv *env, jobject buffer, int count) {
    if (!buffer || (*env)->GetDirectBufferCapacity(env, buffer) < count) return NULL;
    return (jlong *) (*env)->GetDirectBufferAddress(env, buffer);
}

/* Writes r, g, b, a at the start of a direct IntBuffer of at least four ints. */
static void put_color(JNIEnv *env, jobject buffer, int r, int g, int b, int a) {
    if (!buffer || (*env)->GetDirectBufferCapacity(env, buffer) < 4) return;
    jint *out = (jint *) (*env)->GetDirectBufferAddress(env, buffer);
    if (!out) return;
    out[0] = r; out[1] = g; out[2] = b; out[3] = a;
}

JNIEXPORT jlong JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetNowTimestamp(JNIEnv *env, jclass cls) {
    return (jlong) time(NULL);
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetTimestampNumber(JNIEnv *env, jclass cls) {
    return TICKS;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleRetrieveTimestamps(JNIEnv *env, jclass cls, jobject longBuffer) {
    jlong *out = buffer_longs(env, longBuffer, TICKS);
    if (!out) return;
    long long visible = visible_span(), step = visible / (TICKS - 1);
    if (step < 1) step = 1;
    long long first = center_ts - visible / 2;
    first -= first % step;
    for (int i = 0; i < TICKS; i++) out[i] = first + i * step;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetBaseTimeResolution(JNIEnv *env, jclass cls) {
    return (jint) visible_span();
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetCurrentBlobResolution(JNIEnv *env, jclass cls) {
    return BLOB_RESOLUTION[scale_index()];
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetCurrentScaleIndex(JNIEnv *env, jclass cls) {
    return scale_index();
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetCurrentSurfacesIndex(JNIEnv *env, jclass cls) {
    return scale_index();
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetBlobResolutionForScaleIndex(JNIEnv *env, jclass cls, jint index) {
    return BLOB_RESOLUTION[clamp_index(index)];
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetBarTimeResolutionForScaleIndex(JNIEnv *env, jclass cls, jint index) {
    return BAR_RESOLUTION[clamp_index(index)];
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetStringForLineScaleIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, LINE_SCALES[clamp_index(index)]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetStringForBarsScaleIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, BAR_SCALES[clamp_index(index)]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetStringForPiledBarsScaleIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, BAR_SCALES[clamp_index(index)]);
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetLinkPointsThresholdAtIndex(JNIEnv *env, jclass cls, jint index) {
    return LINK_THRESHOLD[clamp_index(index)];
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetPixelsFromTime(JNIEnv *env, jclass cls, jlong timestamp) {
    return (jfloat) ((double) (timestamp - center_ts) / visible_span() * view_w + view_w / 2.0);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetAxisDateFormatPatternAtIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, AXIS_FORMATS[index >= 0 && index < FORMATS ? index : 0]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetAxisDateFormatPatternTopAtIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, AXIS_FORMATS_TOP[index >= 0 && index < FORMATS ? index : 0]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetAxisDateFormatPatternBottomAtIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, AXIS_FORMATS_BOTTOM[index >= 0 && index < FORMATS ? index : 0]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetCursorDateFormatPatternAtIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, CURSOR_FORMATS[index >= 0 && index < FORMATS ? index : 0]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetCursorDateFormatPatternTopAtIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, CURSOR_FORMATS_TOP[index >= 0 && index < FORMATS ? index : 0]);
}

JNIEXPORT jstring JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetCursorDateFormatPatternBottomAtIndex(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, CURSOR_FORMATS_BOTTOM[index >= 0 && index < FORMATS ? index : 0]);
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetDateFormatPatternNumber(JNIEnv *env, jclass cls) {
    return FORMATS;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetDateFormatPatternIndex(JNIEnv *env, jclass cls) {
    int i = scale_index();
    return i <= 1 ? 0 : i <= 3 ? 1 : 2;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetPositionGravity(JNIEnv *env, jclass cls) {
    return 0.5f;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetMinimumZoom(JNIEnv *env, jclass cls) {
    return MIN_ZOOM;
}

JNIEXPORT jlong JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetTimestampAtCenter(JNIEnv *env, jclass cls) {
    return center_ts;
}

JNIEXPORT jlong JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetTimestampAtPosition(JNIEnv *env, jclass cls, jfloat position) {
    return center_ts + (jlong) ((position / view_w - 0.5) * visible_span());
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleStartAtTimestamp(JNIEnv *env, jclass cls, jlong timestamp) {
    center_ts = timestamp - visible_span() / 2;
    textures_dirty = 1;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleApplyTransforms(JNIEnv *env, jclass cls) {
    int i = scale_index();
    if (i != last_index) { last_index = i; textures_dirty = 1; }
}

JNIEXPORT jboolean JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleShouldUpdateTextures(JNIEnv *env, jclass cls) {
    return textures_dirty ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleTexturesUpdated(JNIEnv *env, jclass cls) {
    textures_dirty = 0;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeSetTimezone(JNIEnv *env, jclass cls, jstring tz) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleSetGlueModeEnabled(JNIEnv *env, jclass cls, jboolean glueEnabled) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleSetSurfaceVerticalPositions(JNIEnv *env, jclass cls, jfloat topPos, jfloat bottomPos) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleSetScaleVerticalPositions(JNIEnv *env, jclass cls, jfloat topPos, jfloat bottomPos) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleSetInterscaleVerticalPositions(JNIEnv *env, jclass cls, jfloat topPos, jfloat bottomPos) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleSetOldestMeasureTimestamp(JNIEnv *env, jclass cls, jlong measureTimeStamp) {
    oldest_ts = measureTimeStamp;
}

JNIEXPORT jlong JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetOldestMeasureTimestamp(JNIEnv *env, jclass cls) {
    return oldest_ts;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeTransformResetY(JNIEnv *env, jclass cls) {
    scale_y = 1.0f;
    trans_y = 0.0f;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeTransformScaleWithPivot(JNIEnv *env, jclass cls, jfloat scaleX, jfloat scaleY, jfloat pivotX, jfloat pivotY) {
    double pivot = view_w > 0 ? pivotX / view_w - 0.5 : 0.0;
    long long at_pivot = center_ts + (long long) (pivot * visible_span());
    if (scaleX > 0.0f) scale_x *= scaleX;
    if (scaleY > 0.0f) scale_y *= scaleY;
    center_ts = at_pivot - (long long) (pivot * visible_span());
    textures_dirty = 1;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeTransformTranslate(JNIEnv *env, jclass cls, jfloat translationX, jfloat translationY) {
    center_ts -= (long long) ((double) translationX / (view_w > 0 ? view_w : 1) * visible_span());
    trans_x += translationX;
    trans_y += translationY;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewInit(JNIEnv *env, jclass cls) {
    init_state();
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPrepare(JNIEnv *env, jclass cls, jint width, jint height, jint originX, jint originY) {
    if (width > 0) view_w = width;
    if (height > 0) view_h = height;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetWidth(JNIEnv *env, jclass cls) {
    return view_w;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetHeight(JNIEnv *env, jclass cls) {
    return view_h;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetScaleX(JNIEnv *env, jclass cls) {
    return scale_x;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetScaleY(JNIEnv *env, jclass cls) {
    return scale_y;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetTranslationX(JNIEnv *env, jclass cls) {
    return trans_x;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetTranslationY(JNIEnv *env, jclass cls) {
    return trans_y;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewRender(JNIEnv *env, jclass cls) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetBackgroundTextureTile(JNIEnv *env, jclass cls, jint tileNum, jint id, jobject tile) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetProgressIndicatorTexture(JNIEnv *env, jclass cls, jint num, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetNoNetworkIndicatorTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetNoDataIndicatorTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHudCursorBarTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHudCursorBackgroundTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject tile) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHorizontalSurfaceTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetBarTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject tile) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHudHorizontalAxisTextureFormat(JNIEnv *env, jclass cls, jint id, jint format) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHudVerticalAxisTextureFormat(JNIEnv *env, jclass cls, jint id, jint format) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHudCursorBarOffset(JNIEnv *env, jclass cls, jint index, jint offset) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetTopIconType1Texture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetTopIconType2Texture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetTopIconType3Texture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetHudFrameTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject texture) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetBarTextureCoordinatesScaleX(JNIEnv *env, jclass cls) {
    return 1.0f;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewGetBarTextureCoordinatesScaleY(JNIEnv *env, jclass cls) {
    return 1.0f;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxLines(JNIEnv *env, jclass cls) {
    return MAX_LINES;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxPointsForBars(JNIEnv *env, jclass cls) {
    return MAX_POINTS;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxPointsPerLine(JNIEnv *env, jclass cls) {
    return MAX_POINTS;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxProgressIndicatorStates(JNIEnv *env, jclass cls) {
    return PROGRESS_STATES;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxVerticalAxisInterscales(JNIEnv *env, jclass cls) {
    return interscale_number;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxVerticalAxisScales(JNIEnv *env, jclass cls) {
    return scale_number;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetAlphaForLine(JNIEnv *env, jclass cls, jint num) {
    return num >= 0 && num < MAX_LINES ? line_alpha[num] : 0.0f;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetAlphaForBars(JNIEnv *env, jclass cls) {
    return bars_alpha;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetAlphaForSurfaces(JNIEnv *env, jclass cls) {
    return surfaces_alpha;
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetAlphaForTopIcons(JNIEnv *env, jclass cls) {
    return top_icons_alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForLine(JNIEnv *env, jclass cls, jint num, jfloat alpha) {
    if (num >= 0 && num < MAX_LINES) line_alpha[num] = alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForBars(JNIEnv *env, jclass cls, jfloat alpha) {
    bars_alpha = alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForSurfaces(JNIEnv *env, jclass cls, jfloat alpha) {
    surfaces_alpha = alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForTopIcons(JNIEnv *env, jclass cls, jfloat alpha) {
    top_icons_alpha = alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetMaxAlphaForTopIcons(JNIEnv *env, jclass cls, jfloat alpha) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetBackgroundColor(JNIEnv *env, jclass cls, jdouble red, jdouble green, jdouble blue) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetBarColor(JNIEnv *env, jclass cls, jfloat red, jfloat green, jfloat blue) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetLineType(JNIEnv *env, jclass cls, jint num, jint lineType) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetLineColor(JNIEnv *env, jclass cls, jint num, jfloat red, jfloat green, jfloat blue) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetLineActive(JNIEnv *env, jclass cls, jint num, jboolean active) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableTopIcons(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableBars(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableLines(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableCursorTextures(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableHorizontalAxisTextures(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableVerticalAxisTextures(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnableHorizontalBounds(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetCursorPositionX(JNIEnv *env, jclass cls, jfloat newPosition) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForCursorBar(JNIEnv *env, jclass cls, jdouble alpha) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesUpdateHorizontalBoundsZoom(JNIEnv *env, jclass cls) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetProgressIndicatorToNextState(JNIEnv *env, jclass cls) {
    progress_state = (progress_state + 1) % PROGRESS_STATES;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataClearProgressIndicators(JNIEnv *env, jclass cls) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataClearNoNetworkIndicators(JNIEnv *env, jclass cls) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataClearNoDataIndicators(JNIEnv *env, jclass cls) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataClearTopIcons(JNIEnv *env, jclass cls) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudNoDataIndicatorTexture(JNIEnv *env, jclass cls, jint index, jobject texturePosition, jint state) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudNoNetworkIndicatorTexture(JNIEnv *env, jclass cls, jint index, jobject texturePosition, jint state) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudProgressIndicatorTexture(JNIEnv *env, jclass cls, jint index, jobject texturePosition, jint state) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetTopIconType1IndicatorTexture(JNIEnv *env, jclass cls, jobject texturePosition, jint state, jobject textureMeasureIndices, jint state2) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetTopIconType2IndicatorTexture(JNIEnv *env, jclass cls, jobject texturePosition, jint state, jobject textureMeasureIndices, jint state2) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetTopIconType3IndicatorTexture(JNIEnv *env, jclass cls, jobject texturePosition, jint state, jobject textureMeasureIndices, jint state2) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdateLine(JNIEnv *env, jclass cls, jint num, jobject buffer, jint num2, jint shift) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdateLineIndices(JNIEnv *env, jclass cls, jint num, jobject buffer, jint num2) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdateBars(JNIEnv *env, jclass cls, jobject buffer, jobject buffer2, jint num, jint window, jint total) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeConfigureSetVerticalAxisScaleNumber(JNIEnv *env, jclass cls, jint num) {
    if (num > 0) scale_number = num;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeConfigureSetVerticalAxisInterScaleNumber(JNIEnv *env, jclass cls, jint num) {
    if (num > 0) interscale_number = num;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeConfigureDrawLinesOnTopOfHorizontalAxis(JNIEnv *env, jclass cls, jboolean on) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeSetColorPlotVerticalInterScale(JNIEnv *env, jclass cls, jfloat red, jfloat green, jfloat blue, jfloat alpha, jfloat lineThickness) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeSetColorPlotVerticalScale(JNIEnv *env, jclass cls, jfloat red, jfloat green, jfloat blue, jfloat alpha, jfloat lineThickness) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeSetColorPlotHorizontalScale(JNIEnv *env, jclass cls, jfloat red, jfloat green, jfloat blue, jfloat alpha, jfloat lineThickness) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeSetColorPlotHorizontalInterScale(JNIEnv *env, jclass cls, jfloat red, jfloat green, jfloat blue, jfloat alpha, jfloat lineThickness) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeGetDordatixColorTextDark(JNIEnv *env, jclass cls, jobject buffer) {
    put_color(env, buffer, 51, 51, 51, 255);
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeGetDordatixColorTextBright(JNIEnv *env, jclass cls, jobject buffer) {
    put_color(env, buffer, 255, 255, 255, 255);
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdateHorizontalAxis(JNIEnv *env, jclass cls, jobject buffer, jint num, jint index) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudVerticalAxisScales(JNIEnv *env, jclass cls, jobject scaleBuffer, jint scaleNumber, jint scaleOffset, jobject scaleInterBuffer, jint scaleInterValueNumber, jint scaleInterOffset) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdatePlotLimits(JNIEnv *env, jclass cls, jobject buffer, jint num, jint index) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudHorizontalAxisTexture(JNIEnv *env, jclass cls, jint index, jfloat indice, jint width, jint height, jobject bitmap) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudVerticalAxisTexture(JNIEnv *env, jclass cls, jint index, jint width, jint height, jobject bitmap) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataSetHudVerticalAxisTexturePosition(JNIEnv *env, jclass cls, jint id, jobject position, jint state) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetLineScaleIndexForString(JNIEnv *env, jclass cls, jstring key) {
    return index_of(env, key, LINE_SCALES);
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetBarsScaleIndexForString(JNIEnv *env, jclass cls, jstring key) {
    return index_of(env, key, BAR_SCALES);
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetPiledBarsScaleIndexForString(JNIEnv *env, jclass cls, jstring key) {
    return index_of(env, key, BAR_SCALES);
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeScaleGetPiledBarTimeResolutionForScaleIndex(JNIEnv *env, jclass cls, jint index) {
    return BAR_RESOLUTION[clamp_index(index)];
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewSetPiledBarTexture(JNIEnv *env, jclass cls, jint index, jint id, jobject bottom, jobject top) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetEnablePiledBars(JNIEnv *env, jclass cls, jboolean enable) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT jfloat JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetAlphaForPiledBars(JNIEnv *env, jclass cls) {
    return piled_bars_alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForPiledBars(JNIEnv *env, jclass cls, jfloat alpha) {
    piled_bars_alpha = alpha;
}

JNIEXPORT jint JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesGetMaxPointsForPiledBars(JNIEnv *env, jclass cls) {
    return MAX_POINTS;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetAlphaForBarsAtIndex(JNIEnv *env, jclass cls, jint index, jfloat alpha) {
    if (index >= 0 && index < MAX_LINES) bar_alpha[index] = alpha;
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeViewPropertiesSetBarColorAtIndex(JNIEnv *env, jclass cls, jint index, jfloat red, jfloat green, jfloat blue) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdateBarsAtIndex(JNIEnv *env, jclass cls, jint index, jobject buffer, jobject buffer2, jint num, jint window, jint total) {
    /* Drawing state only: the stand-in draws nothing. */
}

JNIEXPORT void JNICALL Java_com_dordatix_graph_surface_GraphLibraryBridge_nativeDataUpdatePiledBars(JNIEnv *env, jclass cls, jobject bottom, jobject bottomTexture, jobject top, jobject topTexture, jint num, jint window, jint total) {
    /* Drawing state only: the stand-in draws nothing. */
}

