/*
 * Builds a new Retrofit instance with a Gson JSON converter for the given base URL on every call,
 * and returns the service's implementation.
 */
package com.selbevex.marketdelivery.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {

    public static <T> T getAPI(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
