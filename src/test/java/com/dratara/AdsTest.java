/*
 * Robolectric tests of the home screen's ads. Each test opens home through UserActions with fine
 * location granted, then runs pending main-thread work so the ad results are in place. One test
 * checks that the banner shows and the travel guide text hides when online, and the reverse when
 * there is no active network. The other reads the interstitial through reflection and checks that
 * a tile tap uses it up and that closing it loads the next one.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The banner and the interstitial of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application mApplication;

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private MainActivity startHome() {
        MainActivity activity = UserActions.openHome();
        // The ads' results arrive after onCreate, on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void bannerReplacesTravelGuideOnlineAndNotOffline() {
        MainActivity online = startHome();
        assertEquals(View.VISIBLE, online.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.travel_guide).getVisibility());

        ConnectivityManager connectivity = mApplication.getSystemService(ConnectivityManager.class);
        // Only the home screen opened after this line sees no network; the one opened above keeps
        // its online state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = startHome();
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.travel_guide).getVisibility());
    }

    @Test
    public void interstitialShownAfterTileAndReloadedAfterClose() {
        LocationManager location = mApplication.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity activity = startHome();
        // Reads the field by name, so renaming mInterstitialAd in MainActivity fails this test at
        // run time, not at compile time.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertTrue(interstitial.isLoaded());

        // The tap shows the loaded interstitial, so isLoaded turns false at once.
        UserActions.tap(activity.findViewById(R.id.current_location));
        assertFalse("shown, so used up", interstitial.isLoaded());
        // Running the looper delivers the close of the shown ad; the reload that the test asserts
        // happens after that close.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closed, so the next one is loaded", interstitial.isLoaded());
    }
}
