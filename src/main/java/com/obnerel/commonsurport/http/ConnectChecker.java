/*
 * Answers whether the device has an active network that is connected, through one shared instance
 * that holds no state.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectChecker {
    private static final ConnectChecker INSTANCE = new ConnectChecker();

    public static ConnectChecker getInstance() {
        return INSTANCE;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so the answer is false.
        return info != null && info.isConnected();
    }
}
