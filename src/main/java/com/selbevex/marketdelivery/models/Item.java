/*
 * One line of an order with product name, size, unit price, quantity and image URL; quantity is an
 * Integer, so it is null when the JSON omits it.
 */
package com.selbevex.marketdelivery.models;

public class Item {
    private String name;
    private String size;
    private double price;
    private Integer quantity;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
