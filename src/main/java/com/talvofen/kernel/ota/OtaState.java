/*
 * Mutable snapshot of one OTA session. FirmwareUpgradeViewModel creates it in initialize and
 * mutates it in place throughout, and the numeric state field carries the step codes that view
 * model posts, from 0 to 17. Fields are public and are also reachable through getters and setters.
 */
package com.talvofen.kernel.ota;

import java.util.List;

import app.ota.ProgressHolder;

public class OtaState {

    public int type;
    public int versionCode;
    public int fileCount;
    public int state;
    public int progress;
    public int partType;
    public String version;
    public ProgressHolder detail;
    /**
     * A raw list; prepareUpgrade fills it with FileItem objects.
     */
    public List files;
    public boolean active = false;

    /**
     * Defaults: state 5, type and partType 1, counts and progress 0; version, detail and files
     * stay null until set.
     */
    public OtaState() {
        this.type = 1;
        this.versionCode = 0;
        this.fileCount = 0;
        this.state = 5;
        this.progress = 0;
        this.partType = 1;
    }

    public ProgressHolder getDetail() {
        return detail;
    }

    public List getFiles() {
        return files;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getPartType() {
        return partType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setDetail(ProgressHolder detail) {
        this.detail = detail;
    }

    public void setFiles(List files) {
        this.files = files;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One firmware file. Its name is the full path prepareUpgrade builds by joining the base
     * directory and file name with a slash, and its size is the matching entry of the version
     * bean's size list.
     */
    public static class FileItem {
        public String name;
        public int size;

        public FileItem(String name, int size) {
            this.name = name;
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        public String getName() {
            return name;
        }
    }
}
