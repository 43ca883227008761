/*
 * Holds two collection helpers: a visitor-style loop and a deep copy of a set made through Java
 * serialization.
 */
package com.yy.yylivekit.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Set;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    public interface Visitor<T> {
        void onVisit(T value);
    }

    /**
     * Calls the visitor once per element, in the collection's own iteration order.
     */
    public static <T> void iterate(Collection<T> collection, Visitor<T> visitor) {
        for (T t : collection) {
            visitor.onVisit(t);
        }
    }


    /**
     * Every element must be Serializable; otherwise the IOException is printed and null is
     * returned instead of a copy.
     */
    public static <T> Set<T> depCopy(Set<T> set) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(set);
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            return (Set<T>) oi.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
