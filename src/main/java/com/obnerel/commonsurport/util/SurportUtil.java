package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.json.JSONUtils;
import com.sybera.UiConstans;
import com.sybera.bean.UrlConfig;

public class SurportUtil {
    /**
     * A missing or empty stored PRE_KEY_URL_CONFIG value yields a new default UrlConfig instead
     * of null.
     */
    public static UrlConfig getUrlConfig(Context ctx) {
        String jsonStr = new SPDataUtil(ctx).getStringValue(UiConstans.PRE_KEY_URL_CONFIG);
        if (!NullUtil.isNull(jsonStr)) {
            return JSONUtils.fromJson(jsonStr, UrlConfig.class);
        } else {
            return new UrlConfig();
        }
    }
}
