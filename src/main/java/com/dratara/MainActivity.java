/*
 * Serves as a home screen with four touch-driven tiles: turn-by-turn navigation, current location,
 * route finding and nearby places. Each tile turns blue on touch-down and white on touch-up. On
 * touch-up it launches a map app or another activity once its checks pass: the fine-location
 * grant, both GPS and network providers, or connectivity. When the providers check fails,
 * displayLocationSettingsRequest runs a Play services settings check that can raise the system
 * location dialog. An interstitial ad is reloaded after every close and shown right after a launch
 * if ready, while a banner ad trades places with the travelGuide text depending on whether it
 * loads.
 */
package com.dratara;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class MainActivity extends AppCompatActivity {

    /**
     * The four tiles whose touch listeners drive the screen; each is recoloured on press and again
     * on release.
     */
    private LinearLayout navigation, currentLocaton, findRoute, nearByMap;
    /**
     * Request code handed to startResolutionForResult when the location settings dialog is raised.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Log tag, the simple class name of this activity.
     */
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code for the fine-location request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int ACCESS_FINE_LOCATION_PERMISSION_CONSTANT = 100;
    /**
     * Fetched in onCreate and read on every tile release to require that the GPS and network
     * providers are both enabled.
     */
    public LocationManager mLocationManager;
    /**
     * Text that occupies the banner's place whenever the banner ad fails to load.
     */
    private TextView travelGuide;
    /**
     * Created in InterstitialAdmob before any listener exists, so the isLoaded checks in the tile
     * handlers always see a non-null instance.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The one Play services client behind every settings check, disconnected in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Ad unit id bound to the interstitial in InterstitialAdmob.
     */
    private static final String ADMOB_AD_UNIT_ID_INTRESTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * ClickableViewAccessibility is suppressed because the tiles react through raw onTouch
     * listeners instead of click listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // InterstitialAdmob must run before the listeners below can fire, since their launch
        // branches call mInterstitialAd.isLoaded().
        InterstitialAdmob();
        bannerAdmob();

        navigation = findViewById(R.id.navigation);
        currentLocaton = findViewById(R.id.current_location);
        findRoute = findViewById(R.id.find_route);
        nearByMap = findViewById(R.id.near_by_map);
        travelGuide = findViewById(R.id.travel_guide);

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Runtime permissions exist only from API 23. Below that the install-time grant applies
        // and no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            requestLocationPermission();
        }

        // start navigation method
        navigation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_UP are handled. Moves and other actions leave the
                // colour unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        navigation.setBackgroundColor(Color.parseColor("#4285f4"));
                        break;
                    case MotionEvent.ACTION_UP:
                        // Both providers must be enabled. If either is off, the settings check
                        // runs instead and nothing is launched on this release.
                        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "google.navigation:q="));
                            // Pins the intent to the Google Maps app package. resolveActivity
                            // returns null when that app is not installed, which selects the web
                            // URL below.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(mapIntent);
                            } else {
                                // The fallback carries no package, so whichever app handles a web
                                // URL opens the maps page.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://maps.google.com/maps"));
                                startActivity(intent);
                            }
                        } else {
                            displayLocationSettingsRequest(MainActivity.this);
                        }
                        // Reset to white after either branch, so the tile never stays highlighted
                        // after release.
                        navigation.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                }
                // Consuming every event keeps this gesture's later events, including ACTION_UP,
                // flowing to this listener.
                return true;
            }

        });
        // start Current_Location method
        currentLocaton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        currentLocaton.setBackgroundColor(Color.parseColor("#4285f4"));
                        break;
                    case MotionEvent.ACTION_UP:

                        Intent intent = new Intent(MainActivity.this, CurrentLocationActivity.class);
                        // The intent is built before the check but started only when both
                        // providers are enabled.
                        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            startActivity(intent);
                            // The ad is shown after the activity starts, and only if a load has
                            // already finished; otherwise nothing waits for it.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }

                        } else {
                            displayLocationSettingsRequest(MainActivity.this);
                        }

                        currentLocaton.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                }
                return true;
            }

        });

        findRoute.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        findRoute.setBackgroundColor(Color.parseColor("#4285f4"));
                        break;

                    case MotionEvent.ACTION_UP:
                        // This tile checks the runtime grant first. On API 23+ without it, the
                        // permission is requested again and no activity starts on this release.
                        if (Build.VERSION.SDK_INT >= 23
                                && ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();
                        } else {
                            // With permission held, the launch depends only on
                            // isConnectingToInternet. Location providers are not checked on this
                            // tile.
                            if (new ConnectionDectect(MainActivity.this).isConnectingToInternet()) {
                                Intent intent = new Intent(MainActivity.this, FindingRouteActivity.class);
                                startActivity(intent);
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }

                            } else {
                                Toast.makeText(MainActivity.this, "No internet, please connect!!!", Toast.LENGTH_LONG).show();
                            }

                        }
                        // Last case in the switch, so falling off its end after the reset needs no
                        // break.
                        findRoute.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                return true;
            }
        });
        // start Near By Place method
        nearByMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nearByMap.setBackgroundColor(Color.parseColor("#4285f4"));

                        break;

                    case MotionEvent.ACTION_UP:
                        // The nearby tile applies both gates in order: the fine-location grant
                        // first, then both providers.
                        if (Build.VERSION.SDK_INT >= 23
                                && ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();

                        } else {
                            // Built only after the grant is confirmed, but started only once both
                            // providers also pass.
                            Intent intent = new Intent(MainActivity.this, NearestPlaces.class);
                            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                    && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                startActivity(intent);

                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }

                            } else {
                                displayLocationSettingsRequest(MainActivity.this);
                            }
                        }
                        nearByMap.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Creates the shared interstitial, binds its unit id and a listener that reloads after every
     * close, then starts the first load. This way one ad can be ready by the time a tile is
     * released.
     */
    public void InterstitialAdmob() {
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(ADMOB_AD_UNIT_ID_INTRESTITIAL);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps a fresh ad available for the next launch, since a shown
                // interstitial is not shown again.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {

        // Registers "MB" as a test device on the request, then loads it into the shared
        // interstitial. Runs at creation and after every close.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("MB")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // Location Permission Sector Start
    private void requestLocationPermission() {
        // Asks for ACCESS_FINE_LOCATION under request code 100, and the answer arrives later in
        // onRequestPermissionsResult. Runs from onCreate on API 23+ and again from the route and
        // nearby tiles while the grant is missing.
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);

        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                ACCESS_FINE_LOCATION_PERMISSION_CONSTANT);
    }

    /**
     * Only the fine-location code is handled. An empty grantResults, which the platform delivers
     * when the request is interrupted, counts as a denial and shows the toast. A grant does
     * nothing here, so the user has to release the tile again to proceed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == ACCESS_FINE_LOCATION_PERMISSION_CONSTANT) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(MainActivity.this, "You Denied Permission To Access Device Location..", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void proceedAfterPermission() {
    }

    //Location Permission Sector end

    // Start Display Location Current Setting
    private void displayLocationSettingsRequest(Context context) {
        // Builds the client from the passed context on the first call only. Later calls reuse it,
        // and connect() below is issued every time.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API).build();
        }
        // connect() returns at once, and does nothing while the client is connecting or
        // connected. The settings check below is issued without waiting for the connection.
        mGoogleApiClient.connect();

        // Describes high-accuracy updates every 10000 ms, with 5000 ms as the fastest rate. It is
        // used only to state the settings required, and no updates are requested.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // The check completes asynchronously and reports through the callback. None of the
        // outcomes relaunch the tile's action, so the user must release the tile again.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Settings already meet the request, so only a log line is written.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Raises the system dialog for enabling location. Its outcome returns
                            // to this activity under REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // The settings cannot be changed from a dialog here, so the outcome is only
                    // logged and no dialog appears. Any status code not listed does nothing.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * The client is built lazily, so it stays null and is skipped here when no settings check ever
     * ran.
     */
    @Override
    protected void onDestroy() {
        // The client's service connection holds this activity.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    // End Display Location Current Setting
    public void bannerAdmob() {
        // Banner ads setup
        final AdView adView = findViewById(R.id.adView);
        // Loads a default request into the layout's AdView. The listener then shows exactly one of
        // the banner and travelGuide depending on the load outcome.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // On success the banner takes the space and the guide text is removed from layout.
                adView.setVisibility(View.VISIBLE);
                travelGuide.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the banner is removed from layout and the guide text returns in its
                // place.
                adView.setVisibility(View.GONE);
                travelGuide.setVisibility(View.VISIBLE);
            }
        });
    }
}
