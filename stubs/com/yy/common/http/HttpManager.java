/* Stand-in for the host's HTTP client: hands on to Retrofit with Gson and the RxJava 2 adapter. */
package com.yy.common.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
