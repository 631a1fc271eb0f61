/*
 * Stores the application instance in a static field so helpers without an activity can reach a
 * context, and calls Client.setUpConfig once at startup.
 */
package com.selbevex.marketdelivery;

import android.content.Context;

public class Application extends android.app.Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Client.setUpConfig();
    }

    public static Context getContext() {
        return context;
    }
}
