package com.tj.tjbase.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ObjectUtils {

    /**
     * True when the object is null or every instance field of it is null. Static fields are
     * skipped.
     */
    public static boolean allFieldIsNULL(Object o) {
        if (o == null) {
            return true;
        }
        try {
            for (Field field : o.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(o) != null) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }
}
