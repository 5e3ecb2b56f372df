/*
 * Lazily built singleton that configures one OkHttp client and Retrofit instance from ApiConfig,
 * then creates API interfaces and request bodies for them. ApiConfig must already hold a context
 * and base URL when getInstance first runs, because the constructor reads them immediately. The
 * Retrofit object lives in a static field set by the constructor, so after unInstance the next
 * getInstance rebuilds it with the current configuration and header values.
 */
package com.talvofen.request;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.LogUtils;

public class RetrofitServiceManager {

    /**
     * All three timeouts are applied in seconds through TimeUnit.SECONDS.
     */
    private static final int TIMEOUT_CONNECTION = 15;
    private static final int TIMEOUT_WRITE = 15;
    private static final int TIMEOUT_READ = 15;

    /**
     * Static and overwritten each time the constructor runs, so every instance's createApi uses
     * the most recently built Retrofit.
     */
    private static Retrofit mRetrofit;
    public final String TAG;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile RetrofitServiceManager mRetrofitServiceManager;

    private RetrofitServiceManager() {
        this.TAG = "HTTPLOG";
        ApiConfig apiConfig = ApiConfig.INSTANCE;
        Context context = apiConfig.getContext();
        // These header values are captured once here; a later locale or version change only
        // reaches requests after unInstance and a new getInstance.
        String lang = AppUtils.getLocaleTag();
        String phoneId = DeviceUtils.getUniqueId(context);
        String version = DeviceUtils.getAppVersion(context);
        String appId = DeviceUtils.getPackageName(context);
        //增加请求头 以及 打印请求信息
        Interceptor interceptor = chain -> {
            // Every request passes through this interceptor, which adds the five headers before
            // logging and forwarding it.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("platformId", "2")
                    .addHeader("lang", lang)
                    .addHeader("phoneId", phoneId)
                    .addHeader("version", version)
                    .addHeader("appId", appId)
                    .build();

            LogUtils.logDebug(TAG, "\r\nRequest：" + request.url() + "\n" +
                    "Method：" + request.method() + "\n" +
                    "Hearders " + request.headers());
            return chain.proceed(request);
        };

        //设置连接、读写时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectionPool(new ConnectionPool(64, 5, TimeUnit.MINUTES));

        //创建 retrofit 对象
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(apiConfig.getBaseUrl())
                .build();
    }

    public static RetrofitServiceManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each constructing one.
        if (mRetrofitServiceManager == null)
            synchronized (RetrofitServiceManager.class) {
                if (mRetrofitServiceManager == null)
                    mRetrofitServiceManager = new RetrofitServiceManager();
            }
        return mRetrofitServiceManager;
    }

    /**
     * 反向初始化,即静态变量赋初值null
     */
    public static void unInstance() {
        // Only the singleton reference is cleared; mRetrofit keeps the last built Retrofit until
        // the next getInstance replaces it.
        if (mRetrofitServiceManager != null)
            mRetrofitServiceManager = null;
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     */
    public <T> T createApi(Class<T> service) {
        // Uses the static mRetrofit, so services created from any instance share the same client,
        // headers and base URL.
        return mRetrofit.create(service);
    }

    public MultipartBody getMultipartBody(Map<String, String> params, File imgFile) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null map simply adds no text fields; imgFile itself must be non-null because exists is
        // called on it unconditionally.
        if (params != null) {
            for (String key : params.keySet()) {
                requestBody.addFormDataPart(key, params.get(key));
            }
        }
        // A missing file is skipped, leaving a form with only the text fields; an existing one is
        // sent as a part named FILE with its own file name.
        if (imgFile.exists())
            requestBody.addFormDataPart("FILE", imgFile.getName(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), imgFile));
        return requestBody.build();
    }

    public RequestBody getRequestBody(String params) {
        // Wraps an already serialized string as a UTF-8 JSON body, for example for Retrofit
        // methods that take a RequestBody parameter.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

}
