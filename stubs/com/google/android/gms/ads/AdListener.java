/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is served by no registry
 * here). Only the callbacks that MainActivity overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
