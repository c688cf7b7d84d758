/*
 * Holds the pieces of the server address. setHOST recomputes CargoList and SERVER, which otherwise
 * keep the values built from HOST's initial value when the class loaded, since static fields are
 * initialized in textual order.
 */
package com.drarivel.bookbuyer.utils;

/**
 * 服务器资源服务器地址信息
 */

public class Urls {

    public static final String HEAD = "http://";
    public static final String INTERFACE = "/";
    public static String HOST="";


    public static void setHOST(String HOST) {
        Urls.HOST = HOST;
        CargoList = HEAD + HOST + "//storage";
        SERVER = HEAD + HOST + INTERFACE;
    }



    public static String CargoList = HEAD+HOST+"//storage";




    public static final String TESTURL = HEAD+"192.168.92.30";
    public static String SERVER = HEAD+HOST+INTERFACE;
}
