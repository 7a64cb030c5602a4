/*
 * Robolectric tests of the route feature. tapFindRoute opens home, taps the find-route tile and
 * returns the next started intent, or null if nothing started. Online, the tile opens
 * FindingRouteActivity; offline, it shows a toast and starts nothing. findRoute fills both fields
 * and clicks the button; the tests then check the encoded directions query or the field error.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The find-route tile and the route screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindRouteTest {

    private Application mApplication;

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The home screen's start-up requests are cleared in openHome, so only what the tile starts is
     * returned.
     */
    private Intent tapFindRoute() {
        MainActivity activity = UserActions.openHome();
        UserActions.tap(activity.findViewById(R.id.find_route));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tileOpensRouteScreenOnlyOnline() {
        assertEquals(FindingRouteActivity.class.getName(), tapFindRoute().getComponent().getClassName());

        ConnectivityManager connectivity = mApplication.getSystemService(ConnectivityManager.class);
        // A null active network counts as offline for the home screen opened by the next
        // tapFindRoute call.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(tapFindRoute());
        assertEquals("No internet, please connect!!!", ShadowToast.getTextOfLatestToast());
    }

    private FindingRouteActivity findRoute(String from, String to) {
        // The screen is fully set up before the fields are typed into. The click handler runs
        // synchronously, so the result can be checked straight after performClick.
        FindingRouteActivity activity = Robolectric.buildActivity(FindingRouteActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.route_from)).setText(from);
        ((EditText) activity.findViewById(R.id.route_to)).setText(to);
        activity.findViewById(R.id.find_route_button).performClick();
        return activity;
    }

    @Test
    public void twoPlacesGiveDirectionsQuery() {
        // Uri.encode turns spaces into %20 and "&" into %26. Unencoded, the "&" in the destination
        // would start a new query parameter and cut daddr short.
        Intent started = shadowOf(findRoute("Central Station", "Old Town & Harbour")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://maps.google.com/maps?saddr=Central%20Station&daddr=Old%20Town%20%26%20Harbour",
                started.getDataString());
    }

    @Test
    public void emptyDestinationStartsNothing() {
        // A single space trims to empty, so the route_to branch sets its error and startRoute
        // never runs.
        FindingRouteActivity activity = findRoute("Central Station", " ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(((EditText) activity.findViewById(R.id.route_to)).getError());
    }
}
