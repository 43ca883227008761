package com.yy.common.util.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes one SharedPreferences file. Objects and lists are kept as Gson JSON text; a
 * list keeps the class of its elements beside them, so that it reads back as it was written.
 */
public class PreferencesBase {
    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    protected PreferencesBase(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Stores a Boolean, Integer, Long, Float or String as that type, anything else as JSON. */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            preferences.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else {
            putObject(key, value);
        }
    }

    /** The value stored under the key, or the default when there is none. */
    public Object get(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    /** The object stored as JSON under the key, or null when there is none or it doesn't parse. */
    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T getValue(String key, Class<T> type) {
        return getObject(key, type);
    }

    public void putList(String key, List<?> list) {
        JsonObject stored = new JsonObject();
        Object first = list == null || list.isEmpty() ? null : list.get(0);
        stored.addProperty("type", first == null ? String.class.getName() : first.getClass().getName());
        stored.add("items", GSON.toJsonTree(list == null ? new ArrayList<>() : list));
        putString(key, stored.toString());
    }

    /** The list stored by putList, or null when there is none or it doesn't parse. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            JsonObject stored = GSON.fromJson(json, JsonObject.class);
            Class<?> type = Class.forName(stored.get("type").getAsString());
            return (List<T>) GSON.fromJson(stored.get("items"), TypeToken.getParameterized(List.class, type).getType());
        } catch (RuntimeException | ClassNotFoundException e) {
            return null;
        }
    }
}
