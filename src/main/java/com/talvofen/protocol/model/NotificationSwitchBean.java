/*
 * Keeps one boolean per notification source, twenty-one in all: calls, SMS, a set of named
 * messaging and social apps, and other. Every flag starts false, so a new instance switches
 * nothing on. Each flag has its own is/set pair, and no flag is linked to another.
 */
package com.talvofen.protocol.model;

/**
 * Which notifications go to the watch (or, from the watch's configuration, which it can show).
 */
public class NotificationSwitchBean {
    private boolean call;
    private boolean sms;
    private boolean wechat;
    private boolean qq;
    private boolean dingding;
    private boolean weibo;
    private boolean alipay;
    /**
     * whatsApp, payPal, linkedIn and kakaoTalk use mixed case, so their accessors are isWhatsApp,
     * isPayPal, isLinkedIn and isKakaoTalk.
     */
    private boolean whatsApp;
    /**
     * The field is named x and its accessors are isX and setX; keep these exact names when mapping
     * fields by name.
     */
    private boolean x;
    private boolean facebook;
    private boolean line;
    private boolean tim;
    private boolean snapchat;
    private boolean viber;
    private boolean payPal;
    private boolean instagram;
    private boolean linkedIn;
    private boolean skype;
    private boolean kakaoTalk;
    private boolean zalo;
    /**
     * other is a plain flag like the rest. Nothing here sets it when an unlisted source appears,
     * so the caller decides when it applies.
     */
    private boolean other;

    /**
     * Getters use the is-prefix form, so bean-style property tools read each flag as a boolean
     * property named after its field.
     */
    public boolean isCall() {
        return call;
    }

    /**
     * To send only call and WhatsApp alerts, set call and whatsApp to true and leave the other
     * nineteen flags false.
     */
    public void setCall(boolean call) {
        this.call = call;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isDingding() {
        return dingding;
    }

    public void setDingding(boolean dingding) {
        this.dingding = dingding;
    }

    public boolean isWeibo() {
        return weibo;
    }

    public void setWeibo(boolean weibo) {
        this.weibo = weibo;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public void setAlipay(boolean alipay) {
        this.alipay = alipay;
    }

    public boolean isWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(boolean whatsApp) {
        this.whatsApp = whatsApp;
    }

    public boolean isX() {
        return x;
    }

    public void setX(boolean x) {
        this.x = x;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isTim() {
        return tim;
    }

    public void setTim(boolean tim) {
        this.tim = tim;
    }

    public boolean isSnapchat() {
        return snapchat;
    }

    public void setSnapchat(boolean snapchat) {
        this.snapchat = snapchat;
    }

    public boolean isViber() {
        return viber;
    }

    public void setViber(boolean viber) {
        this.viber = viber;
    }

    public boolean isPayPal() {
        return payPal;
    }

    public void setPayPal(boolean payPal) {
        this.payPal = payPal;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }

    public boolean isLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(boolean linkedIn) {
        this.linkedIn = linkedIn;
    }

    public boolean isSkype() {
        return skype;
    }

    public void setSkype(boolean skype) {
        this.skype = skype;
    }

    public boolean isKakaoTalk() {
        return kakaoTalk;
    }

    public void setKakaoTalk(boolean kakaoTalk) {
        this.kakaoTalk = kakaoTalk;
    }

    public boolean isZalo() {
        return zalo;
    }

    public void setZalo(boolean zalo) {
        this.zalo = zalo;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }
}
