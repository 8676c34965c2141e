/*
 * Generates random alphanumeric strings from one shared Random.
 */
package com.caltavan.epos.core.utils;

import java.util.Random;

/**
 * 随机字符串
 */
public class RandomUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    /**
     * 生成指定长度的字母数字随机串
     */
    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position draws uniformly from the 62 characters in CHARS. A length of 0 yields
            // an empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
