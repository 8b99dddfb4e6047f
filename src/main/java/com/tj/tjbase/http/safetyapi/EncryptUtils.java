/*
 * Computes a SHA-512 hex digest of text for request signing; null input and a runtime without
 * SHA-512 both give "" instead of throwing.
 */
package com.tj.tjbase.http.safetyapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signing.
 */
public class EncryptUtils {

    /**
     * @return the SHA-512 of the UTF-8 text as lower-case hex, "" for null
     */
    public static String encryptDataWithSHA512(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, high nibble first; the 0xF mask drops sign-extended
                // bits, so byte -1 becomes "ff" and a digest is always 128 characters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
