/*
 * Registers the app-wide Glide module that replaces Glide's default loader for
 * GlideUrl-to-InputStream loads with an OkHttpUrlLoader. That loader is built on the client
 * returned by UnsafeOkHttpClient.getClient().
 */
package com.talvofen.imewear.util.glide;

import android.content.Context;

import app.http.UnsafeOkHttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class UnsafeOkHttpGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Fetched once when Glide registers components, and shared by every URL load through the
        // factory below.
        OkHttpClient client = UnsafeOkHttpClient.getClient();
        
        // Load image URLs through an OkHttp loader backed by this client
        registry.replace(
            GlideUrl.class, 
            InputStream.class, 
            new OkHttpUrlLoader.Factory(client)
        );
    }
}
