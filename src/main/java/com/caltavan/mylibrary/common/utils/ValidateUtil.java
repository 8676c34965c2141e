/*
 * Static checks for mobile numbers, all-Han strings and 18-character ID numbers; each returns
 * false for null.
 */
package com.caltavan.mylibrary.common.utils;

/**
 * 输入校验工具
 */
public class ValidateUtil {

    //身份证前17位的加权因子
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    //余数对应的校验码
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobile) {
        // matches requires the whole string to fit the pattern, so 12 digits fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 是否全部为汉字
     */
    public static boolean isChiness(String str) {
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * 18位身份证号：17位数字加校验码（数字或X）
     */
    public static boolean isIDNo(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at its index, and the
            // products are summed.
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The sum modulo 11 picks the expected check character, so remainder 2 means X; a
        // lowercase x passes because it is uppercased.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
