/*
 * Sums the bytes of every file below the cache folders by walking each folder tree.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;

import java.io.File;

public class MyFilesManager {
    /**
     * Bytes of the files under the folders that AndroidCacheUtils.clearCacheFile empties.
     */
    public static long getSDCacheSize(Context context) {
        long size = 0;
        // The two external folders count only when external storage is available; the system cache
        // folder always counts.
        if (AndroidCacheUtils.isExtStorageAvailable()) {
            size += getSize(new File(AndroidCacheUtils.getSDCacheDirectory(context)));
            size += getSize(new File(AndroidCacheUtils.getSDImgDirectory(context)));
        }
        return size + getSize(new File(AndroidCacheUtils.getSysCacheDirectory(context)));
    }

    private static long getSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // A plain file or a missing path gives null from listFiles and counts its own length,
            // 0 when missing; an 11-byte file beside a folder holding 2 bytes sums to 13.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getSize(f);
        }
        return size;
    }
}
