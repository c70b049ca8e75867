package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.MLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileUtil {
    /**
     * Warnings are logged under the simple class name.
     */
    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * The file's text in UTF-8, or null when there is no such file.
     */
    public static String readFile(String path) {
        // Only a missing file is handled here. Decoding is left to stream2String.
        try {
            return StringUtil.stream2String(new FileInputStream(path), "UTF-8");
        } catch (FileNotFoundException e) {
            // The path is logged with the exception so the missing file can be found.
            MLog.w(TAG, "readFile() " + path, e);
            return null;
        }
    }
}
