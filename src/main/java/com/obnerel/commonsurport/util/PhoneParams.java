/*
 * Reads the app's own version name and the screen density in dpi from the platform.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obnerel.commonsurport.MLog;

public class PhoneParams {
    private static final String TAG = PhoneParams.class.getSimpleName();

    public static String getAppSelfVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and yields an empty string, so callers such as the about
            // dialog get text instead of an exception.
            MLog.e(TAG, "getAppSelfVersionName()", e);
            return "";
        }
    }

    public static int getPhoneDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
