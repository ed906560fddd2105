package com.dordatix.zallevex.dashboard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dordatix.base.model.user.Unit;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dashboard: each measure gets the colour band, status text and warning circle of its level.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardDataStrategyTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void co2LevelsGiveTheirBands() {
        final DashboardDataStrategy strategy = DashboardDataFactory.createStrategy(ZalleVexProfile.ALL);

        final DashboardAirData fresh = strategy.createAirData(context, 600f);
        assertEquals(ContextCompat.getColor(context, R.color.criteria_blue), fresh.color);
        assertEquals(context.getString(R.string.__HC_AIR_QUALITY_0), fresh.statusText);
        assertEquals(-1, fresh.drawableRes);

        final DashboardAirData stale = strategy.createAirData(context, 1500f);
        assertEquals(ContextCompat.getColor(context, R.color.criteria_orange), stale.color);
        assertEquals(context.getString(R.string.__HC_AIR_QUALITY_3), stale.statusText);
        assertEquals(R.drawable.circle_orange_elevated, stale.drawableRes);
    }

    @Test
    public void missingMeasureIsShownUnavailable() {
        final DashboardAirData missing = DashboardDataFactory.createStrategy(ZalleVexProfile.ALL).createAirData(context, -1f);
        assertTrue(missing.unavailable);
        assertEquals(context.getString(R.string.__UNAVAILABLE), missing.statusText);
    }

    @Test
    public void imperialUsersSeeFahrenheit() {
        final DashboardTemperatureData data = DashboardDataFactory.createStrategy(ZalleVexProfile.ALL)
                .createTemperatureData(context, 20f, Unit.Imperial);
        assertEquals(DashboardData.UNIT_FAHRENHEIT, data.unitId);
        assertEquals(68f, data.value, 0.001f);
    }

    @Test
    public void missingTemperatureStaysUnavailableInFahrenheit() {
        for (ZalleVexProfile profile : ZalleVexProfile.values()) {
            final DashboardTemperatureData missing = DashboardDataFactory.createStrategy(profile)
                    .createTemperatureData(context, Float.MIN_VALUE, Unit.Imperial);
            assertTrue(profile.name(), missing.unavailable);
            assertEquals("-", missing.valueText);
        }
    }
}
