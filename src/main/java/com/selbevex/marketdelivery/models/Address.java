/*
 * Delivery address as read by Gson; the coordinates stay strings, and the JSON key long maps to
 * lng because long is a Java keyword.
 */
package com.selbevex.marketdelivery.models;

import com.google.gson.annotations.SerializedName;

public class Address {
    private String name;
    private String extraInfo;
    private String lat;
    @SerializedName("long")
    private String lng;

    public String getName() {
        return name;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getLat() {
        return lat;
    }

    public String getLong() {
        return lng;
    }
}
