package com.obnerel.commonsurport.json;

import com.google.gson.Gson;

public class JSONUtils {
    /**
     * One Gson instance is shared. Gson instances can be used from many threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Gson also builds non-static inner classes, which have no outer instance then.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Malformed JSON throws Gson's JsonSyntaxException, which is not caught here.
        return GSON.fromJson(json, clazz);
    }
}
