package com.obnerel.commonsurport.util;

public class RegExUtil {
    /**
     * Drops the characters that cannot stand in a file name.
     */
    public static String filterSpecialStr(String str) {
        // Removes \ / : * ? " < > |, e.g. "a/b:c" becomes "abc". str must not be null.
        return str.replaceAll("[\\\\/:*?\"<>|]", "");
    }
}
