package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

public class NumberUtil {
    /**
     * 0 for a null, empty or unparsable number.
     */
    public static double toDouble(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A price without trailing zeros ("10.50" gives "10.5"); other text comes back as it is.
     */
    public static String format(String number) {
        try {
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NullPointerException | NumberFormatException e) {
            return number;
        }
    }
}
