/*
 * Decides whether ads are shown from a saved string: isShowAd is true only when the
 * PRE_KEY_is_show_ad value equals showAd ignoring case, and false when unset because the default
 * read is noShow.
 */
package com.sybera.aduniform;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;

public class AdUtil {
    public static final String PRE_KEY_which_ad = "PRE_KEY_which_ad";
    public static final String PRE_KEY_is_show_ad = "PRE_KEY_is_show_ad";
    public static boolean isShowAd(Context mContext) {
        String isShow = new SPDataUtil(mContext).getStringValue(PRE_KEY_is_show_ad,"noShow");
        if("showAd".equalsIgnoreCase(isShow))
            return true;
        else
            return false;
    }
}
