/*
 * Retrofit builds the calls of this interface. Each method returns a Call that the caller executes
 * or enqueues, with paths resolved against the Retrofit instance's base URL and bodies turned into
 * requests by its converter.
 */
package com.drarivel.bookbuyer.httpTransport;

import com.drarivel.bookbuyer.Bean.BookGoods;
import com.drarivel.bookbuyer.Bean.Customer;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.PicInfo;
import com.drarivel.bookbuyer.Bean.StatisticsNum;
import com.drarivel.bookbuyer.Bean.User;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The shop server's interface.
 */
public interface Api {
    /**
     * The credentials map is sent as the request body, not as query parameters.
     */
    @POST("user/login")
    Call<User> login(@Body Map<String, String> requestMap);

    @GET("user/customer")
    Call<List<User>> findUserByCustomer(@Query("khno") String khno);

    @POST("user/password")
    Call<User> updatePassword(@Body Map<String, String> requestMap);

    @GET("customer/all")
    Call<List<Customer>> findAllCustomer();

    @GET("app/url")
    Call<List<String>> getUrl();

    /**
     * The whole batch of lines goes in one request, and the reply is a list of strings.
     */
    @POST("order/save")
    Call<List<String>> saveOrderTemp(@Body List<OrderTemp> orderTemps);

    @POST("book/isbn")
    Call<List<BookGoods>> findBook(@Body List<String> isbns);

    @POST("book/sapcode")
    Call<List<BookGoods>> findBySapcode(@Body List<String> sapcodes);

    @GET("pic/all")
    Call<List<PicInfo>> findAll();

    @GET("order/statistics")
    Call<List<StatisticsNum>> statistics(@Query("khno") String khno);

    @Streaming
    @GET("library/download")
    Call<ResponseBody> downloadFile(@Query("khno") String khno);
}
