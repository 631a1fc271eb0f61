/*
 * Opens a URL in whichever app handles ACTION_VIEW; NEW_TASK is needed because the start comes
 * from the application context rather than an activity.
 */
package com.selbevex.marketdelivery.utils;

import android.content.Intent;
import android.net.Uri;

import com.selbevex.marketdelivery.Application;

public class Utils {

    public static void openWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Application.getContext().startActivity(intent);
    }
}
