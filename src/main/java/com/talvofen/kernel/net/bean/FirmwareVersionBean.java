package com.talvofen.kernel.net.bean;

import java.util.List;

/**
 * Newest firmware for a watch: version "Vx.y...", release notes, the zip at filePath and, for
 * each of its num parts, the file name inside the zip and its size in bytes.
 */
public class FirmwareVersionBean {
    private String version;
    private String remark;
    private int num;
    private List<String> name;
    private List<Integer> size;
    private String filePath;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public int getNum() {
        return num;
    }

    public List<String> getName() {
        return name;
    }

    public List<Integer> getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }
}
