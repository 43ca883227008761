/*
 * Wraps a class or an object so fields can be read and written, and methods called, by name
 * through Java reflection. Each step returns a Reflector, so calls can be chained. clazz is the
 * type searched for members and object is the receiver passed to Field and Method calls. For
 * onClass, the receiver is the Class itself, which reflection ignores for static members. Lookups
 * try public members first and then declared members up the superclass chain. call falls back to
 * matching on assignable parameter types, and all failures surface as the unchecked
 * ReflectException.
 */
package com.cynelix.core.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class Reflector {
    private final Class<?> clazz;
    private final Object object;

    private Reflector(Class<?> clazz) {
        // Using the Class as the receiver only works for static members; instance members need a
        // real object of clazz.
        this(clazz, clazz);
    }

    private Reflector(Class<?> clazz, Object object) {
        this.clazz = clazz;
        this.object = object;
    }

    public static Reflector forClassName(String name) throws ReflectException {
        return onClass(loadClass(name));
    }

    public static Reflector onClass(Class<?> clazz) {
        return new Reflector(clazz);
    }

    public static Reflector wrap(Object object) {
        // A null object yields Object.class as the type, so later lookups search Object.
        return new Reflector((object == null ? Object.class : object.getClass()), object);
    }

    private static Reflector wrap(Class<?> type, Object object) {
        // get(name) uses this overload so a field's declared type, not its runtime class, drives
        // further lookups.
        return new Reflector(type, object);
    }

    public static <T extends AccessibleObject> T makeAccessible(T accessible) {
        if (accessible != null) {
            if (accessible instanceof Member) {
                Member member = (Member) accessible;
                // Public members of public classes are returned as they are. Other members are
                // made accessible, and null passes through unchanged.
                if (Modifier.isPublic(member.getModifiers()) && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                    return accessible;
                }
            }
            if (!accessible.isAccessible()) {
                accessible.setAccessible(true);
            }
        }
        return accessible;
    }

    private static Reflector invokeMethod(Method method, Object object, Object... args) throws ReflectException {
        try {
            makeAccessible(method);
            // For void methods the original receiver is wrapped again. For example, call("clear")
            // on a list keeps the chain on that list.
            if (method.getReturnType() == void.class) {
                method.invoke(object, args);
                return wrap(object);
            } else {
                return wrap(method.invoke(object, args));
            }
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private static Class<?>[] argTypes(Object... values) {
        // A null varargs array, as from call(name, (Object[]) null), gives an empty type list.
        if(values == null)
            return new Class[0];
        Class<?>[] result = new Class[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // Null arguments become NullType. An exact lookup containing it finds nothing, so
            // calls with null arguments are resolved by findSimilarMethod, where NullType fits any
            // parameter.
            result[i] = value == null ? NullType.class : value.getClass();
        }
        return result;
    }

    private static Class<?> loadClass(String name) throws ReflectException
    {
        try {
            return Class.forName(name);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Boxes primitive types so parameter checks can compare boxed forms. For example,
     * wrapPrimitive(int.class) is Integer.class, which accepts an Integer argument.
     */
    public static Class<?> wrapPrimitive(Class<?> clazz)
    {
        if (clazz == null)
            return null;

        if (clazz.isPrimitive())
        {
            if (boolean.class == clazz)
                return Boolean.class;
            else if (int.class == clazz)
                return Integer.class;
            else if (long.class == clazz)
                return Long.class;
            else if (short.class == clazz)
                return Short.class;
            else if (byte.class == clazz)
                return Byte.class;
            else if (double.class == clazz)
                return Double.class;
            else if (float.class == clazz)
                return Float.class;
            else if (char.class == clazz)
                return Character.class;
            else if (void.class == clazz)
                return Void.class;
        }

        return clazz;
    }


    public <T> T get() {
        // Unchecked cast; a wrong T shows up as a ClassCastException at the caller's assignment.
        return (T) object;
    }


    public Reflector set(String name, Object value) throws ReflectException {
        try {
            Field field = findField(name);
            // For final fields, the FINAL bit is cleared on the Field's own modifiers through
            // reflection. If that field does not exist, the set is still attempted and any failure
            // is wrapped.
            if ((field.getModifiers() & Modifier.FINAL) == Modifier.FINAL) {
                try {
                    Field modifiersField = Field.class.getDeclaredField("modifiers");
                    modifiersField.setAccessible(true);
                    modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                } catch (NoSuchFieldException e) {
                    // No modifiers field on this runtime; leave the field as it is.
                }
            }
            // unwrap allows a Reflector to be passed as the value.
            field.set(object, unwrap(value));
            return this;
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }


    public Reflector get(String name) throws ReflectException {
        try {
            Field field = findField(name);
            return wrap(field.getType(), field.get(object));
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private Field findField(String name) throws ReflectException {
        Class<?> type = type();

        try {
            // getField covers public fields, including inherited ones. Otherwise declared fields
            // are searched from clazz upward, and if none matches, the original exception is
            // wrapped.
            return makeAccessible(type.getField(name));
        } catch (NoSuchFieldException e) {
            do {
                try {
                    return makeAccessible(type.getDeclaredField(name));
                } catch (NoSuchFieldException ignore) {
                    // not declared here, try the superclass
                }
                type = type.getSuperclass();
            } while (type != null);
            throw new ReflectException(e);
        }
    }


    public Reflector callNoArgs(String name) throws ReflectException {
        return call(name, new Object[0]);
    }

    public Reflector call(String name, Object... args) throws ReflectException {
        Class<?>[] types = argTypes(args);

        try {
            // Exact signature first. For example, call("add", 5) has types [Integer], which misses
            // add(int), so the similar-method search is used instead.
            Method method = findMethod(name, types);
            return invokeMethod(method, object, args);
        } catch (NoSuchMethodException e) {
            try {
                return invokeMethod(findSimilarMethod(name, types), object, args);
            } catch (NoSuchMethodException e1) {
                // Only lookup failures are caught here. A ReflectException from invokeMethod
                // propagates unchanged.
                throw new ReflectException(e1);
            }
        }
    }

    private Method findMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> type = type();

        try {
            return type.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            do {
                try {
                    return type.getDeclaredMethod(name, types);
                } catch (NoSuchMethodException ignore) {
                    // not declared here, try the superclass
                }
                type = type.getSuperclass();
            }
            while (type != null);
            throw new NoSuchMethodException();
        }
    }


    private Method findSimilarMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> type = type();

        // The first match wins, public methods before declared ones. With overloads and null
        // arguments, which one is picked depends on reflection's unspecified method order.
        for (Method method : type.getMethods()){
            if (matchesMethod(method, name, types)){
                return method;
            }
        }

        do {
            for (Method method : type.getDeclaredMethods()) {

                if (matchesMethod(method, name, types)){
                    return method;
                }
            }
            type = type.getSuperclass();
        }
        while (type != null);

        // type() is used because the local type variable is null by this point.
        throw new NoSuchMethodException("No similar method " + name + " with params " + Arrays.toString(types) + " could be found on type " + type() + ".");
    }

    private boolean matchesMethod(Method method, String name, Class<?>[] types) {
        return method.getName().equals(name) && parametersMatch(method.getParameterTypes(), types);
    }

    private boolean parametersMatch(Class<?>[] methodTypes, Class<?>[] argumentTypes) {
        if (methodTypes.length == argumentTypes.length) {
            for (int i = 0; i < argumentTypes.length; i++) {
                // Counts must be equal and there is no varargs expansion. Each non-null argument's
                // boxed type must be assignable to the boxed parameter type.
                if (argumentTypes[i] != NullType.class && !wrapPrimitive(methodTypes[i]).isAssignableFrom(wrapPrimitive(argumentTypes[i]))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }


    private static Object unwrap(Object object) {
        if (object instanceof Reflector) {
            return ((Reflector) object).get();
        }

        return object;
    }

    @Override
    public int hashCode() {
        // hashCode and equals delegate to the wrapped object and ignore clazz.
        return object.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Reflector) {
            return object.equals(((Reflector) obj).get());
        }

        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }

    public Class<?> type() {
        return clazz;
    }

    // Marker type for null arguments; matches any parameter type.
    private static class NullType {
    }

}
