/*
 * Holds the last send id for each phone in a concurrent map, so writes and reads from different
 * threads need no lock.
 */
package cn.jiguang.verifysdk.sms.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The id of the last code sent to each phone, which the verification names.
 */
public class SmsCodeCache {
    private static final SmsCodeCache instance = new SmsCodeCache();
    private final Map<String, String> sendIds = new ConcurrentHashMap<>();

    public static SmsCodeCache getInstance() {
        return instance;
    }

    public void put(String phone, String sendId) {
        // A new id for the same phone replaces the old one. A null phone or id makes
        // ConcurrentHashMap throw.
        sendIds.put(phone, sendId);
    }

    public String get(String phone) {
        // Returns null for a phone never put.
        return sendIds.get(phone);
    }
}
