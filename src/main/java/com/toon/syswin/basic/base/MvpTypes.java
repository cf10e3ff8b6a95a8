package com.toon.syswin.basic.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter and model that a screen names as the type arguments of its base class.
 */
final class MvpTypes {
    private MvpTypes() {
    }

    static Object create(Object screen, Class<?> base, int index) {
        Class<?> cls = screen.getClass();
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            return ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type, e);
        }
    }
}
