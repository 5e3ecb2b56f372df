/*
 * Holds a device's basic description as plain integer codes: protocol version, screen shape,
 * resolution, device platform and dial type. Only the resolution code is interpreted here. The
 * width and height getters look it up through ScreenResolutions on every call instead of storing
 * pixel sizes, so one setResolution call changes both results together.
 */
package com.talvofen.protocol.model;

import app.util.ScreenResolutions;

public class DeviceInfoBean {

    private int protocolVersion = 0;

    /**
     * screenShape starts at 1, while every other code in this class starts at 0.
     */
    private int screenShape = 1;  //屏幕形状
    private int resolution = 0; // 分辨率

    private int devicePlatform = 0;
    private int dialType = 0;

    public int getDevicePlatform() {
        return devicePlatform;
    }

    public int getDialType() {
        return dialType;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public int getResolution() {
        // 分辨率
        return resolution;
    }

    public int getResolutionHeight() {
        // Index 1 of the looked-up pair is the height and index 0 is the width (see
        // getResolutionWidth); both getters must keep this order.
        int hight = ScreenResolutions.getScreenResolution(resolution)[1];
        return hight;
    }

    public int getResolutionWidth() {
        // 屏幕宽度
        int width = ScreenResolutions.getScreenResolution(resolution)[0];
        return width;
    }

    public int getScreenShape() {
        //屏幕形状
        return screenShape;
    }

    public void setDevicePlatform(int devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDialType(int dialType) {
        this.dialType = dialType;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setScreenShape(int screenShape) {
        this.screenShape = screenShape;
    }
}
