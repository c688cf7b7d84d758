/*
 * Adapts Retrofit's Callback to two hooks: a response's body goes to processResponse, and a
 * failure goes to ProcessFail as a new Throwable whose message embeds the original as text.
 */
package com.drarivel.bookbuyer.httpTransport;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract  class NetCallBack<T> implements Callback<T>{

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null) {
            T t = response.body();
            processResponse(t);
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.i("请求失败","请求失败"+t);
        ProcessFail(call, new Throwable("请求失败"+t));
    }

    public abstract void processResponse(T object);
    public abstract void ProcessFail(Object call, Throwable t);
}
