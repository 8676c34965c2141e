/*
 * Checks bank card numbers against known two-digit prefixes and with the Luhn checksum.
 */
package com.caltavan.epos.core.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 银行卡校验
 */
public class ValidateUtils {

    //银行卡号前两位：银联62、60，VISA 4x，万事达51-55，JCB 35，美国运通34、37，大来30、36、38
    private static final List<String> BIN_PREFIXES = Arrays.asList(
            "62", "60",
            "40", "41", "42", "43", "44", "45", "46", "47", "48", "49",
            "51", "52", "53", "54", "55",
            "35", "34", "37", "30", "36", "38");

    /**
     * 卡号前两位是否属于已知的卡组织
     *
     * @param bin 卡号前两位
     */
    public static boolean isBelongBin(String bin) {
        // Only an exact two-character match counts, so "6" or "621" returns false.
        return BIN_PREFIXES.contains(bin);
    }

    /**
     * Luhn算法校验银行卡号
     *
     * @param cardNo 不含空格的卡号
     */
    public static boolean checkBankCard(String cardNo) {
        // Null input, input with non-digits, and single-digit input all fail before the checksum
        // runs.
        if (cardNo == null || !cardNo.matches("\\d{2,}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (doubled) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            // Every second digit from the right is doubled, with 9 subtracted when the result
            // exceeds 9. For "18", the 8 plus the 1 doubled gives 10, which passes.
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
