/*
 * Stores objects as JSON text in the app's default shared preferences and reads them back with
 * Gson. The user helpers pass through the generic pair under the fixed key "User", so a saved user
 * is read back under that same key.
 */
package com.selbevex.marketdelivery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.selbevex.marketdelivery.models.User;

public class AppPreferences {

    private static SharedPreferences appPreferences;
    private static Gson gson = new Gson();

    public static void saveUser(User user, Context ctx) {
        saveObject("User", user,ctx);
    }

    public static User getUser(Context ctx) {
        return getObject("User", User.class,ctx);
    }

    public static <T> T getObject(String key, Class<T> objectClass,Context ctx) {
        appPreferences = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // When the key is absent, the empty default text is parsed, and Gson turns it into null.
        String json = appPreferences.getString(key, "");
        return gson.fromJson(json, objectClass);
    }

    public static void saveObject(String key, Object object,Context ctx) {
        String json = gson.toJson(object);
        appPreferences = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        appPreferences.edit().putString(key, json).apply();
    }

}
