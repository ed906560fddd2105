/*
 * Static wrappers that each forward one call to a RenderNode, View or WebView and return that
 * call's result, if it has one. Two factories build RenderNodes with fixed names, and the other
 * methods set position, offsets, translation, rotation, clipping, shadow colours, overlapping
 * rendering, force dark or the WebView render-process client. The public RenderNode class and the
 * View and WebView methods used here exist only from Android API level 29, so callers must check
 * the level before using this class.
 */
package graphics.render;

import android.graphics.RenderNode;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcessClient;

import java.util.concurrent.Executor;

public final class RenderNodeHelper {

    public static void applyRotationZ(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    public static void applyOffsetTopAndBottom(RenderNode renderNode, int offset) {
        renderNode.offsetTopAndBottom(offset);
    }

    public static void applyTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void applyOffsetLeftAndRight(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }

    public static RenderNode createGraphicsLayer() {
        // The string given to the RenderNode constructor is its debug name; it does not change how
        // the node draws.
        return new RenderNode("graphicsLayer");
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        // Same effect as applyClipToBounds with false, which lets content draw past the node's
        // bounds.
        renderNode.setClipToBounds(false);
    }

    public static void applyTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void applyAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void applyPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void applyClipToBounds(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }

    public static void disableForceDark(View view) {
        // Opts this view out of the automatic dark-theme conversion Android may apply to light
        // content.
        view.setForceDarkAllowed(false);
    }

    public static void clearWebViewRenderProcessClient(WebView webView) {
        // Passing null removes any client set earlier, so the WebView stops sending render-process
        // callbacks to it.
        webView.setWebViewRenderProcessClient(null);
    }

    public static void setWebViewRenderProcessClient(WebView webView, Executor executor, WebViewRenderProcessClient client) {
        webView.setWebViewRenderProcessClient(executor, client);
    }

    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        // Returns true only when the flag actually changed, and false if the node already had
        // overlapping rendering set.
        return renderNode.setHasOverlappingRendering(true);
    }

    public static RenderNode createComposeRenderNode() {
        return new RenderNode("Compose");
    }

    public static void applyRotationY(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }

    public static void applySpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
