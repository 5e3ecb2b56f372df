package com.talvofen.request;

import android.annotation.SuppressLint;

import reactivex.ObservableTransformer;

import rxandroid.AndroidSchedulers;

import schedulers.Schedulers;

public class CommonSchedulers {

    /**
     * Returns a reusable transformer that applies l with Schedulers.a() and then g with the
     * Android main-thread scheduler.
     */
    @SuppressLint({"CheckResult"})
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.l(Schedulers.a()).g(AndroidSchedulers.mainThread());
    }
}
