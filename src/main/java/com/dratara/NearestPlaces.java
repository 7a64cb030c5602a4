package com.dratara;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Behind the nearby tile, which has already checked the permission and both providers: finds the
 * device's coordinates and hands them to MorePlacesActivity.
 */
public class NearestPlaces extends AppCompatActivity {

    private LocationManager mLocationManager;
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showMorePlaces(location);
        }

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

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its text says that the location is being found, while no fix is known yet.
        setContentView(R.layout.activity_current_location);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            showMorePlaces(location);
        } else {
            // No fix is known yet: the first one from either provider is handed on.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
        }
    }

    @Override
    protected void onDestroy() {
        mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }

    private void showMorePlaces(Location location) {
        mLocationManager.removeUpdates(mLocationListener);
        Intent intent = new Intent(this, MorePlacesActivity.class);
        intent.putExtra("LATITUDE", String.valueOf(location.getLatitude()));
        intent.putExtra("LONGITUDE", String.valueOf(location.getLongitude()));
        startActivity(intent);
        finish();
    }
}
