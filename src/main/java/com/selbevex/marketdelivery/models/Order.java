/*
 * One delivery order as read from JSON, with its customer, address, item list, dates kept as
 * strings, and time slot. statusId is the only field with a setter, so a status change can be
 * recorded on the local copy without reloading the order.
 */
package com.selbevex.marketdelivery.models;

import java.util.List;

public class Order {
    private int id;
    private double statusId;
    private Customer customer;
    private Address address;
    private List<Item> items;
    private String date;
    private String preferredDate;
    private TimeSlot timeSlot;

    public int getId() {
        return id;
    }

    public double getStatusId() {
        return statusId;
    }

    public void setStatusId(double statusId) {
        this.statusId = statusId;
    }

    public Customer getCustomer() {
        return customer;
    }

    public Address getAddress() {
        return address;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getDate() {
        return date;
    }

    public String getPreferredDate() {
        return preferredDate;
    }

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }
}
