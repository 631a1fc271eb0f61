/*
 * Retrofit interface declaring the app's HTTP calls: register, edit a profile and log in by
 * posting a body, fetch orders for a delivery person by query parameter, and change an order's
 * status by posting to a full URL the caller builds.
 */
package com.selbevex.marketdelivery.api;

import com.selbevex.marketdelivery.models.LoginRequest;
import com.selbevex.marketdelivery.models.OrdersResponse;
import com.selbevex.marketdelivery.models.StatusResponse;
import com.selbevex.marketdelivery.models.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GitHubService {

  @POST("data/register")
  Call<User> register(@Body User user);

  @POST("data/EditProfile")
  Call<Integer> EditProfile(@Body User user);

  @POST("account/finduser")
  Call<User> login(@Body LoginRequest loginRequest);

  @GET("orders")
  Call<OrdersResponse> getAllOrder(@Query("deliverymanid") String deliverymanid);

  @POST
  Call<StatusResponse> changeOrderStatus(@Url String url);
}
