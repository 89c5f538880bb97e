/*
 * Builds the Retrofit service for the remote API on an OkHttp client, with fastjson body
 * conversion and RxJava call adapters, rooted at BASE_URL. When HOST_PROPERTY is set, an
 * interceptor reroutes each request.
 */
package com.calvalia.app.android.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiModule {

    public static final String BASE_URL = "http://api.sample-host.example/";
    /**
     * System property naming another host, such as http://127.0.0.1:8080/. When it is set every
     * request, the ones with an absolute URL too, goes to that host.
     */
    public static final String HOST_PROPERTY = "welmelor.api.host";

    public ApiService provideRemoteApiService(Context context) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        String host = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(host)) {
            // HttpUrl.get throws IllegalArgumentException unless the property is a full http or
            // https URL, so a malformed value fails here, when the service is created.
            HttpUrl target = HttpUrl.get(host);
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client.build())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
