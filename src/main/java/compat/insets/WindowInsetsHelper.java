/*
 * Static wrappers that build and configure window insets builders, render nodes and Wi-Fi network
 * specifier builders. Most pass their arguments straight to a single platform call. These platform
 * classes exist only from API level 29, so calls must be guarded by SDK level.
 */
package compat.insets;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.net.wifi.WifiNetworkSpecifier;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static RenderNode createRenderNode() {
        // Every node created here gets the same debug name.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static WifiNetworkSpecifier.Builder createWifiNetworkSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets windowInsets) {
        // The builder starts from the given insets' values, so only the types set afterwards
        // change.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setRenderNodePosition(RenderNode renderNode, int i, int i2) {
        // Anchored at the origin, so i and i2 act as width and height; 200 and 100 give bounds
        // from 0,0 to 200,100.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
