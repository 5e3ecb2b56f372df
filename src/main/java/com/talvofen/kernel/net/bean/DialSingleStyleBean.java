package com.talvofen.kernel.net.bean;

/** One dial of a style's page; its id is the cursor for the next page. */
public class DialSingleStyleBean {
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
