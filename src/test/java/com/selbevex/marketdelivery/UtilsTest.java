/*
 * Checks the app's price, colour-markup and spaced-digit input helpers against fixed examples. It
 * also checks that the LanguageChangePublisher singleton notifies a listener the test still
 * references, while a listener left only to the publisher is collected and never called.
 */
package com.selbevex.marketdelivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.selbevex.marketdelivery.utils.LanguageChangePublisher;
import com.selbevex.marketdelivery.utils.NumberUtils;
import com.selbevex.marketdelivery.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/** Prices and text, and the language change, in the running app. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void pricesAndTextRules() {
        // Whole amounts lose their decimals and others keep two: 12.0 gives "12 EGP" and 12.5
        // gives "12.50 EGP".
        assertEquals("12 EGP", StringUtils.formatPrice(12.0));
        assertEquals("12.50 EGP", StringUtils.formatPrice(12.5));
        // A 15 percent discount on 200 takes off 30, leaving 170.
        assertEquals(170.0, NumberUtils.calcDiscount(200, 15), 1e-9);

        assertEquals("<font color='#2E7D32'> 12.50 </font>", StringUtils.addColor(R.color.colorPrimary, 12.5));
        Spanned html = StringUtils.formatHtmlText(R.color.colorPrimary, "Total: ", "12 EGP");
        // The label and value are joined with a trailing space, and the first colour span covers
        // the value, with any padding spaces allowed by the trim below.
        assertEquals("Total: 12 EGP ", html.toString());
        ForegroundColorSpan colour = html.getSpans(0, html.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF2E7D32, colour.getForegroundColor());
        assertEquals("12 EGP", html.subSequence(html.getSpanStart(colour), html.getSpanEnd(colour)).toString().trim());

        assertTrue(StringUtils.isValidEmail("ahmed.ali@shop.example"));
        assertFalse(StringUtils.isValidEmail("ahmed@shop"));
        assertTrue(StringUtils.isValidString("a"));
        assertFalse(StringUtils.isValidString(""));
        assertFalse(StringUtils.isValidString(null));

        // The spaced form passes, while dropping the space or adding a trailing one fails.
        assertTrue(StringUtils.isInputCorrect(new SpannableStringBuilder("1234 5678"), 9, 5, ' '));
        assertFalse(StringUtils.isInputCorrect(new SpannableStringBuilder("12345678"), 9, 5, ' '));
        assertFalse(StringUtils.isInputCorrect(new SpannableStringBuilder("1234 5678 "), 9, 5, ' '));
        char[] digits = StringUtils.getDigitArray(new SpannableStringBuilder("1234-5678 9"), 12);
        // The '-' and ' ' are skipped, and the unused 3 of the 12 slots stay '\0'.
        assertArrayEquals("123456789\0\0\0".toCharArray(), digits);
        // A space goes after every fourth digit, and the '\0' slots add nothing.
        assertEquals("1234 5678 9", StringUtils.buildCorrectString(digits, 4, ' '));
    }

    private final AtomicInteger told = new AtomicInteger();
    /**
     * Kept in a field so the test instance holds it strongly for the whole test.
     */
    private final LanguageChangePublisher.OnLanguageChangeListener held = told::incrementAndGet;

    @Test
    public void languageChangeTellsHeldListenersAndDropsCollectedOnes() {
        LanguageChangePublisher.OnLanguageChangeListener collected = () -> told.addAndGet(100);
        WeakReference<Object> collectedRef = new WeakReference<Object>(collected);
        LanguageChangePublisher.getInstance().addListener(held);
        LanguageChangePublisher.getInstance().addListener(collected);
        collected = null;
        // System.gc is only a request, so it is repeated up to 50 times until the weak reference
        // clears.
        for (int i = 0; i < 50 && collectedRef.get() != null; i++) {
            System.gc();
        }
        LanguageChangePublisher.getInstance().publishLanguageChange();
        LanguageChangePublisher.getInstance().publishLanguageChange();
        // Two publishes at one call each give 2; the collected listener would have added 100 per
        // call.
        assertEquals(2, told.get());
    }
}
