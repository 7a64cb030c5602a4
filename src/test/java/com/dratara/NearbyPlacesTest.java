/*
 * Robolectric tests of the nearby tile. setUp grants fine location and enables both providers. One
 * test checks that the tile starts NearestPlaces. The other seeds a network fix and checks that
 * NearestPlaces passes its coordinates to MorePlacesActivity as strings and then finishes.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The nearby tile hands the device's coordinates to the more-places list.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlacesTest {

    private LocationManager mLocationManager;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mLocationManager = application.getSystemService(LocationManager.class);
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @Test
    public void tileOpensNearestPlaces() {
        MainActivity activity = UserActions.openHome();
        UserActions.tap(activity.findViewById(R.id.near_by_map));
        assertEquals(NearestPlaces.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handsKnownFixToMorePlaces() {
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(23.75);
        network.setLongitude(90.5);
        // Only the network provider has a last known fix, so the GPS lookup returns null and
        // NearestPlaces falls back to the network fix.
        shadowOf(mLocationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        // A fix is already known, so onCreate hands it on at once and the intent is there as soon
        // as setup returns, with no listener involved.
        NearestPlaces activity = Robolectric.buildActivity(NearestPlaces.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MorePlacesActivity.class.getName(), started.getComponent().getClassName());
        // String.valueOf turns 23.75 into "23.75" and 90.5 into "90.5", the same strings
        // MorePlacesActivity builds its start address from.
        assertEquals("23.75", started.getStringExtra("LATITUDE"));
        assertEquals("90.5", started.getStringExtra("LONGITUDE"));
        // NearestPlaces finishes itself after starting the list, so going back from the list skips
        // it.
        assertTrue(activity.isFinishing());
    }
}
