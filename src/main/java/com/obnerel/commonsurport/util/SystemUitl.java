/*
 * Starts an ACTION_VIEW intent for the parsed URL from the given activity, leaving the choice of
 * app to the system.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SystemUitl {
    public static void gotoBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
