package com.tj.tjbase.bean;

import android.text.TextUtils;

/**
 * Template style codes. The server sends a style as text such as "11_1" or "2_7-4"; typeTheme
 * turns it into the number the adapters compare against (111, 274).
 */
public class StyleType {

    /**
     * Null or empty input gives 0. "_" is removed, and "-" too when the text has "_". Text that is
     * then not a number also gives 0.
     */
    public static int typeTheme(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        if (type.contains("_")) {
            type = type.replace("_", "").trim();
            if (type.contains("-")) {
                type = type.replace("-", "").trim();
            }
        }
        try {
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
