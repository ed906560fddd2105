package com.dordatix.base.kit.core;

import static org.junit.Assert.assertEquals;

import com.dordatix.base.kit.App;
import com.dordatix.base.model.AppData;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud API lives under the app's base URL: regular requests under /api/, the home status and
 * configuration requests under /syncapi/v1/.
 */
@RunWith(RobolectricTestRunner.class)
public class KitModuleUrlBuilderTest {

    @Test
    public void bothApisHangOffTheAppsBaseUrl() {
        App<AppData> app = new App<AppData>() {
            @Override
            public String getAppName() {
                return "Test";
            }

            @Override
            public String getBaseUrl() {
                return "https://api.vendor.example";
            }

            @Override
            public ZalleVexNotificationViewConfig getNotificationViewConfig() {
                return null;
            }
        };

        UrlBuilderImpl urls = KitModule_UrlBuilderFactory.provideUrlBuilder(new KitModule(), app);

        assertEquals("https://api.vendor.example/api/homesdata", urls.homesDataUrl());
        assertEquals("https://api.vendor.example/syncapi/v1/homestatus", urls.homeStatusUrl());
        assertEquals("https://api.vendor.example/syncapi/v1/getconfigs", urls.homeConfigsUrl());
    }
}
