package com.dordatix.base.kit.ui.management.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Licence page of the app management screen: it shows the bundled licences asset.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void showsTheLicencesAsset() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();

        assertEquals("file:///android_asset/licenses.html", shadowOf(activity.getWebView()).getLastLoadedUrl());
    }
}
