package app.http;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that Glide loads images with. It keeps OkHttp's standard certificate-chain and
 * host-name checks.
 */
public class UnsafeOkHttpClient {
    public static OkHttpClient getClient() {
        return new OkHttpClient.Builder().build();
    }
}
