package com.selbevex.marketdelivery;

import com.selbevex.marketdelivery.api.ApiHelper;
import com.selbevex.marketdelivery.api.GitHubService;
import com.selbevex.marketdelivery.models.User;

public class Global {

    public static GitHubService git;
    public static User user;


    public static GitHubService getShopApi() {
        if(git == null){
            return  git = ApiHelper.getAPI(Client.BASE_URL + "/api/",GitHubService.class);
        }
        return git;
    }



}
