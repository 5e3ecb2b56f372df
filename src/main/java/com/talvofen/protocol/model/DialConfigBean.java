package com.talvofen.protocol.model;

/**
 * How the watch takes dials: dial version, whether it takes old dials, and screen rotation.
 */
public class DialConfigBean {
    private int dialVersion;
    private boolean supportOldDialVer;
    private int rotationType;

    public int getDialVersion() {
        return dialVersion;
    }

    public void setDialVersion(int dialVersion) {
        this.dialVersion = dialVersion;
    }

    public boolean isSupportOldDialVer() {
        return supportOldDialVer;
    }

    public void setSupportOldDialVer(boolean supportOldDialVer) {
        this.supportOldDialVer = supportOldDialVer;
    }

    public int getRotationType() {
        return rotationType;
    }

    public void setRotationType(int rotationType) {
        this.rotationType = rotationType;
    }
}
