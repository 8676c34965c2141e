/*
 * Encodes bytes as standard Base64 text with padding and no line breaks.
 */
package com.caltavan.epos.core.utils;

import java.util.Base64;

/**
 * Base64编码
 */
public class Base64Util {

    /**
     * 标准Base64，不换行
     */
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
