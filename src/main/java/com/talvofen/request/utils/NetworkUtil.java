/*
 * Checks connectivity through the system ConnectivityManager, and also registers and removes
 * connectivity callbacks through it. One lazily created instance is obtained from getInstance.
 * isConnected and isNetworkAvailable both return what isNetwork returns.
 */
package com.talvofen.request.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

/**
 * 网络工具
 */
public class NetworkUtil {

    private static volatile NetworkUtil mNetworkUtil = null;

    private NetworkUtil() {
    }

    /**
     * Creates the instance on a call that finds the field null and returns the stored one
     * afterward.
     */
    public static NetworkUtil getInstance() {

        if (mNetworkUtil == null) {
            synchronized (NetworkUtil.class) {
                mNetworkUtil = new NetworkUtil();
            }
        }
        return mNetworkUtil;
    }

    /**
     * 判断有无网络 。
     *
     * @return true 有网, false 没网。
     */
    public boolean isNetwork(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network the info is null, and that is reported as no connection.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        } else {
            return false;
        }
    }

    public boolean isConnected(Context context) {
        return isNetwork(context);
    }

    public boolean isNetworkAvailable(Context context) {
        return isNetwork(context);
    }

    /**
     * 注册网络回调
     * 网络状态变化回调
     */
    public void registerNetworkCallback(Context context,
                                        ConnectivityManager.NetworkCallback networkCallback) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // From API 24 the callback follows the system default network; older versions register a
        // request built with the builder's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder().build(),
                    networkCallback);
        }

    }

    /**
     * 反注册
     * 需同 registerNetworkCallback 一一对应
     */
    public void unregisterNetworkCallback(Context context,
                                          ConnectivityManager.NetworkCallback networkCallback) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must receive the same callback object that was registered.
        manager.unregisterNetworkCallback(networkCallback);
    }

}
