package com.yy.common.yyp;

import java.util.Collection;
import java.util.Map;

/**
 * Writes collections into a {@link ProtocolPacker}: a Uint32 element count, then each element (a
 * map entry as its key then its value). Each element is written by its own type, as
 * {@link ProtocolPacker} writes that type; a {@link Marshallable} writes its fields. A null
 * collection is written as an empty one. {@link ProtocolMapReader} reads them back.
 */
public final class ProtocolMapWriter {
    private ProtocolMapWriter() {
    }

    static void writeValue(ProtocolPacker p, Object value) {
        if (value instanceof Uint8) {
            p.pushUint8((Uint8) value);
        } else if (value instanceof Uint16) {
            p.pushUint16((Uint16) value);
        } else if (value instanceof Uint32) {
            p.pushUint32((Uint32) value);
        } else if (value instanceof Uint64) {
            p.pushUint64((Uint64) value);
        } else if (value instanceof Int64) {
            p.pushInt64((Int64) value);
        } else if (value instanceof String) {
            p.pushString((String) value);
        } else if (value instanceof Boolean) {
            p.pushBool((Boolean) value);
        } else if (value instanceof Integer) {
            p.pushInt((Integer) value);
        } else if (value instanceof Long) {
            p.pushLong((Long) value);
        } else if (value instanceof byte[]) {
            p.pushBytes((byte[]) value);
        } else if (value instanceof Marshallable) {
            ((Marshallable) value).marshall(p);
        } else if (value instanceof Map) {
            write(p, (Map<?, ?>) value);
        } else if (value instanceof Collection) {
            write(p, (Collection<?>) value);
        } else if (value == null) {
            p.pushString("");
        } else {
            throw new IllegalArgumentException("cannot pack " + value.getClass().getName());
        }
    }

    public static void write(ProtocolPacker p, Map<?, ?> map) {
        if (map == null) {
            p.pushUint32(new Uint32(0));
            return;
        }
        p.pushUint32(new Uint32(map.size()));
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writeValue(p, entry.getKey());
            writeValue(p, entry.getValue());
        }
    }

    public static void write(ProtocolPacker p, Collection<?> collection) {
        if (collection == null) {
            p.pushUint32(new Uint32(0));
            return;
        }
        p.pushUint32(new Uint32(collection.size()));
        for (Object item : collection) {
            writeValue(p, item);
        }
    }

    public static void writeMap(ProtocolPacker p, Map<?, ?> map) {
        write(p, map);
    }

    public static void writeStringMap(ProtocolPacker p, Map<String, String> map) {
        write(p, map);
    }

    public static void pushStringMap(ProtocolPacker p, Map<String, String> map) {
        write(p, map);
    }

    public static void marshalStringMap(ProtocolPacker p, Map<String, String> map) {
        write(p, map);
    }

    public static void writeStringStringMap(ProtocolPacker p, Map<String, String> map) {
        write(p, map);
    }

    public static void marshalExtend(ProtocolPacker p, Map<String, String> map) {
        write(p, map);
    }

    public static void marshalMap(ProtocolPacker p, Map<?, ?> map) {
        write(p, map);
    }

    public static void writeUint32Map(ProtocolPacker p, Map<?, ?> map) {
        write(p, map);
    }

    public static void marshalUint32Map(ProtocolPacker p, Map<Uint32, Uint32> map) {
        write(p, map);
    }

    public static void writeUint16StringMap(ProtocolPacker p, Map<Uint16, String> map) {
        write(p, map);
    }

    public static void writeList(ProtocolPacker p, Collection<?> collection) {
        write(p, collection);
    }

    public static void writeStringList(ProtocolPacker p, Collection<String> collection) {
        write(p, collection);
    }

    public static void pushStringList(ProtocolPacker p, Collection<String> collection) {
        write(p, collection);
    }

    public static void marshalCollection(ProtocolPacker p, Collection<?> collection) {
        write(p, collection);
    }

    public static void writeUint64List(ProtocolPacker p, Collection<Uint64> collection) {
        write(p, collection);
    }

    public static void marshalUint64List(ProtocolPacker p, Collection<Uint64> collection) {
        write(p, collection);
    }

    public static void writeListOfMaps(ProtocolPacker p, Collection<? extends Map<String, String>> collection) {
        write(p, collection);
    }
}
