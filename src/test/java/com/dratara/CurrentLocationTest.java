/*
 * Robolectric tests of the current-location path. setUp enables both providers on the shared
 * LocationManager. The tests check three things: the tile starts CurrentLocationActivity, the
 * screen shows the newest seeded fix and then a simulated new fix, and without permission the
 * screen finishes with a toast. fix builds a Location from a provider name, coordinates and a
 * time.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The current-location tile and the screen that follows the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest {

    private Application mApplication;
    private LocationManager mLocationManager;

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        mLocationManager = mApplication.getSystemService(LocationManager.class);
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /**
     * The time field decides which of two last known fixes the screen picks, so each fix gets an
     * explicit time.
     */
    private static Location fix(String provider, double latitude, double longitude, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    @Test
    public void tileOpensCurrentLocation() {
        MainActivity activity = UserActions.openHome();
        UserActions.tap(activity.findViewById(R.id.current_location));
        assertEquals(CurrentLocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsNewestKnownFixThenFollowsTheDevice() {
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS at time 1000 is older than network at time 2000, so the screen must show the network
        // fix 3.5, 4.5.
        shadowOf(mLocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix("gps", 1.5, 2.5, 1000));
        shadowOf(mLocationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix("network", 3.5, 4.5, 2000));
        // setup runs create, start and resume, so the listener is registered in onResume before
        // simulateLocation below.
        CurrentLocationActivity activity = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.location_text);
        // Six decimal places and the line break come from the location_format string resource.
        assertEquals("Latitude: 3.500000\nLongitude: 4.500000", text.getText().toString());

        // The simulated fix goes to the registered listener. Idling lets any delivery posted to
        // the main looper run before the text is read.
        shadowOf(mLocationManager).simulateLocation(fix("gps", 51.5, -0.25, 3000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Latitude: 51.500000\nLongitude: -0.250000", text.getText().toString());
    }

    @Test
    public void closesWithoutPermission() {
        shadowOf(mApplication).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // create() only: a finish() in onCreate keeps the screen from being started and resumed.
        CurrentLocationActivity activity = Robolectric.buildActivity(CurrentLocationActivity.class).create().get();
        assertTrue(activity.isFinishing());
        // The toast is checked after create alone, which shows that the permission check runs in
        // onCreate itself.
        assertEquals("You Denied Permission To Access Device Location..", ShadowToast.getTextOfLatestToast());
    }
}
