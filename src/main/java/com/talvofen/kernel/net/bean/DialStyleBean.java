/*
 * Store style with an id, a name and its dials, each DialsBean holding only a code and an image
 * URL. getDials returns the stored list itself, not a copy.
 */
package com.talvofen.kernel.net.bean;

import java.util.List;

/** A dial style of the store with its first dials. */
public class DialStyleBean {
    private int id;
    private String name;
    private List<DialsBean> dials;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DialsBean> getDials() {
        return dials;
    }

    public static class DialsBean {
        private String code;
        private String imgUrl;

        public String getCode() {
            return code;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
