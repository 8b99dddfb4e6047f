package com.tj.tjbase.http.safetyapi;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.safetyapi.binary.Base64;
import com.tj.tjbase.utils.AppConstant;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.SortedMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Values of the signed-request protocol (DataEncryptInterceptor): timestamp, nonce, client id,
 * node code, the sorted parameter text, and the AES-decryption of an encrypted answer body.
 */
public class AppKeySignHelper {
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int NONCE_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getClientId() {
        return AppConstant.CLIENT_ID;
    }

    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    public static String getNonceStr() {
        StringBuilder nonce = new StringBuilder(NONCE_LENGTH);
        for (int i = 0; i < NONCE_LENGTH; i++) {
            nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return nonce.toString();
    }

    /**
     * Joins the sorted parameters as "k1=v1&k2=v2&", each pair followed by "&".
     */
    public static String combinationParam(SortedMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return builder.toString();
    }

    /**
     * Decrypts a Base64 AES/ECB/PKCS5 body with the transport key (its UTF-8 bytes, padded or cut
     * to 16). Throws when the text is not such a body.
     */
    public static String getAesDecryptStr(String encrypted) throws Exception {
        byte[] key = Arrays.copyOf(AppConstant.APP_HTTP_SIGN_KEY.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = cipher.doFinal(Base64.decodeBase64(encrypted.trim()));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
