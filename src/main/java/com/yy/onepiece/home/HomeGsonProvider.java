package com.yy.onepiece.home;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yy.common.util.price.PriceGson;
import com.yy.onepiece.home.bean.ModuleData;
import com.yy.onepiece.home.bean.StaggeredGridBusinessType;
import com.yy.onepiece.home.bean.StaggeredGridInfo;
import com.yy.onepiece.home.module.HomeModuleRegistry;

import java.lang.reflect.Type;

/**
 * One shared Gson with polymorphic handling for home modules and staggered grid items.
 */
public class HomeGsonProvider {

    public static final Gson gson = PriceGson.createGsonBuilder()
            .registerTypeAdapter(ModuleData.class, new ModuleDataDeserializer())
            .registerTypeAdapter(ModuleData.class, new ModuleDataSerializer())
            .registerTypeAdapter(StaggeredGridInfo.class, new StaggeredGridDeserializer())
            .registerTypeAdapter(StaggeredGridInfo.class, new StaggeredGridSerializer())
            .create();

    static class ModuleDataDeserializer implements JsonDeserializer<ModuleData> {
        @Override
        public ModuleData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return deserializeModuleData(jsonElement, type, jsonDeserializationContext);
        }

        public ModuleData deserializeModuleData(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // The cast throws ClassCastException when the element is not a JSON object.
            final Class<? extends ModuleData> clazz = HomeModuleRegistry.findModuleClass(((JsonObject) jsonElement).b("type").e());
            if (clazz != null) {
                // Decodes with the concrete class found for "type", using the same shared gson. An
                // unknown type yields null rather than an exception.
                return gson.fromJson(jsonElement, clazz);
            }
            return null;
        }
    }

    static class ModuleDataSerializer implements JsonSerializer<ModuleData> {
        @Override
        public JsonElement serialize(ModuleData moduleData, Type type, JsonSerializationContext jsonSerializationContext) {
            return serializeModuleData(moduleData, type, jsonSerializationContext);
        }

        public JsonElement serializeModuleData(ModuleData moduleData, Type type, JsonSerializationContext jsonSerializationContext) {
            // The context serializes by the object's runtime class, so subclass fields are
            // written.
            return jsonSerializationContext.serialize(moduleData);
        }
    }

    static class StaggeredGridDeserializer implements JsonDeserializer<StaggeredGridInfo> {
        @Override
        public StaggeredGridInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return deserializeInfo(jsonElement, type, jsonDeserializationContext);
        }

        public StaggeredGridInfo deserializeInfo(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // The first enum constant whose business type matches wins. No match yields null.
            int businessType = jsonElement.k().b("business_type").e();
            for (StaggeredGridBusinessType item : StaggeredGridBusinessType.values()) {
                if (businessType == item.getBusinessType()) {
                    return gson.fromJson(jsonElement, item.getDataClass());
                }
            }
            return null;
        }
    }

    static class StaggeredGridSerializer implements JsonSerializer<StaggeredGridInfo> {
        @Override
        public JsonElement serialize(StaggeredGridInfo staggeredGridInfo, Type type, JsonSerializationContext jsonSerializationContext) {
            return serializeInfo(staggeredGridInfo, type, jsonSerializationContext);
        }

        public JsonElement serializeInfo(StaggeredGridInfo staggeredGridInfo, Type type, JsonSerializationContext jsonSerializationContext) {
            return jsonSerializationContext.serialize(staggeredGridInfo);
        }
    }
}
