package com.obnerel.commonsurport;

/**
 * Only a holder for the nested exception types.
 */
public class MyException {
    /**
     * Thrown by AndroidCacheUtils when a cache file cannot be named.
     */
    public static class AndroidCacheException extends Exception {
        /**
         * The message is the only payload.
         */
        public AndroidCacheException(String message) {
            super(message);
        }
    }
}
