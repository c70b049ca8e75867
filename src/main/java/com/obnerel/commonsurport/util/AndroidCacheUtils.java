/*
 * Maps a URL to a cache file and judges its freshness by the file's last-modified age. The file
 * lives under external storage when that is mounted and writable, otherwise under the app's
 * internal cache. getCacheFile creates the directory and an empty file named from the URL's hash
 * code. Because isCacheValid treats zero-length files as invalid, a freshly created file counts as
 * stale until data is written to it. clearCacheFile deletes the files under the external and
 * internal cache directories.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MyException.AndroidCacheException;

import java.io.File;

public class AndroidCacheUtils {
    private static final String TAG = AndroidCacheUtils.class.getSimpleName();

    /**
     * With 0 no file is ever valid, because the age check is a strict less-than against a
     * non-negative value.
     */
    public static final int CACHE_TIME_NONE = 0;
    /**
     * Durations are in milliseconds: 1000 * 60 * 60 = 3,600,000 for one hour, doubled to 7,200,000
     * below.
     */
    public static final int CACHE_TIME_SHORT = 1000 * 60 * 60;// 1h
    public static final int CACHE_TIME_LONG = CACHE_TIME_SHORT * 2;// 2h

    /**
     * 判断缓存数据是否可用
     * 
     * @param cacheFile
     * @param cacheTime
     * @return
     */
    public static boolean isCacheValid(File cacheFile, long cacheTime) {

        // A null, missing or zero-length file is never valid, whatever cacheTime is.
        if (null != cacheFile && cacheFile.exists() && 0 != cacheFile.length()) {
            /** 缓存文件的最后修改时间 */
            long timeNow = System.currentTimeMillis();
            long timeCache = cacheFile.lastModified();
            L.d("timeNow = " + timeNow + "\t timeCache=" + timeCache + " \t cacheTime=" + cacheTime);

            /** 在有效范围内 */
            L.d("timeNow - timeCache =" + Math.abs(timeNow - timeCache));
            // The absolute difference also accepts a last-modified time in the future. Example:
            // with CACHE_TIME_SHORT and a file written 30 minutes ago, 1,800,000 < 3,600,000 gives
            // true; at exactly one hour the result is false.
            if (Math.abs(timeNow - timeCache) < cacheTime) {
                L.d("isCacheValid return true ");
                return true;
            } else {
                L.d("isCacheValid  return false ");
                return false;
            }
        }
        L.d("cacheFile not exists return false ");
        return false;
    }

    /**
     * 检测SDCard是否存在
     * 
     * @return
     */
    public static boolean isExtStorageAvailable() {
        boolean bAvailable = false;
        String extState = Environment.getExternalStorageState();

        // Both checks are required, because a mounted state alone does not mean the storage root
        // is writable.
        if (extState.equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageDirectory().canWrite())
                bAvailable = true;
        }

        return bAvailable;
    }

    /**
     * 返回可用的缓存路径
     * 
     * @param context
     * @return
     */
    private static String getDirectory(Context context) {
        // The choice is made again on every call, so the same URL can map to different directories
        // as storage is mounted or removed.
        if (isExtStorageAvailable()) {
            return getSDCacheDirectory(context);
        } else {
            // 使用系统缓存路径
            return getSysCacheDirectory(context);
        }
    }

    /**
     * 返回SD卡路径
     * 
     * @param context
     * @return
     */
    public static String getSDCacheDirectory(Context context) {
        return Environment.getExternalStorageDirectory() + File.separator + "L&C Studio" + File.separator
                + context.getPackageName() + File.separator + "cachefile";
    }

    /**
     * 返回SD卡图片路径
     * 
     * @param context
     * @return
     */
    public static String getSDImgDirectory(Context context) {
        // Ignores context, so this image directory is shared rather than kept per package.
        return Environment.getExternalStorageDirectory() + File.separator + "L&C Studio" + File.separator + "IMG";
    }

    /**
     * 返回系统缓存路径
     * 
     * @param context
     * @return
     */
    public static String getSysCacheDirectory(Context context) {
        return context.getCacheDir().getPath() + File.separator + "datafile";
    }

    /**
     * 生成本地缓存文件
     * 
     * @param context
     * @param url
     * @return 文件名称
     */
    public static File getCacheFile(Context context, String url) throws AndroidCacheException {
        // TextUtils.isEmpty rejects both null and empty URLs.
        if (TextUtils.isEmpty(url)) {
            throw new AndroidCacheException("Url is Null!");
        }
        String directoryPath = getDirectory(context);
        File directoryFiles = new File(directoryPath);

        if (!directoryFiles.exists()) {
            directoryFiles.mkdirs();
        }
        // The name is "json_" plus String.hashCode, which may be negative (for example
        // "json_-1234"); URLs with equal hash codes share one file.
        String fileName = directoryFiles.getPath() + File.separatorChar + "json_" + url.hashCode();
        File cacheFile = new File(fileName);

        if (!cacheFile.exists()) {
            try {
                // A creation failure is only printed; the File is still returned, possibly for a
                // path that does not exist.
                cacheFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cacheFile;
    }

    /**
     * 获取本地缓存内容
     * 
     * @param context
     * @param cachePath
     * @return
     * @throws AndroidCacheException
     */
    public static String getCacheContent(Context context, File cachePath) throws AndroidCacheException {
        // The context argument is not used; reading is delegated to FileUtil.readFile with the
        // absolute path.
        return FileUtil.readFile(cachePath.getAbsolutePath());
    }

    /**
     * 返回外部存储中的应用缓存目录
     * 
     * @param context
     * @return
     */
    public static File getExternalCacheDir(Context context) {
        // Only builds the path from the external storage root; the directory is neither checked
        // nor created.
        String dir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + dir);
    }

    /**
     * 清空缓存数据
     * 
     * @param context
     */
    public static void clearCacheFile(Context context) {
        // cache
        if (isExtStorageAvailable()) {
            // External directories are cleared only when storage is available; the internal cache
            // directory is cleared on every call.
            String cachePath = AndroidCacheUtils.getSDCacheDirectory(context);
            L.d("SD Path:" + cachePath);
            deleteFiles(new File(cachePath));

            cachePath = AndroidCacheUtils.getSDImgDirectory(context);
            L.d("SD IMG Path:" + cachePath);
            deleteFiles(new File(cachePath));
        }

        String cachePath = AndroidCacheUtils.getSysCacheDirectory(context);
        L.d("SYS Path:" + cachePath);
        deleteFiles(new File(cachePath));
    }

    private static void deleteFiles(File file) {
        if (file == null)
            return;
        // listFiles returns null for a missing path or a non-directory, which turns the call into
        // a no-op.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurses into subdirectories but deletes only files, so every directory,
                // including the one passed in, is left in place and empty.
                if (f.isDirectory())
                    deleteFiles(f);
                else
                    f.delete();
            }
        }
    }
}
