/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest. There is no ad server: a load succeeds when
 * the device has a connected network and fails with NETWORK_ERROR otherwise.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {

    /**
     * This stand-in's only error code: no connected network to load from.
     */
    public static final int NETWORK_ERROR = 2;

    private AdRequest() {
    }

    static boolean canLoad(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Tells the listener, if any, how a load ended.
     */
    static void report(AdListener listener, boolean loaded) {
        if (listener == null) {
            return;
        } else if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(NETWORK_ERROR);
        }
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
