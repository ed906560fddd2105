package com.dordatix.android.wifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiPermissionsUtilsTest {

    @Test
    public void locationCountsAsEnabledWithEitherProvider() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(WifiPermissionsUtils.isLocationEnabled(context));
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(WifiPermissionsUtils.isLocationEnabled(context));
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(WifiPermissionsUtils.isLocationEnabled(context));
    }
}
