/*
 * Static wrappers for platform calls: switching the light appearance of the status and navigation
 * bars through a WindowInsetsController, creating and configuring a stateful device-control
 * builder, and reading an SDK extension version. Each method delegates once and keeps no state
 * between calls.
 */
package app.insets;

import android.app.PendingIntent;
import android.os.ext.SdkExtensions;
import android.service.controls.Control;
import android.view.WindowInsetsController;

public final class WindowBarsHelper {
    public static void clearLightSystemBars(WindowInsetsController controller) {
        // setSystemBarsAppearance changes only the bits named in the mask, here both bits, setting
        // them to the value 0. Both bars lose their light flag in one call, and other appearance
        // bits stay as they were.
        controller.setSystemBarsAppearance(0, 8 | 16);
    }

    public static Control.StatefulBuilder createControlBuilder(String controlId, PendingIntent intent) {
        return new Control.StatefulBuilder(controlId, intent);
    }

    public static void disableLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void disableLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void enableLightNavigationBars(WindowInsetsController controller) {
        // Passing the same bit as value and mask sets just that bit and leaves the status-bar bit
        // unchanged.
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void enableLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }

    public static void noop() {
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static Control.StatefulBuilder setDefaultStatus(Control.StatefulBuilder statefulBuilder) {
        return statefulBuilder.setStatus(4);
    }
}
