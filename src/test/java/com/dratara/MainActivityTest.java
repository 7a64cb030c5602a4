/*
 * Robolectric tests of the home screen opened the way a launcher opens it, with fine location
 * granted in setUp. They check that the four tiles and the travel guide text show, that the
 * navigation tile opens the Maps web URL and turns its background white, that a denied permission
 * result shows a toast, and that with a provider off the navigation tile starts nothing while a
 * Play services client tries to connect. They also check that each map style resource opens as a
 * JSON array. setProviders switches both providers on the shared LocationManager before the screen
 * is opened.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/**
 * The home screen as the launcher opens it: its tiles, the permission request, the settings check
 * and the map styles.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void setProviders(boolean gps, boolean network) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
    }

    @Test
    public void launcherOpensHomeScreenWithFourTiles() {
        MainActivity activity = UserActions.openHome();
        // Each of the four tiles must be visible; a tile that is hidden or missing fails the
        // check.
        for (int id : new int[]{R.id.navigation, R.id.current_location, R.id.find_route, R.id.near_by_map}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(activity.getString(R.string.travel_guide),
                ((TextView) activity.findViewById(R.id.travel_guide)).getText().toString());
    }

    @Test
    public void navigationOpensMapsWebPageWithoutMapsApp() {
        // Both providers must be on for the navigation tile to start something; the test with the
        // network provider off expects nothing started.
        setProviders(true, true);
        MainActivity activity = UserActions.openHome();
        View navigation = activity.findViewById(R.id.navigation);
        UserActions.tap(navigation);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // No app on the test device handles the Maps package, so the intent carries the plain web
        // URL.
        assertEquals("http://maps.google.com/maps", started.getDataString());
        assertEquals(Color.WHITE, ((ColorDrawable) navigation.getBackground()).getColor());
    }

    @Test
    public void deniedPermissionShowsToast() {
        MainActivity activity = UserActions.openHome();
        // The result is passed in directly with a denied grant, as if the user had answered the
        // system dialog.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You Denied Permission To Access Device Location..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerOffOffersSettingsInsteadOfNavigation() throws Exception {
        setProviders(true, false);
        MainActivity activity = UserActions.openHome();
        // Runs displayLocationSettingsRequest through the real Play services client.
        UserActions.tap(activity.findViewById(R.id.navigation));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The client looks for Play services on a thread of its own. The test ends only once that
        // attempt has failed, so that it does not run on into the next test's app.
        for (GoogleApiClient client : GoogleApiClient.getAllClients()) {
            // A 10-second limit means a client that never stops connecting fails the assertion
            // instead of hanging the run.
            long end = System.currentTimeMillis() + 10000;
            while (client.isConnecting() && System.currentTimeMillis() < end) {
                // Idling runs callbacks the client posts to the main thread, and the short sleep
                // gives its own thread time to move on.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertFalse(client.isConnecting());
        }
    }

    @Test
    public void everyMapStyleOpens() throws Exception {
        MainActivity activity = UserActions.openHome();
        // Only the first byte is read, so each style resource must exist and start with '[', the
        // opening of a JSON array.
        for (int style : MapStyles.STYLES) {
            InputStream in = activity.getResources().openRawResource(style);
            assertEquals('[', in.read());
            in.close();
        }
    }
}
