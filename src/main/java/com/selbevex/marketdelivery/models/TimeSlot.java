/*
 * Delivery window of an order; only its display name is parsed.
 */
package com.selbevex.marketdelivery.models;

public class TimeSlot {
    private String name;

    public String getName() {
        return name;
    }
}
