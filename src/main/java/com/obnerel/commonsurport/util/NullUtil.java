/*
 * True for null or zero-length text; a string of only spaces gives false.
 */
package com.obnerel.commonsurport.util;

public class NullUtil {
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
