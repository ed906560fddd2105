package com.dordatix.base.kit.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Routes reach a page from outside the normal flow (device controls, error screens, sign-in): their
 * intent restarts the app's entry on a new task with the route, and the route survives parcelling.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void theIntentOfARouteStartsTheAppWithTheRoute() {
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = new DashboardRoute().createIntent(context);

        assertEquals(context.getPackageName(), intent.getComponent() != null
                ? intent.getComponent().getPackageName() : intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Route route = intent.getParcelableExtra(Route.EXTRA_ROUTE);
        assertNotNull(route);
        assertEquals(new DashboardRoute(), route);
    }

    @Test
    public void aDetailsRouteKeepsItsIdsThroughAParcel() {
        DashboardDetailsRoute route = new DashboardDetailsRoute("home-1", "room-2", "module-3");

        Parcel parcel = Parcel.obtain();
        route.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DashboardDetailsRoute copy = DashboardDetailsRoute.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(route.pageId, copy.pageId);
        assertEquals(route.category, copy.category);
        assertEquals(route.toString(), copy.toString());
    }
}
