package com.dordatix.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.dordatix.widget.ui.WidgetLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dagger.internal.Preconditions;

/**
 * Widget helpers, and the checks that the generated Dagger factories call on their results.
 */
public final class WidgetUtils {

    private WidgetUtils() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T requireNonNull(T reference, String errorMessage) {
        return Objects.requireNonNull(reference, errorMessage);
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The ids of every widget placed on the home screen for each of the given providers.
     */
    public static List<Integer> getWidgetIds(Context context, List<Class<? extends AppWidgetProvider>> providers) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        List<Integer> ids = new ArrayList<Integer>();
        for (Class<? extends AppWidgetProvider> provider : providers) {
            for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, provider))) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Asks every widget provider of this application to update all its widgets.
     */
    public static void updateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : appWidgetManager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(info.provider));
            context.sendBroadcast(intent);
        }
    }

    /**
     * The layout, among the available ones, that fills most cells of the widget's current size
     * while meeting its minimum size; the default layout when none fits.
     */
    public static WidgetLayout getWidgetLayout(Context context, int appWidgetId, List<WidgetLayout> layouts,
            WidgetLayout defaultLayout) {
        int[] size = WidgetUtilsPostJellyBean.getCurrentWidgetSize(AppWidgetManager.getInstance(context), appWidgetId);
        Resources resources = context.getResources();
        float density = getDeviceDensity(context);
        WidgetLayout best = null;
        for (WidgetLayout layout : layouts) {
            float minWidth = resources.getDimension(layout.getMinWidthResId()) / density;
            float minHeight = resources.getDimension(layout.getMinHeightResId()) / density;
            if (size[0] >= minWidth && size[1] >= minHeight && (best == null
                    || layout.getPreviewSpanX() * layout.getPreviewSpanY() > best.getPreviewSpanX() * best.getPreviewSpanY())) {
                best = layout;
            }
        }
        return best != null ? best : defaultLayout;
    }
}
