/*
 * Holds one boolean per code slot, fifteen in all, each false until set and read through its own
 * is/set pair. No flag depends on another.
 */
package com.talvofen.protocol.model;

/**
 * Payment and contact QR codes the watch can hold.
 */
public class WalletBean {
    /**
     * Several names match NotificationSwitchBean, but the two classes share no fields and no base
     * type, so a value set in one does not appear in the other.
     */
    private boolean wechat;
    private boolean qq;
    private boolean alipay;
    /**
     * meituan is in this class but not in NotificationSwitchBean. That class in turn has call,
     * sms, dingding, weibo, skype, kakaoTalk and zalo, which this class lacks.
     */
    private boolean meituan;
    /**
     * Named x, with accessors isX and setX; keep that spelling when mapping fields by name.
     */
    private boolean x;
    private boolean facebook;
    /**
     * Field order differs from NotificationSwitchBean: here whatsApp comes after x and facebook.
     * Code that walks both classes in order must not assume the same positions.
     */
    private boolean whatsApp;
    private boolean line;
    private boolean tim;
    private boolean snapchat;
    private boolean viber;
    private boolean payPal;
    private boolean instagram;
    private boolean linkedIn;
    /**
     * other is a plain flag like the rest; nothing here sets it on its own.
     */
    private boolean other;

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

    public boolean isAlipay() {
        return alipay;
    }

    public void setAlipay(boolean alipay) {
        this.alipay = alipay;
    }

    public boolean isMeituan() {
        return meituan;
    }

    public void setMeituan(boolean meituan) {
        this.meituan = meituan;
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

    public boolean isWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(boolean whatsApp) {
        this.whatsApp = whatsApp;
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

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }
}
