package com.obnerel.commonsurport.resource;

import android.content.Context;

public class ResUtil {
    /**
     * The app's drawable id for name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        // The name is resolved at runtime, so a renamed drawable gives 0 instead of a build error.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
