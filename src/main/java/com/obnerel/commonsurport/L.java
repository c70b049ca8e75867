package com.obnerel.commonsurport;

import android.util.Log;

/**
 * Short debug log under one tag.
 */
public class L {
    /**
     * Every message goes under this one tag.
     */
    private static final String TAG = "L";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
