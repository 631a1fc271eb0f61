/*
 * Name and phone number of the customer carried inside an order.
 */
package com.selbevex.marketdelivery.models;

public class Customer {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
