/*
 * Hashes text to a hex MD5 string and checks strings for emptiness.
 */
package cn.jiguang.verifysdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils {
    /**
     * The lower-case hex MD5 of the text, 32 characters.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x on a byte prints its unsigned value in two digits: -1 gives "ff" and 10
                // gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this mostly wraps a null text, whose
            // NullPointerException becomes an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only null and "" count as empty; whitespace does not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
