package com.dratara;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online before a screen that needs the internet is opened.
 */
public class ConnectionDectect {

    private Context mContext;

    public ConnectionDectect(Context context) {
        mContext = context;
    }

    /**
     * True only when there is an active network and it is connected. A network that is still
     * connecting counts as offline.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
