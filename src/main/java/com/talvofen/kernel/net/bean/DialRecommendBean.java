/*
 * Has getters but no setters or constructor, so this class never assigns its fields itself.
 */
package com.talvofen.kernel.net.bean;

/** A dial shown under another dial's details. */
public class DialRecommendBean {
    private int id;
    private String code;
    private String name;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
