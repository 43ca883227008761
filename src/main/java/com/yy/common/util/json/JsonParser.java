/*
 * Wraps one shared Gson instance with custom handling for the yyp number types and for booleans,
 * and offers parse, serialize and list helpers around it. toJson never throws: failures are logged
 * and "{}" comes back. fromJsonList parses the text to an array and converts each element with the
 * given class, so no generic list type is needed.
 */
package com.yy.common.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yy.common.mLog.LogHelper;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.common.yyp.Uint8;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonParser {
    /**
     * The yyp number types only get a serializer, which writes them as plain JSON numbers. HTML
     * escaping is off, so characters such as < and & stay literal.
     */
    public static Gson GSON = new GsonBuilder().registerTypeAdapter(Int64.class, new NumberTypeAdapter())
        .registerTypeAdapter(Uint8.class, new NumberTypeAdapter()).registerTypeAdapter(Uint16.class, new NumberTypeAdapter())
        .registerTypeAdapter(Uint32.class, new NumberTypeAdapter()).registerTypeAdapter(Uint64.class, new NumberTypeAdapter())
        .registerTypeAdapter(Boolean.TYPE, new StringBooleanAdapter()).disableHtmlEscaping().create();

    public static JsonElement parseToElement(String data) {
        // Uses Gson's own JsonParser, fully qualified because this class shares its name.
        return new com.google.gson.JsonParser().parse(data);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /** For generic types, e.g. a TypeToken's type. */
    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }


    public static String toJson(Object src) {
        try {
            String toJson = GSON.toJson(src);
            return toJson;
        } catch (Exception e2) {
            LogHelper.logError("JsonParser", "jdoe", e2);
            return "{}";
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> classOfT) throws Exception {
        // Throws if the text is not a JSON array; "[{...},{...}]" yields a two-item list.
        JsonArray jsonArray = new com.google.gson.JsonParser().parse(json).getAsJsonArray();
        List<T> result = new ArrayList<>();

            for (JsonElement jsonElement : jsonArray) {
                result.add(GSON.fromJson(jsonElement, classOfT));
            }


        return result;
    }

    private static class NumberTypeAdapter implements JsonSerializer<Object> {
        NumberTypeAdapter() {}

        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            // Goes through toString and BigInteger, so a value whose text is "42" becomes the JSON
            // number 42 rather than an object.
            return new JsonPrimitive(new java.math.BigInteger(src.toString()));
        }
    }

    private static class StringBooleanAdapter implements JsonDeserializer<Boolean> {
        StringBooleanAdapter() {}

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Registered only for primitive boolean: the JSON string "1" means true, and
            // everything else goes through getAsBoolean.
            if ("\"1\"".equals(json.toString())) {
                return true;
            }
            return json.getAsBoolean();
        }
    }
}
