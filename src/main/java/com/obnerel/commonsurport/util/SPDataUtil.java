/*
 * Typed getters and savers over the default SharedPreferences, fetched once in the constructor.
 * Saves use apply, so the disk write happens in the background while later reads in the same
 * process already see the value. getObjectValue turns a stored Base64 string back into a
 * Java-serialized object.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.obnerel.commonsurport.MLog;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Values kept in the app's default SharedPreferences.
 */
public class SPDataUtil {
    private static final String TAG = SPDataUtil.class.getSimpleName();

    private final SharedPreferences mPreferences;

    public SPDataUtil(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getStringValue(String key) {
        return getStringValue(key, null);
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getBooleanValue(String key) {
        // A key that was never saved reads as false.
        return mPreferences.getBoolean(key, false);
    }

    public void saveBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void saveIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * The Serializable object stored under key as a Base64 string, or null when there is none or
     * it cannot be read back.
     */
    public Object getObjectValue(String key) {
        String base64 = getStringValue(key);
        // A null or empty string returns null before any decoding.
        if (NullUtil.isNull(base64)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                // The stream is closed even when readObject throws.
                in.close();
            }
        } catch (Exception e) {
            // Bad Base64, unreadable bytes or a missing class all end here: logged, then null.
            MLog.w(TAG, "getObjectValue() " + key, e);
            return null;
        }
    }
}
