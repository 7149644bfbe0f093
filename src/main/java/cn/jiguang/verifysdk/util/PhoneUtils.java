/*
 * Validates mainland mobile numbers by matching the whole string against one compiled pattern;
 * null gives false, and spaces or a leading +86 fail the match.
 */
package cn.jiguang.verifysdk.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern CHINA_MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_MOBILE_NUMBER.matcher(phone).matches();
    }
}
