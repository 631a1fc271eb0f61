/*
 * Wraps a JSON object whose order key holds the list of orders.
 */
package com.selbevex.marketdelivery.models;

import java.util.List;

public class OrdersResponse {
    private List<Order> order;

    public List<Order> getOrder() {
        return order;
    }
}
