/*
 * Static wrappers over Android text, back-navigation and Intent calls, so callers reach each one
 * through a single plain method instead of the platform signature. The Intent getters look up a
 * fixed key with the class-checked getParcelableExtra form and return the value as Object or a raw
 * ArrayList for the caller to cast.
 */
package app.bridge;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.dordatix.base.kit.ProductListCustomization;
import com.dordatix.base.kit.install.Brand;
import com.dordatix.base.kit.install.Category;
import com.dordatix.base.kit.install.Region;
import com.dordatix.base.kit.ui.permission.PermissionRequest;

import java.util.ArrayList;

public final class CompatUtils {
    /**
     * Callers pass the fallback-spacing flag bl2 before the truncation settings, and it is moved
     * to the constructor's last slot, after the ellipsized width n2. f and f2 go through as the
     * spacing multiplier and the spacing addition.
     */
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int n, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean bl, boolean bl2, TextUtils.TruncateAt truncateAt, int n2) {
        return new BoringLayout(charSequence, textPaint, n, alignment, f, f2, metrics, bl, truncateAt, n2, bl2);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object object) {
        // Throws ClassCastException if the object is not a back callback.
        return (OnBackInvokedCallback)object;
    }

    public static Object getBrandExtra(Intent intent) {
        // Yields null when the key is missing or its value is not of the requested class, and the
        // sibling getters below behave the same for their own keys.
        return intent.getParcelableExtra("EXTRA_BRAND", Brand.class);
    }

    public static Object getCategoryExtra(Intent intent) {
        return intent.getParcelableExtra("EXTRA_CATEGORY", Category.class);
    }

    public static Object getProductCustomizationExtra(Intent intent) {
        return intent.getParcelableExtra("EXTRA_PRODUCT_CUSTOMIZATION", ProductListCustomization.class);
    }

    public static ArrayList getPermissionRequestsExtra(Intent intent) {
        return intent.getParcelableArrayListExtra("EXTRA_PERMISSION", PermissionRequest.class);
    }

    public static Object getRegionExtra(Intent intent) {
        return intent.getParcelableExtra("EXTRA_REGION", Region.class);
    }

    public static Object getHelpIntentExtra(Intent intent) {
        return intent.getParcelableExtra("EXTRA_HELP_INTENT", Intent.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static BoringLayout.Metrics getBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Fallback line spacing is always on, and the null metrics argument makes the platform
        // allocate a fresh Metrics. The result is null when the text cannot use a BoringLayout,
        // for example text with a line break.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback c) {
        // The overlay priority invokes this callback ahead of default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, c);
    }
}
