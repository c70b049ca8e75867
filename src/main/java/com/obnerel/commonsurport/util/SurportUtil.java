package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.json.JSONUtils;
import com.sybera.bean.UrlConfig;

public class SurportUtil {
    /**
     * A missing or empty stored "pre_key_url_config" value yields a new default UrlConfig instead
     * of null.
     */
    public static UrlConfig getUrlConfig(Context ctx) {
        String jsonStr = new SPDataUtil(ctx).getStringValue("pre_key_url_config");
        if (!NullUtil.isNull(jsonStr)) {
            return JSONUtils.fromJson(jsonStr, UrlConfig.class);
        } else {
            return new UrlConfig();
        }
    }
}
