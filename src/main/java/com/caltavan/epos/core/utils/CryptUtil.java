/*
 * URL-encodes a string as UTF-8 form data, so spaces become plus signs.
 */
package com.caltavan.epos.core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 参数编码
 */
public class CryptUtil {

    /**
     * URL编码（UTF-8）
     */
    public static String GetEncodeStr(String str) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, "UTF-8");
    }
}
