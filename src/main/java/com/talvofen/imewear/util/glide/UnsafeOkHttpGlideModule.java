package com.talvofen.imewear.util.glide;

import android.content.Context;

import app.glide.BaseGlideModule;
import app.http.UnsafeOkHttpClient;
import app.model.ImageUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpGlideModule extends BaseGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = UnsafeOkHttpClient.getClient();
        
        // Load image URLs through an OkHttp loader backed by this client
        registry.r(
            ImageUrl.class, 
            InputStream.class, 
            new OkHttpUrlLoader.Factory(client)
        );
    }
}
