/*
 * Collects what the watch reports about its dials: counts, the current dial code, size limits and
 * free space, image formats and preview size, and the list of default dial codes. Each value sits
 * behind a plain getter and setter with no checks.
 */
package com.talvofen.protocol.model;

/**
 * The dials installed on the watch and the room it has left for more (sizes in bytes).
 */
public class DeviceDialBean {
    /**
     * Counts and sizes kept as byte are signed in Java, so a reported 200 reads back as -56. Mask
     * with 0xFF to get the range 0 to 255.
     */
    private byte localDialCount;
    private String dialCode;
    private byte pushDialTotal;
    private byte pushDialMaxSize;
    private int diyDialMaxSize;
    private int diyDialRemainderSize;
    /**
     * Unlike the int DIY sizes, this is a long, so it can hold free space above Integer.MAX_VALUE
     * bytes, about 2.1 GB.
     */
    private long dialRemainingSize;
    private byte wallpaperFormat;
    private byte previewImgFormat;
    /**
     * Kept as raw bytes; this class gives their bits no meaning.
     */
    private byte dialFun1;
    private byte dialFun2;
    /**
     * Preview width and height are separate ints, with no check that either is positive.
     */
    private int previewWidth;
    private int previewHigh;
    /**
     * Null until set. The setter keeps the caller's list itself, not a copy, so later changes to
     * that list show through the getter.
     */
    private java.util.ArrayList<String> allDefaultDialCodeList;

    public byte getLocalDialCount() {
        return localDialCount;
    }

    public void setLocalDialCount(byte localDialCount) {
        this.localDialCount = localDialCount;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public byte getPushDialTotal() {
        return pushDialTotal;
    }

    public void setPushDialTotal(byte pushDialTotal) {
        this.pushDialTotal = pushDialTotal;
    }

    public byte getPushDialMaxSize() {
        return pushDialMaxSize;
    }

    public void setPushDialMaxSize(byte pushDialMaxSize) {
        this.pushDialMaxSize = pushDialMaxSize;
    }

    public int getDiyDialMaxSize() {
        return diyDialMaxSize;
    }

    public void setDiyDialMaxSize(int diyDialMaxSize) {
        this.diyDialMaxSize = diyDialMaxSize;
    }

    public int getDiyDialRemainderSize() {
        return diyDialRemainderSize;
    }

    public void setDiyDialRemainderSize(int diyDialRemainderSize) {
        this.diyDialRemainderSize = diyDialRemainderSize;
    }

    public long getDialRemainingSize() {
        return dialRemainingSize;
    }

    public void setDialRemainingSize(long dialRemainingSize) {
        this.dialRemainingSize = dialRemainingSize;
    }

    public byte getWallpaperFormat() {
        return wallpaperFormat;
    }

    public void setWallpaperFormat(byte wallpaperFormat) {
        this.wallpaperFormat = wallpaperFormat;
    }

    public byte getPreviewImgFormat() {
        return previewImgFormat;
    }

    public void setPreviewImgFormat(byte previewImgFormat) {
        this.previewImgFormat = previewImgFormat;
    }

    public byte getDialFun1() {
        return dialFun1;
    }

    public void setDialFun1(byte dialFun1) {
        this.dialFun1 = dialFun1;
    }

    public byte getDialFun2() {
        return dialFun2;
    }

    public void setDialFun2(byte dialFun2) {
        this.dialFun2 = dialFun2;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHigh() {
        return previewHigh;
    }

    public void setPreviewHigh(int previewHigh) {
        this.previewHigh = previewHigh;
    }

    public java.util.ArrayList<String> getAllDefaultDialCodeList() {
        return allDefaultDialCodeList;
    }

    public void setAllDefaultDialCodeList(java.util.ArrayList<String> allDefaultDialCodeList) {
        this.allDefaultDialCodeList = allDefaultDialCodeList;
    }
}
