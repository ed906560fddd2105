package com.dordatix.android.feedbackcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Rating prompt: a station is proposed for rating once it has been set up for three
 * weeks and was never rated; a rated station is not proposed again.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingManagerTest {

    private static final long NOW = 1_800_000_000_000L;

    private static ArrayList<ProductInfo> stationSetUpWeeksAgo(int weeks) {
        ArrayList<ProductInfo> products = new ArrayList<>();
        // setupDate is in seconds
        products.add(new ProductInfo((NOW - weeks * DateUtils.WEEK_IN_MILLIS) / 1000));
        return products;
    }

    @Test
    public void stationSetUpFourWeeksAgoIsProposedForRating() {
        Context context = RuntimeEnvironment.getApplication();
        RatingRequest.Builder builder = new RatingManager(context).buildRequest(stationSetUpWeeksAgo(4), NOW, "id");

        assertNotNull(builder);
        assertEquals(1, builder.getProductTypes().size());
        assertEquals(ProductType.ZalleVex, builder.getProductTypes().get(0).getProductType());
        assertEquals(NOW, builder.getTimestamp());
    }

    @Test
    public void stationSetUpOneWeekAgoIsNotProposedYet() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(new RatingManager(context).buildRequest(stationSetUpWeeksAgo(1), NOW, "id"));
    }

    @Test
    public void ratedStationIsNotProposedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        RatingManager manager = new RatingManager(context);
        manager.getPersistor().getPreferences().edit().putFloat("fl_key_1_1NHC", 4f).commit();

        assertNull(manager.buildRequest(stationSetUpWeeksAgo(4), NOW, "id"));
    }
}
