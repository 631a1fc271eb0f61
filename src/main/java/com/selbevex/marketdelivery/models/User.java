/*
 * Account fields sent to and returned by the API; they are public so callers can set them
 * directly.
 */
package com.selbevex.marketdelivery.models;

public class User {
    public String userName;
    public String password;
    public String businessUserId;

    public String getBusinessUserId() {
        return businessUserId;
    }
}
