package model;

/** The apps whose notifications can be forwarded to the watch. */
public enum ItemEntry {
    SMS, WECHAT, QQ, DINGDING, WEIBO, ALIPAY, WHATS_APP, TWITTER, FACEBOOK, LINE, TIM, SNAPCHAT, VIBER,
    PAY_PAL, INSTAGRAM, LINKED_IN, SKYPE, KAKAO_TALK, ZALO, OTHER
}
