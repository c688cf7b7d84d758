/*
 * Builds Retrofit clients for the Api interface against the server address assembled from Urls.
 * One method uses three-minute timeouts for ordinary calls, the other thirty-minute timeouts for
 * file downloads. Both read Urls.HOST at call time, so Urls.setHOST must run first. Each call
 * builds a fresh OkHttpClient and Retrofit, and nothing is shared between the two.
 */
package com.drarivel.bookbuyer.httpTransport;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drarivel.bookbuyer.utils.Urls;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetUtils {

    public static Api getObjectInstance() {
        // INTERFACE supplies the trailing slash that Retrofit requires at the end of a base URL.
        String server = Urls.HEAD+ Urls.HOST + Urls.INTERFACE;
        OkHttpClient.Builder httpBuilder =new OkHttpClient.Builder();
        OkHttpClient client =httpBuilder.readTimeout(3,TimeUnit.MINUTES).connectTimeout(3, TimeUnit.MINUTES).writeTimeout(3, TimeUnit.MINUTES).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        return retrofit.create(Api.class);
    }
    public static Api getDownloadFileInstance() {
        String server = Urls.HEAD+ Urls.HOST + Urls.INTERFACE;
        OkHttpClient.Builder httpBuilder =new OkHttpClient.Builder();
        OkHttpClient client =httpBuilder.readTimeout(30,TimeUnit.MINUTES).connectTimeout(30, TimeUnit.MINUTES).writeTimeout(30, TimeUnit.MINUTES).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        return retrofit.create(Api.class);
    }
}
