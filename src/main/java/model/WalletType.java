package model;

/** The payment and contact cards the watch's wallet can hold. */
public enum WalletType {
    WECHAT, QQ, ALI_PAY, MEI_TUAN, TWITTER, FACEBOOK, WHATS_APP, LINE, TIM, SNAPCHAT, VIBER, PAY_PAL,
    INSTAGRAM, LINKED_IN, OTHER
}
