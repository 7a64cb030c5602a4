/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView. A loaded banner is a plain amber
 * placeholder with the word "Ad"; the load's result is posted to the main thread, never delivered
 * inside loadAd, as the real SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener mListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean loaded = AdRequest.canLoad(getContext());
                if (loaded) {
                    setBackgroundColor(Color.parseColor("#FFC107"));
                    setTextColor(Color.BLACK);
                    setText("Ad");
                }
                AdRequest.report(mListener, loaded);
            }
        });
    }
}
