/*
 * Text helpers for validation, number and price formatting, coloured HTML fragments and grouped
 * digit input. Numbers are formatted in the English locale, and NumberUtils then drops any ".00"
 * fraction. The last three methods work on an editable field: isInputCorrect checks the text, and
 * getDigitArray with buildCorrectString rebuilds it with dividers.
 */
package com.selbevex.marketdelivery.utils;

import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.selbevex.marketdelivery.Application;
import com.selbevex.marketdelivery.R;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    public static boolean isValidEmail(String mail) {
        return emailPattern.matcher(mail).matches();
    }

    public static boolean isValidString(CharSequence charSequence) {
        return charSequence != null && !charSequence.toString().isEmpty();
    }

    public static String formatNumber(Integer number) {
        // The English locale keeps Western digits whatever the device locale is.
        return String.format(Locale.ENGLISH, "%d", number);
    }

    public static String formatDouble(Double number) {
        return String.format(Locale.ENGLISH, "%.2f", number);
    }

    public static String formatPrice(Double price) {
        String formattedPrice = String.format(Locale.ENGLISH, "%.2f %s", price, Application.getContext().getString(R.string.EGP));
        // For example, 12.0 gives "12.00 " followed by the currency string, and then "12 "
        // followed by it.
        return NumberUtils.removeTrillingZeros(formattedPrice);
    }

    public static Spanned formatHtmlText(int color, String text, double value) {
        String coloredValue = StringUtils.addColor(color, value);
        // The coloured value holds "%.2f" output such as " 12.00 ", so the ".00" is stripped
        // inside the tag before parsing.
        return Html.fromHtml(text + NumberUtils.removeTrillingZeros(coloredValue));
    }


    public static Spanned formatHtmlText(int color, String text, String text2) {
        String coloredText = addColor(color, text2);
        return Html.fromHtml(text + coloredText);
    }

    public static Spanned formatHtmlText(int color, String text, String text2, double value) {
        String coloredValue = StringUtils.addColor(color, value);
        String textValue = text + NumberUtils.removeTrillingZeros(coloredValue);
        return Html.fromHtml(textValue + text2);
    }


    public static String addColor(@ColorRes int color, double value) {
        String rgbColor = getStringColor(color);
        return String.format(Locale.ENGLISH,
                "<font color='" + rgbColor + "'> %.2f </font>", value);
    }


    public static String addColor(@ColorRes int color, String text) {
        String rgbColor = getStringColor(color);
        return String.format(Locale.ENGLISH,
                "<font color='" + rgbColor + "'> %s </font>", text);
    }

    private static String getStringColor(@ColorRes int color) {
        // ColorUtils first resolves the resource to a colour and then turns that colour into the
        // text written in the font tag.
        return ColorUtils.getColorRgb(ColorUtils.getColor(color));
    }

    public static String escapeSingleQuote(String s) {
        // Each single quote is doubled, so "it's" becomes "it''s", as quoted SQL literals need.
        return s.replace("'", "''");
    }

    public static boolean isEnglish(String text) {
        // Returns true only for one or more ASCII letters; spaces, digits or an empty string give
        // false.
        return text.matches("[a-zA-Z]+");
    }

    public static void addStrikethrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Collation rule text that lists the Arabic letters in order with '<' between letters. The
     * three alef forms are joined by commas, so they sort as variants of one letter.
     */
    private static final String SORT_ARABIC_RULE = "< \\u0627, \\u0623, \\u0625 < \\u0628 < \\u062A < \\u062B < \\u062C < \\u062D < \\u062E <" +
            " \\u062F < \\u0630 < \\u0631 < \\u0632 < \\u0633 < \\u0634 < \\u0635 < \\u0636 < \\u0637 < \\u0638 < \\u0639 < \\u063A < \\u0641 <" +
            " \\u0642 < \\u0643 < \\u0644 < \\u0645 < \\u0646 < \\u0647 < \\u0648 < \\u0649 < \\u064A";

    public static String getSortArabicRule() {
        return SORT_ARABIC_RULE;
    }

    public static boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
        // For groups of four digits split by spaces, pass totalSymbols 19 and dividerModulo 5.
        // Indexes 4, 9 and 14 must then be the divider, and every other index a digit; empty text
        // passes.
        boolean isCorrect = s.length() <= totalSymbols;
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % dividerModulo == 0) {
                isCorrect &= divider == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    public static String buildCorrectString(char[] digits, int dividerPosition, char divider) {
        final StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            // Zero slots are the unfilled tail left by getDigitArray, and they are skipped.
            if (digits[i] != 0) {
                formatted.append(digits[i]);
                // dividerPosition counts digit slots, not text positions. With 4 and a 16-slot
                // array, a divider follows slots 3, 7 and 11 but never the last slot, so "12345"
                // becomes "1234 5".
                if ((i > 0) && (i < (digits.length - 1)) &&
                        (((i + 1) % dividerPosition) == 0)) {
                    formatted.append(divider);
                }
            }
        }
        return formatted.toString();
    }

    public static char[] getDigitArray(final Editable s, final int size) {
        char[] digits = new char[size];
        int index = 0;
        // Non-digits are skipped and at most size digits are kept; unused slots stay as the zero
        // char.
        for (int i = 0; i < s.length() && index < size; i++) {
            char current = s.charAt(i);
            if (Character.isDigit(current)) {
                digits[index] = current;
                index++;
            }
        }
        return digits;
    }

}
