/*
 * Shows a short banner over an activity using the Alerter library. The text is centred and drawn
 * in a font loaded from the app assets, and the message type picks the icon and background colour.
 */
package com.selbevex.marketdelivery.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;

import com.tapadoo.alerter.Alerter;
import com.selbevex.marketdelivery.R;

public class DialogUtils {

    public enum MessageType {
        SUCCESS, ERROR, DEFAULT
    }

    public static void showMessage(Activity activity, String msg, MessageType type) {

        Alerter alerter = Alerter.create(activity)
                .setText(msg)
                .setTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/AraJozoor-Regular.ttf"));
        alerter.setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // DEFAULT matches no case, so it keeps Alerter's own icon and background; only SUCCESS and
        // ERROR override them.
        switch (type) {
            case SUCCESS: {
                alerter.setIcon(R.drawable.ic_check_white_24dp)
                        .setBackgroundColorRes(R.color.colorPrimary);
            }
            break;
            case ERROR: {
                alerter.setIcon(R.drawable.ic_error_outline_white_24dp)
                        .setBackgroundColorRes(R.color.ruby_red);
            }
            break;
        }

        alerter.show();
    }

}
