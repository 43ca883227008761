package com.cynelix.core.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.objectbox.converter.PropertyConverter;

/**
 * Property converters of the ObjectBox entities.
 */
public class Converters {

    private static final Gson GSON = new Gson();

    /**
     * Account strings (name, encryptedPassword, passport) are stored as they are.
     */
    public static class AccountStringConverter implements PropertyConverter<String, String> {

        @Override
        public String convertToEntityProperty(String databaseValue) {
            return databaseValue;
        }

        @Override
        public String convertToDatabaseValue(String entityProperty) {
            return entityProperty;
        }
    }

    /**
     * Stores the map as JSON; an empty map is stored as "", so queries can skip messages without
     * extra fields.
     */
    public static class MapIntString2StringConverter implements PropertyConverter<Map<Integer, String>, String> {

        private static final Type MAP_TYPE = new TypeToken<HashMap<Integer, String>>() {
        }.getType();

        @Override
        public Map<Integer, String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            if (databaseValue.isEmpty()) {
                return new HashMap<>();
            }
            return GSON.fromJson(databaseValue, MAP_TYPE);
        }

        @Override
        public String convertToDatabaseValue(Map<Integer, String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.isEmpty() ? "" : GSON.toJson(entityProperty);
        }
    }
}
