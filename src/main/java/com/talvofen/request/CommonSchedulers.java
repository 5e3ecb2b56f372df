package com.talvofen.request;

import android.annotation.SuppressLint;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommonSchedulers {

    /**
     * Returns a reusable transformer that subscribes on Schedulers.io() and observes on the
     * Android main-thread scheduler.
     */
    @SuppressLint({"CheckResult"})
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
