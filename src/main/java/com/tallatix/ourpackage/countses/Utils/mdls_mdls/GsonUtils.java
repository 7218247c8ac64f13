/*
 * Lazily creates one holder of a default Gson. getInstance is synchronized, so concurrent first
 * calls still build only one holder.
 */
package com.tallatix.ourpackage.countses.Utils.mdls_mdls;

import com.google.gson.Gson;

/**
 * One Gson instance shared by the app.
 */
public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson = new Gson();

    public static synchronized GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
