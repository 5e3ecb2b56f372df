/*
 * Pairs a UUID string with a byte payload. The constructor and setters store both references
 * exactly as given, with no copy and no null check.
 */
package com.talvofen.protocol.model;

/**
 * 数据包装
 */
public class ReceiveDataBean {

    private String uuid;
    private byte[] bytes;

    public ReceiveDataBean(String uuid, byte[] bytes) {
        this.uuid = uuid;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
