/*
 * Holds one Retrofit for the "cms_go" host group for the whole process. getInstance builds the
 * holder on its first call, and getRetrofit hands out the Retrofit made in the constructor.
 */
package com.dorvirix.shoppingguide.util;

import com.dtk.lib_net.RetrofitClient;

import retrofit2.Retrofit;

/**
 * The Retrofit for the "cms_go" host group.
 */
public class GoRetrofitHolder {

    /**
     * volatile lets a thread that skips the lock on the first null check still see a fully built
     * holder, not a half-constructed one.
     */
    private static volatile GoRetrofitHolder instance;

    private Retrofit retrofit;

    private GoRetrofitHolder() {
        retrofit = RetrofitClient.create("cms_go");
    }

    public static GoRetrofitHolder getInstance() {
        if (instance == null) {
            synchronized (GoRetrofitHolder.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a holder.
                if (instance == null) {
                    instance = new GoRetrofitHolder();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
