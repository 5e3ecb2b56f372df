/*
 * Plain mutable holder with one getter and setter per field, none of which validate or convert
 * anything. An unset pid or productType reads as 0 and unset strings read as null.
 */
package com.talvofen.kernel.net.bean;

/**
 * Holds one scan result.
 */
public class ScanDeviceBean {
    /**
     * Address, name and image path are kept exactly as passed to their setters.
     */
    private String deviceAddress;
    private String deviceName;
    private String imagePath;
    private int pid;
    private int productType;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPid() {
        return pid;
    }

    public int getProductType() {
        return productType;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
