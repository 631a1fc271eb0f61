/*
 * Holds app-wide static state: the signed-in user, and an API client built lazily from
 * Client.BASE_URL the first time it is requested.
 */
package com.selbevex.marketdelivery;

import com.selbevex.marketdelivery.api.ApiHelper;
import com.selbevex.marketdelivery.api.GitHubService;
import com.selbevex.marketdelivery.models.User;

public class Global {

    public static GitHubService shopApi;
    public static User user;


    public static GitHubService getShopApi() {
        if(shopApi == null){
            // The address is read only on this first call, so later changes to BASE_URL do not
            // reach the cached client.
            return  shopApi = ApiHelper.getAPI(Client.BASE_URL + "/api/",GitHubService.class);
        }
        return shopApi;
    }



}
