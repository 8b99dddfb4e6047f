package com.tj.tjbase.http.safetyapi.binary;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) over android.util.Base64.
 */
public class Base64 {

    public static String encodeBase64String(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String data) {
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }
}
