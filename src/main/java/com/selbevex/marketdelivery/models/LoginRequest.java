/*
 * Holds the user name and password sent for a login.
 */
package com.selbevex.marketdelivery.models;

public class LoginRequest {
    public String userName;
    public String password;
}
