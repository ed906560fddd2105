package com.dordatix.zallevex.advice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.data.DashboardData;
import com.dordatix.zallevex.dashboard.data.DashboardHumidityData;
import com.dordatix.zallevex.dashboard.data.DashboardTemperatureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dashboard advice: the health advice of a measure follows the station's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviceFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void babyProfileFindsWarmRoomTooHotWhereDefaultDoesNot() {
        final DashboardTemperatureData data = new DashboardTemperatureData(context, 25f, DashboardData.UNIT_CELSIUS);

        final Advice defaultAdvice = AdviceFactory.create(context, ZalleVexProfile.ALL).getTemperatureAdvice(context, data);
        final Advice babyAdvice = AdviceFactory.create(context, ZalleVexProfile.BABY).getTemperatureAdvice(context, data);

        assertEquals(context.getString(R.string.__HC_GOOD_TEMP_POPUP), defaultAdvice.title);
        assertEquals(context.getString(R.string.__HC_HIGH_TEMP_POPUP), babyAdvice.title);
    }

    @Test
    public void humidityAdviceGivesBandAndPositionOnTheScale() {
        final Advice dry = AdviceFactory.create(context, ZalleVexProfile.ALL)
                .getHumidityAdvice(context, new DashboardHumidityData(context, 25f));
        final Advice good = AdviceFactory.create(context, ZalleVexProfile.ALL)
                .getHumidityAdvice(context, new DashboardHumidityData(context, 47f));

        assertEquals(context.getString(R.string.__HC_LOW_HUMIDITY_POPUP), dry.title);
        assertEquals(context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP), good.title);
        // 47 % on the 12..82 % scale sits in the middle.
        assertEquals(0.5f, good.tendency.currentPosition, 0.001f);
        assertEquals("47", good.tendency.currentValue);
    }

    @Test
    public void valuesOutsideTheScaleAreClampedToItsEnds() {
        assertEquals(0f, ProfileDefaultAdviceFactory.normalize(5f, 12f, 82f), 0f);
        assertEquals(1f, ProfileDefaultAdviceFactory.normalize(95f, 12f, 82f), 0f);
    }
}
