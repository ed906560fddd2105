package com.dordatix.base.kit.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Permission request screen: a request already granted ends the screen with RESULT_OK, a missing
 * one keeps its explanation open and leaves RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    private static Intent locationRequest(Application app) {
        ArrayList<PermissionRequest> requests = new ArrayList<>();
        requests.add(PermissionRequest.Location.INSTANCE);
        return RequestPermissionActivity.Companion.createIntent(app, requests);
    }

    @Test
    public void grantedRequestEndsWithOk() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, locationRequest(app)).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void missingPermissionKeepsTheExplanation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, locationRequest(app)).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
