package com.syroren.im._internals.shared;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Codecs by type: each turns a value of its kind into stored data and back.
 */
public final class CodecManager<Type, Data, Value> {

    public interface Codec<Data, Value> {
        boolean accepts(Value value);

        Data encode(Value value);

        Value decode(Data data);
    }

    private final Map<Type, Codec<Data, Value>> codecs = new LinkedHashMap<>();

    public synchronized void register(Type type, Codec<Data, Value> codec) {
        codecs.put(type, codec);
    }

    public synchronized Type getDataType(Value value) {
        for (Map.Entry<Type, Codec<Data, Value>> e : codecs.entrySet()) {
            if (e.getValue().accepts(value)) {
                return e.getKey();
            }
        }
        return null;
    }

    public synchronized Data encode(Value value) {
        for (Codec<Data, Value> codec : codecs.values()) {
            if (codec.accepts(value)) {
                return codec.encode(value);
            }
        }
        return null;
    }

    public synchronized Value decode(Type type, Data data) {
        Codec<Data, Value> codec = codecs.get(type);
        return codec == null ? null : codec.decode(data);
    }
}
