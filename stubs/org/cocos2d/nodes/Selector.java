// Stand-in for the cocos2d-android engine (plain Java; draws nothing): selectors called by name.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Finds and calls the public methods that schedules, menu items and CCCallFunc name by string. */
public final class Selector {
    private Selector() {}

    /** The public method name(params) of target's class (inherited ones count), or null (reported on stderr). */
    public static Method find(Object target, String name, Class<?>... params) {
        if (target == null || name == null) return null;
        try {
            Method m = target.getClass().getMethod(name, params);
            m.setAccessible(true); // public methods of package-private game classes
            return m;
        } catch (NoSuchMethodException e) {
            System.err.println("cocos2d stand-in: no public method " + name + " with " + params.length
                    + " parameter(s) in " + target.getClass().getName());
            return null;
        }
    }

    /** Calls the method; an exception thrown by it is passed on unwrapped. */
    public static void call(Method m, Object target, Object... args) {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
