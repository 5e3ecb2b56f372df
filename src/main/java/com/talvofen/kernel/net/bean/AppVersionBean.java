package com.talvofen.kernel.net.bean;

/** A newer app release; the server sends none when the app is the latest. */
public class AppVersionBean {
    private int versionCode;
    private String versionName;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
