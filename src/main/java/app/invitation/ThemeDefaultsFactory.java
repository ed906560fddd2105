package app.invitation;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.dordatix.android.compose.theme.NuiColors;
import com.dordatix.android.compose.theme.NuiColorsKt;
import com.dordatix.android.compose.theme.NuiElevations;
import com.dordatix.android.compose.theme.NuiElevationsKt;
import com.dordatix.android.compose.theme.NuiShapes;
import com.dordatix.android.compose.theme.NuiShapesKt;
import com.dordatix.android.compose.theme.NuiTypography;
import com.dordatix.android.compose.theme.NuiTypographyKt;
import com.dordatix.android.netatui.ui.bottomsheet.BottomSheetHeader;
import com.dordatix.base.kit.feature.FeatureManager;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.crypto.random.SecureRandomProvider;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.EnumMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

/**
 * Kinds 0 and 5, and any unknown kind, return Unit. Several cases read a static field before
 * returning, which initializes that field's class first.
 */
public final class ThemeDefaultsFactory implements Function0 {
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
                    int flags = BottomSheetHeader.DEFAULT_FLAGS;
                    return Unit.INSTANCE;
                }
            // Kinds 1 to 4 return the primitive, null, object and array serializers, in that
            // order.
            case 1:
                {
                    JsonElementSerializer serializer = JsonElementSerializer.a;
                    return JsonPrimitiveSerializer.b;
                }
            case 2:
                {
                    JsonElementSerializer serializer = JsonElementSerializer.a;
                    return JsonNullSerializer.b;
                }
            case 3:
                {
                    JsonElementSerializer serializer = JsonElementSerializer.a;
                    return JsonObjectSerializer.b;
                }
            case 4:
                {
                    JsonElementSerializer serializer = JsonElementSerializer.a;
                    return JsonArraySerializer.b;
                }
            case 5:
                return Unit.INSTANCE;
            case 6:
                {
                    Lazy secureRandom = SecureRandomProvider.secureRandom;
                    SecureRandom instanceStrong;
                    try {
                        // getInstanceStrong throws NoSuchAlgorithmException when no strong
                        // algorithm is available. The default SecureRandom is used in that case.
                        instanceStrong = SecureRandom.getInstanceStrong();
                    } catch (NoSuchAlgorithmException e) {
                        instanceStrong = new SecureRandom();
                    }
                    return instanceStrong;
                }
            case 7:
                {
                    Lazy moduleFeatures = FeatureManager.moduleFeatures;
                    // Each call returns a new, empty map keyed by ModuleType, so callers never
                    // share it.
                    return new EnumMap<>(ModuleType.class);
                }
            case 8:
                {
                    // Kinds 8 to 11 supply defaults for the colors, elevations, shapes and
                    // typography locals. Elevations, shapes and typography are new objects on
                    // every call.
                    StaticProvidableCompositionLocal local = NuiColorsKt.LocalNuiColors;
                    return NuiColors.Companion.defaultColors();
                }
            case 9:
                {
                    StaticProvidableCompositionLocal local = NuiElevationsKt.LocalNuiElevations;
                    return new NuiElevations();
                }
            case 10:
                {
                    StaticProvidableCompositionLocal local = NuiShapesKt.LocalNuiShapes;
                    return new NuiShapes(0);
                }
            case 11:
                {
                    StaticProvidableCompositionLocal local = NuiTypographyKt.LocalNuiTypography;
                    return new NuiTypography();
                }
            default:
                return Unit.INSTANCE;
        }
    }
}
