/*
 * Chooses the server base address from the build flavor. setUpConfig compares BuildConfig.FLAVOR
 * against six known names and stores the matching address in the shared static BASE_URL. When no
 * name matches, BASE_URL stays empty.
 */
package com.selbevex.marketdelivery;

public class Client {

    public static String BASE_URL = "";

    public static void setUpConfig(){

        if(BuildConfig.FLAVOR.equals("reefy")){
            BASE_URL = "https://shop-a.example/ws";
        }
        else if(BuildConfig.FLAVOR.equals("gpc")){
            BASE_URL = "http://shop-b.example/ws";
        }else if(BuildConfig.FLAVOR.equals("everest")) {
            BASE_URL = "http://shop-c.example";
        }else if(BuildConfig.FLAVOR.equals("faragallah")) {
            BASE_URL = "http://shop-d.example/ws";
        }else if(BuildConfig.FLAVOR.equals("almozare")) {
            BASE_URL = "http://shop-e.example";
        }else if(BuildConfig.FLAVOR.equals("taxiclean")) {
            BASE_URL = "https://shop-f.example/ws";
        }

    }

}
