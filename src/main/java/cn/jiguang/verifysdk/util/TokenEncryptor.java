/*
 * Encrypts text with AES under a key given as a string and returns the ciphertext as a single
 * Base64 line.
 */
package cn.jiguang.verifysdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TokenEncryptor {
    /**
     * AES/ECB/PKCS5Padding under the 16-character key, as Base64 without line breaks.
     */
    public static String encrypt(String data, String key16) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of key16. A key whose byte length is not an AES size, or
            // a null argument, fails and is rethrown as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
