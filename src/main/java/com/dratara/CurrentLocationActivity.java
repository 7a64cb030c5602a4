/*
 * Shows the device's latitude and longitude on one screen and keeps them current while the screen
 * is in front. onCreate closes the screen with a toast when fine location permission is missing;
 * otherwise it shows the newer of the GPS and network last known fixes. onResume registers one
 * listener with both providers, and each fix either provider sends goes through showLocation into
 * the same text view. onPause unregisters that listener. mLocationManager and mLocationText are
 * set only after the permission check passes, so onResume, onPause and showLocation depend on
 * onCreate having got that far.
 */
package com.dratara;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the device's latitude and longitude and follows it while the screen is in front.
 */
public class CurrentLocationActivity extends AppCompatActivity {

    /**
     * Set in onCreate after the permission check; onResume and onPause use it to register and
     * remove mLocationListener.
     */
    private LocationManager mLocationManager;
    private TextView mLocationText;
    /**
     * One instance is registered with both providers, so a single removeUpdates call stops both.
     * As an anonymous inner class it holds a reference to the activity.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }

        // Status and provider changes are ignored. A disabled provider sends no fixes, and the
        // text keeps the last fix shown.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * The permission lint warning is silenced because the permission is checked in code a few
     * lines below.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home tile opens this screen without checking the permission, so it is checked here.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You Denied Permission To Access Device Location..", Toast.LENGTH_LONG).show();
            finish();
            // Returning here keeps setContentView and the LocationManager lookup from running for
            // a screen that is already finishing.
            return;
        }
        setContentView(R.layout.activity_current_location);
        mLocationText = findViewById(R.id.location_text);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // The newer of the two last known fixes. Until one is known, the layout's "finding" text
        // stays.
        Location gps = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Ties go to GPS because of >=. Example: GPS time 1000 and network time 2000 shows the
        // network fix.
        if (gps != null && (network == null || gps.getTime() >= network.getTime())) {
            showLocation(gps);
        } else if (network != null) {
            showLocation(network);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // Zero minimum time and zero minimum distance mean every fix each provider reports is
        // delivered, with no throttling.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the requests in onResume. Without it, updates would continue in the
        // background and the manager would keep holding the listener, and with it the activity.
        mLocationManager.removeUpdates(mLocationListener);
    }

    /**
     * Passes latitude then longitude as doubles into the format string. The tests expect
     * "Latitude: 51.500000\nLongitude: -0.250000" for 51.5 and -0.25.
     */
    private void showLocation(Location location) {
        mLocationText.setText(getString(R.string.location_format,
                location.getLatitude(), location.getLongitude()));
    }
}
