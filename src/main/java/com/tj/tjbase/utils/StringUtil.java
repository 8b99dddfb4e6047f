package com.tj.tjbase.utils;

public class StringUtil {

    /**
     * Null, empty, blank and the literal "null" that some responses carry all count as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
