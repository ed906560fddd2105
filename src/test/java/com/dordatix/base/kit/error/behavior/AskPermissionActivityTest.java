package com.dordatix.base.kit.error.behavior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Permission screen: when the user refuses the permission an error needs, a dialog explains why
 * and offers the app's settings; the screen closes with the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AskPermissionActivityTest {

    @Test
    public void aRefusalExplainsAndClosesWithTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskPermissionActivity.class);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(Collections.singletonList("android.permission.ACCESS_FINE_LOCATION")));
        intent.putExtra("description", "The location finds the station nearby.");
        ActivityController<AskPermissionActivity> controller = Robolectric.buildActivity(AskPermissionActivity.class, intent).setup();
        AskPermissionActivity activity = controller.get();

        activity.onRequestPermissionsResult(42, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.dismiss();
        // The dismiss listener runs from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
