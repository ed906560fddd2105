/*
 * Builds one of a fixed set of default values on demand, picked by the kind passed to the
 * constructor, so one Function0 type can serve as many different no-argument suppliers. Kinds 0
 * and 5, and any value outside 0 to 11, yield Kotlin's Unit. The others return a random generator,
 * an empty module map, or theme defaults for colors, elevations, shapes and typography.
 */
package app.invitation;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.dordatix.android.compose.theme.NuiColors;
import com.dordatix.android.compose.theme.NuiColorsKt;
import com.dordatix.android.compose.theme.NuiElevations;
import com.dordatix.android.compose.theme.NuiElevationsKt;
import com.dordatix.android.compose.theme.NuiShapes;
import com.dordatix.android.compose.theme.NuiTypography;
import com.dordatix.android.netatui.ui.bottomsheet.BottomSheetHeader;
import com.dordatix.base.model.module.ModuleType;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.EnumMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class ThemeDefaultsFactory implements Function0 {
    /**
     * Fixed at construction, so a given instance returns the same kind of value on every call.
     */
    public final int kind;

    public ThemeDefaultsFactory(int i) {
        kind = i;
    }

    // The kind selects which default value is produced.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    return Unit.INSTANCE;
                }
            // Kinds 1 to 4 return the descriptors of the primitive, null, object and array serializers, in that
            // order.
            case 1:
                {
                    return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
                }
            case 2:
                {
                    return JsonNullSerializer.INSTANCE.getDescriptor();
                }
            case 3:
                {
                    return JsonObjectSerializer.INSTANCE.getDescriptor();
                }
            case 4:
                {
                    return JsonArraySerializer.INSTANCE.getDescriptor();
                }
            case 5:
                return Unit.INSTANCE;
            case 6:
                {
                    SecureRandom instanceStrong;
                    try {
                        // A strong generator may be unavailable on the platform, which throws
                        // NoSuchAlgorithmException.
                        instanceStrong = SecureRandom.getInstanceStrong();
                    } catch (NoSuchAlgorithmException e) {
                        // Falls back to the default generator, so kind 6 still returns a usable
                        // SecureRandom when no strong algorithm is configured.
                        instanceStrong = new SecureRandom();
                    }
                    return instanceStrong;
                }
            case 7:
                {
                    // A new, empty map keyed by ModuleType is made on each call, so two calls
                    // never return the same map.
                    return new EnumMap<>(ModuleType.class);
                }
            case 8:
                {
                    ProvidableCompositionLocal local = NuiColorsKt.getLocalNuiColors();
                    // The colors come from the companion's defaults rather than a constructor.
                    return NuiColors.Companion.defaults();
                }
            case 9:
                {
                    ProvidableCompositionLocal local = NuiElevationsKt.getLocalNuiElevations();
                    // Each call returns a new instance.
                    return new NuiElevations();
                }
            case 10:
                {
                    return new NuiShapes();
                }
            case 11:
                {
                    return new NuiTypography();
                }
            default:
                // Kinds outside 0 to 11 get Unit rather than an error.
                return Unit.INSTANCE;
        }
    }
}
