/*
 * Resolves color resources through the application context, and formats a packed color as a
 * #RRGGBB string.
 */
package com.selbevex.marketdelivery.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.selbevex.marketdelivery.Application;

import java.util.Locale;

public class ColorUtils {

    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(Application.getContext(), color);
    }

    /**
     * Masking with 0xFFFFFF drops alpha, so 0xFF336699 gives #336699; %06X keeps leading zeros, so
     * 0xFF0000FF gives #0000FF.
     */
    public static String getColorRgb(int color) {
        return String.format(Locale.ENGLISH, "#%06X", 0xFFFFFF & color);
    }
}
