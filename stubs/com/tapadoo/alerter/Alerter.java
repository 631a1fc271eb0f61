/*
 * Stand-in for the Alerter banner library, which no registry here serves. show() puts one banner
 * (a TextView with the text, font, gravity, icon and background colour) at the top of the activity.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Alerter {
    private final Activity activity;
    private final TextView banner;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new TextView(activity);
        banner.setPadding(32, 48, 32, 32);
        banner.setTextColor(0xFFFFFFFF);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(CharSequence text) {
        banner.setText(text);
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        banner.setTypeface(typeface);
        return this;
    }

    public Alerter setContentGravity(int gravity) {
        banner.setGravity(gravity);
        return this;
    }

    public Alerter setIcon(int iconId) {
        banner.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        banner.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
        return this;
    }

    /**
     * The banner is appended to the decor view and stays there, whereas the Alerter library's
     * alert hides itself after its display duration.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
