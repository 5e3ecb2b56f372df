/*
 * Mutable holder for one dial's details: code, name, id, download count, file size label, file and
 * image URLs, two integer prices and a list of recommended dials. Each field has a plain getter
 * and setter with no checks or conversion, so unset ints read as 0 and unset references as null.
 */
package com.talvofen.kernel.net.bean;

import java.util.List;

public class DialDetailsBean {

    private String code;
    private int downloadNumber;
    private String fileSizeName;
    private String fileUrl;
    private int id;
    private String imgUrl;
    private String name;
    private int priceCny;
    private int priceUsd;
    /**
     * The setter stores the caller's list and the getter returns that same reference, so later
     * changes to it by either side show up here.
     */
    private List<DialRecommendBean> recommend;

    /**
     * The no-argument constructor leaves every field at its default value.
     */
    public DialDetailsBean() {
    }

    public String getCode() {
        return code;
    }

    public int getDownloadNumber() {
        return downloadNumber;
    }

    public String getFileSizeName() {
        return fileSizeName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getPriceCny() {
        return priceCny;
    }

    public int getPriceUsd() {
        return priceUsd;
    }

    public List<DialRecommendBean> getRecommend() {
        return recommend;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDownloadNumber(int downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    public void setFileSizeName(String fileSizeName) {
        this.fileSizeName = fileSizeName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceCny(int priceCny) {
        this.priceCny = priceCny;
    }

    public void setPriceUsd(int priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setRecommend(List<DialRecommendBean> recommend) {
        this.recommend = recommend;
    }
}
