package com.selbevex.marketdelivery.models;

/**
 * Answer to an order status change; the app reads only that one arrived.
 */
public class StatusResponse {
}
