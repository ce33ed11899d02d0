/*
 * Wraps a Class and, for instance use, an object. The factories build a wrapper from a class name,
 * a Class or an object. call() looks a method up by name and argument types through the class
 * hierarchy, invokes it and wraps the result so calls can be chained, and get() unwraps it. Every
 * reflective failure surfaces as a ReflectException.
 */
package com.tencent.external.tmselfupdatesdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helper over a class or an object: the optional modules (downloader, store bridge, hot patch) are
 * reached by class name, so a missing module shows up as a ReflectException instead of a link error.
 */
public class ReflectUtil {
    private final Class<?> type;
    /**
     * Null for a class wrapper, in which case only static members can be used.
     */
    private final Object target;
    private String pendingMethod;

    protected ReflectUtil(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static ReflectUtil on(String className) {
        return onClass(className);
    }

    public static ReflectUtil onClass(String className) {
        try {
            return new ReflectUtil(Class.forName(className), null);
        } catch (ClassNotFoundException | LinkageError e) {
            throw new ReflectException(e);
        }
    }

    public static ReflectUtil forName(String className) {
        return onClass(className);
    }

    public static ReflectUtil on(Class<?> type) {
        return new ReflectUtil(type, null);
    }

    public static ReflectUtil on(Object target) {
        // A Class given as an object is wrapped for static use, not as an instance of Class.
        if (target instanceof Class) return on((Class<?>) target);
        // Null becomes an Object wrapper with no target, which callRaw rejects on the first call.
        return new ReflectUtil(target == null ? Object.class : target.getClass(), target);
    }

    /** Calls the named method (static when this wraps a class) and wraps its result. */
    public ReflectUtil call(String name, Object... args) {
        // A null result gives that empty wrapper, so get() returns null but a chained call throws.
        return on(callRaw(name, args));
    }

    public ReflectUtil invoke(String name, Object... args) {
        return call(name, args);
    }

    /** Names the method that a following invoke() calls without arguments. */
    public ReflectUtil method(String name) {
        // Returns a copy, so this wrapper's pending name is left untouched.
        ReflectUtil util = new ReflectUtil(type, target);
        util.pendingMethod = name;
        return util;
    }

    @SuppressWarnings("unchecked")
    public <T> T invoke() {
        // Without method() first, the name is null, no method matches, and a ReflectException
        // follows.
        return (T) callRaw(pendingMethod);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) target;
    }

    public Object getField(String name) {
        try {
            Field field = findField(type, name);
            field.setAccessible(true);
            return field.get(Modifier.isStatic(field.getModifiers()) ? null : target);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private Object callRaw(String name, Object... args) {
        if (target == null && type == Object.class) throw new ReflectException(new NullPointerException(name + " on null"));
        // A null argument array is matched as zero arguments.
        Method method = findMethod(type, name, args == null ? new Object[0] : args);
        try {
            method.setAccessible(true);
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, args);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        // Searches from the nearest class upward, so a field shadowed in a subclass wins, and
        // private fields of superclasses are found too.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) return m;
            }
        }
        // getMethods adds the public methods inherited from interfaces, which the superclass walk
        // misses.
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) return m;
        }
        throw new ReflectException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        // Null fits any reference parameter. Other arguments must be instances of the boxed
        // parameter type, with no widening: an Integer fits int but not long.
        if (params.length != args.length) return false;
        for (int i = 0; i < params.length; i++) {
            if (args[i] == null) {
                if (params[i].isPrimitive()) return false;
            } else if (!box(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return Void.class;
    }
}
