package com.yy.yylivekit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStorage {
    private final SharedPreferences preferences;

    public PrefStorage(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public interface Store {
        String key();
        String encoded();
    }

    public interface Load {
        String key();
        /**
         * @param encoded = value stored in offline
         * @return true if successfully decoded, or false
         */
        boolean decode(String encoded);
        /**
         * @return the value passed to {@link #decode} when nothing is stored
         */
        String guard();
    }

    /**
     * Returns the result of decode. When the key is absent, decode receives guard() instead.
     */
    public boolean load(Load load) {
        return load.decode(preferences.getString(load.key(), load.guard()));
    }

    /**
     * apply writes to disk asynchronously, but later reads through these preferences see the new
     * value at once.
     */
    public void store(Store store) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(store.key(), store.encoded());
        editor.apply();
    }
}
