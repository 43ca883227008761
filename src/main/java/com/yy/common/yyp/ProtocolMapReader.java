package com.yy.common.yyp;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the collections that {@link ProtocolMapWriter} wrote: a Uint32 element count, then the
 * elements (a map entry as its key then its value), each of the type that the method's name and
 * target say. The elements are added to the collection passed in.
 */
public final class ProtocolMapReader {
    private ProtocolMapReader() {
    }

    private interface Pop<T> {
        T pop(ProtocolUnpacker up);
    }

    private static final Pop<String> STRING = ProtocolUnpacker::popString;
    private static final Pop<Uint16> UINT16 = ProtocolUnpacker::popUint16;
    private static final Pop<Uint32> UINT32 = ProtocolUnpacker::popUint32;
    private static final Pop<Uint64> UINT64 = ProtocolUnpacker::popUint64;
    private static final Pop<Boolean> BOOL = ProtocolUnpacker::popBool;

    private static int count(ProtocolUnpacker up) {
        long count = up.popUint32().longValue();
        if (count > Integer.MAX_VALUE) {
            throw new ProtocolUnpacker.UnpackException("bad element count " + count);
        }
        return (int) count;
    }

    private static <K, V> void map(ProtocolUnpacker up, Map<K, V> map, Pop<K> key, Pop<V> value) {
        for (int i = count(up); i > 0; i--) {
            K k = key.pop(up);
            map.put(k, value.pop(up));
        }
    }

    private static <T> void list(ProtocolUnpacker up, Collection<T> collection, Pop<T> element) {
        for (int i = count(up); i > 0; i--) {
            collection.add(element.pop(up));
        }
    }

    private static <T extends Marshallable> Pop<T> object(Class<T> type) {
        return up -> {
            T item;
            try {
                item = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no public no-argument constructor in " + type.getName(), e);
            }
            item.unmarshall(up);
            return item;
        };
    }

    // String to String maps

    public static void readStringMap(ProtocolUnpacker up, Map<String, String> map) {
        map(up, map, STRING, STRING);
    }

    public static void popStringMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void unmarshalStringMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void unmarshallStringMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void readStringStringMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void readMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void unmarshalMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void unmarshallMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    public static void popMap(ProtocolUnpacker up, Map<String, String> map) {
        readStringMap(up, map);
    }

    // Lists of Marshallable objects; each element is a new instance of the class given

    public static <T extends Marshallable> void readList(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        list(up, list, object(type));
    }

    public static <T extends Marshallable> void popList(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        readList(up, list, type);
    }

    public static <T extends Marshallable> void unmarshalList(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        readList(up, list, type);
    }

    public static <T extends Marshallable> void readCollection(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        readList(up, list, type);
    }

    public static <T extends Marshallable> void readObjectList(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        readList(up, list, type);
    }

    public static <T extends Marshallable> void unmarshalTypedCollection(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        readList(up, list, type);
    }

    public static <T extends Marshallable> void readMarshallableList(ProtocolUnpacker up, Collection<T> list, Class<T> type) {
        readList(up, list, type);
    }

    // Lists of Strings

    public static void readStringList(ProtocolUnpacker up, Collection<String> list) {
        list(up, list, STRING);
    }

    public static void popStringList(ProtocolUnpacker up, Collection<String> list) {
        readStringList(up, list);
    }

    public static void unmarshallCollection(ProtocolUnpacker up, Collection<String> list) {
        readStringList(up, list);
    }

    public static void unmarshalCollection(ProtocolUnpacker up, Collection<String> list) {
        readStringList(up, list);
    }

    public static void readStringCollection(ProtocolUnpacker up, Collection<String> list) {
        readStringList(up, list);
    }

    // Lists of numbers

    public static void readUint32List(ProtocolUnpacker up, Collection<Uint32> list) {
        list(up, list, UINT32);
    }

    public static void readUint64List(ProtocolUnpacker up, Collection<Uint64> list) {
        list(up, list, UINT64);
    }

    public static void readUint64Collection(ProtocolUnpacker up, Collection<Uint64> list) {
        readUint64List(up, list);
    }

    public static void unmarshalUint64List(ProtocolUnpacker up, Collection<Uint64> list) {
        readUint64List(up, list);
    }

    // Maps of other key and value types

    public static void readBooleanMap(ProtocolUnpacker up, Map<String, Boolean> map) {
        map(up, map, STRING, BOOL);
    }

    public static void readUint32Map(ProtocolUnpacker up, Map<String, Uint32> map) {
        map(up, map, STRING, UINT32);
    }

    public static void readUint32Map(ProtocolUnpacker up, HashMap<Uint32, String> map) {
        map(up, map, UINT32, STRING);
    }

    public static void unmarshalUint32Map(ProtocolUnpacker up, Map<Uint32, Uint32> map) {
        map(up, map, UINT32, UINT32);
    }

    public static void readUint16StringMap(ProtocolUnpacker up, Map<Uint16, String> map) {
        map(up, map, UINT16, STRING);
    }

    public static void readUint64StringMap(ProtocolUnpacker up, Map<Uint64, String> map) {
        map(up, map, UINT64, STRING);
    }

    public static void readUint64Map(ProtocolUnpacker up, Map<Uint64, Uint64> map) {
        map(up, map, UINT64, UINT64);
    }

    public static void readUint64BooleanMap(ProtocolUnpacker up, Map<Uint64, Boolean> map) {
        map(up, map, UINT64, BOOL);
    }

    public static <T extends Marshallable> void readMap(ProtocolUnpacker up, Map<Uint64, T> map, Class<T> type) {
        map(up, map, UINT64, object(type));
    }

    // Lists of maps

    public static void readUint32StringMapList(ProtocolUnpacker up, Collection<Map<Uint32, String>> list) {
        list(up, list, u -> {
            Map<Uint32, String> item = new HashMap<>();
            map(u, item, UINT32, STRING);
            return item;
        });
    }

    public static void readUint32MapList(ProtocolUnpacker up, Collection<Map<Uint32, String>> list) {
        readUint32StringMapList(up, list);
    }

    public static void readMapListMap(ProtocolUnpacker up, Map<String, List<Map<String, String>>> map) {
        map(up, map, STRING, u -> {
            List<Map<String, String>> items = new java.util.ArrayList<>();
            list(u, items, v -> {
                Map<String, String> item = new HashMap<>();
                readStringMap(v, item);
                return item;
            });
            return items;
        });
    }
}
