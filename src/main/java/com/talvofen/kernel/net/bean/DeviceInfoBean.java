/*
 * Name and image URL of a watch model, set only through the constructor and read through getters.
 */
package com.talvofen.kernel.net.bean;

/** Picture of a watch model. */
public class DeviceInfoBean {
    private String name;
    private String imageUrl;

    public DeviceInfoBean(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
