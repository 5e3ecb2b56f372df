package com.amap.api.location;

/** Stands in for the AMap location SDK's AMapLocationClientOption (vendor SDK, not served). */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public boolean onceLocation;
    public long interval = 2000;
    public AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }
}
