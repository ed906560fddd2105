package com.dordatix.base.request.api;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.dordatix.base.request.api.impl.UrlBuilderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderImplTest {

    private final UrlBuilder urlBuilder = new UrlBuilderImpl(Uri.parse("http://localhost:8080/api"));

    @Test
    public void buildsTheHomeEndpointsUnderTheApiRoot() {
        assertEquals("http://localhost:8080/api/homesdata", urlBuilder.homesDataUrl());
        assertEquals("http://localhost:8080/api/homestatus", urlBuilder.homeStatusUrl());
        assertEquals("http://localhost:8080/api/setstate", urlBuilder.setHomeStatusUrl());
        assertEquals("http://localhost:8080/api/addroomtohome", urlBuilder.createRoomUrl());
        assertEquals("http://localhost:8080/api/getuser", urlBuilder.userInfoUrl());
    }

    @Test
    public void buildsTheStationAndMeasureEndpoints() {
        assertEquals("http://localhost:8080/api/getstationsdata", urlBuilder.getStationsDataUrl());
        assertEquals("http://localhost:8080/api/getmeasure", urlBuilder.getMeasuresUrl());
    }
}
