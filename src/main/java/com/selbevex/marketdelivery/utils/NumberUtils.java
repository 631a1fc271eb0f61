/*
 * Price helpers that drop a ".00" fraction from formatted numbers and apply a percentage discount.
 */
package com.selbevex.marketdelivery.utils;

public class NumberUtils {
    public static String removeTrillingZeros(String floatingNumber) {
        // Every ".00" is removed, so "12.00" becomes "12" while "12.50" stays.
        return floatingNumber.replace(".00", "");
    }

    public static String removeTrillingZeros(Double floatingNumber) {
        String value = StringUtils.formatDouble(floatingNumber);
        return removeTrillingZeros(value);
    }

    public static double calcDiscount(double oldPrice, double discount) {
        // For example, 200 with a discount of 15 gives 200 - 0.15 * 200 = 170.
        return oldPrice - (discount / 100) * oldPrice;
    }
}
