/*
 * Lazily created shared holder that loads typefaces from asset files and caches them by font name.
 * A name is tried as "fonts/<name>.otf", then as "fonts/<name>.ttf", and only a successful load
 * goes into the cache, so a missing font is retried on every call. Theme attributes supply the
 * names: resolveTypeface reads an attribute from the context's theme and passes its string value
 * to loadTypeface. Each weight getter resolves its attribute once and keeps the result in its own
 * field, so later calls ignore the context and theme they are given.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.dordatix.zallevex.R;

import java.util.HashMap;

public class FontCtrl {
    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    public static FontCtrl instance;
    public Typeface boldTypeface;
    public Typeface lightTypeface;
    public Typeface regularTypeface;
    public Typeface thinTypeface;
    public Typeface ultraLightTypeface;

    /**
     * Keyed by font name, not by path, so one entry covers whichever extension loaded.
     */
    public HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static FontCtrl getInstance() {
        if (instance == null) {
            instance = new FontCtrl();
        }
        return instance;
    }

    public final Typeface loadTypeface(Context context, String fontName) {
        Typeface typeface = typefaceCache.get(fontName);
        if (typeface == null) {
            try {
                // Example: fontName "Regular" tries "fonts/Regular.otf" first; if that throws, the
                // next step tries "fonts/Regular.ttf".
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName+".otf");
            } catch (Exception exception1) {
                exception1.toString();

                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName+".ttf");
                } catch (Exception exception2) {
                    exception1.toString();
                }
            }

            // Null results are not cached, so a name with no asset is looked up again on each
            // call.
            if (typeface != null) {
                typefaceCache.put(fontName, typeface);
            }
        }

        return typeface;
    }

    public final Typeface resolveTypeface(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so an attribute that points to a string resource yields the final
        // string rather than the reference.
        context.getTheme().resolveAttribute(attribute, typedValue, true);

        return loadTypeface(context, (String) typedValue.coerceToString());
    }

    public final Typeface getLightTypeface(Context context) {
        // Memoized: only a null field triggers resolution, so the theme of the first context used
        // wins.
        if (lightTypeface == null) {
            lightTypeface = resolveTypeface(context, R.attr.fontLight);
        }
        return lightTypeface;
    }

    public final Typeface getRegularTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = resolveTypeface(context, R.attr.fontRegular);
        }
        return regularTypeface;
    }

    public final Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = resolveTypeface(context, R.attr.fontBold);
        }
        return boldTypeface;
    }

    public final Typeface getThinTypeface(Context context) {
        if (thinTypeface == null) {
            thinTypeface = resolveTypeface(context, R.attr.fontThin);
        }
        return thinTypeface;
    }

    public final Typeface getUltraLightTypeface(Context context) {
        if (ultraLightTypeface == null) {
            ultraLightTypeface = resolveTypeface(context, R.attr.fontUltraLight);
        }
        return ultraLightTypeface;
    }
}
