package com.example.IVRS.downloadDataRetrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance on the server's base address. ServerHelper sets that address from the
 * setting it reads (ServerHelper.SERVER_URL); until then it is DEFAULT_URL, this machine.
 */
public class APIClient {
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";
    /**
     * Until setBaseUrl is called, requests go to the loopback address.
     */
    private static String baseUrl = DEFAULT_URL;
    private static Retrofit retrofit;

    public static synchronized void setBaseUrl(String url) {
        // Retrofit rejects a base URL without a trailing "/", so one is added. For example,
        // "host:8080" becomes "host:8080/".
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * All three methods lock the class, so a change of base and getClient never interleave.
     */
    public static synchronized Retrofit getClient() {
        // The client is rebuilt whenever the base differs from the one it was built with. Callers
        // should call getClient again after setBaseUrl rather than keep an old instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
