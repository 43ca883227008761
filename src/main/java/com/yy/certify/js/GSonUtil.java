/*
 * Holds one Gson instance, built once in the static initializer with version 1. Because of that
 * version setting, fields annotated with a higher @Since version are left out of serialization.
 */
package com.yy.certify.js;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GSonUtil {

    private static Gson gson = null;
    private static GsonBuilder gsonBuilder = new GsonBuilder();

    static {
        if (gson == null)
            gson = new Gson();
        gsonBuilder.setVersion(1);
        gson = gsonBuilder.create();

    }

    static public Gson getGSon() {
        return gson;
    }

    static public String toJson(Object obj) {
        return gson.toJson(obj);
    }

}
