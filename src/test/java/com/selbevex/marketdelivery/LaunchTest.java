package com.selbevex.marketdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.selbevex.marketdelivery.activities.HomeActivity;
import com.selbevex.marketdelivery.activities.LoginActivity;
import com.selbevex.marketdelivery.activities.ui.splash.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash and the studio page; also the README's start: the manifest's launcher, with the server. */
public class LaunchTest extends ShopTestBase {

    /**
     * asSubclass throws ClassCastException if the launcher is not a SplashActivity, which turns
     * the cast into a check on the manifest.
     */
    private SplashActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(SplashActivity.class), launcher)
                .setup().get();
    }

    @Test
    public void withoutSavedUserSplashShowsCopyrightThenOpensLogin() throws Exception {
        SplashActivity splash = launch();
        TextView copyright = splash.findViewById(R.id.txt_copyrights);
        assertEquals("Developed by DevStudio", copyright.getText().toString());
        // The bold span must start at the second word: the text from the span's start to the end,
        // once trimmed, must be exactly that word.
        StyleSpan[] bold = ((Spanned) copyright.getText()).getSpans(0, copyright.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("DevStudio", copyright.getText().subSequence(
                ((Spanned) copyright.getText()).getSpanStart(bold[0]), copyright.length()).toString().trim());

        // Nothing has started at 2900 ms, and 100 ms later, at 3000 ms, login starts, which pins
        // the splash delay between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withSavedUserSplashOpensHome() throws Exception {
        saveUser("7");
        SplashActivity splash = launch();
        // With a saved user, the splash loads it into Global.user and goes home instead of to
        // login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("7", Global.user.getBusinessUserId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapOnCopyrightOpensStudioPage() throws Exception {
        launch().findViewById(R.id.txt_copyrights).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.devstudio.example", intent.getDataString());
    }
}
