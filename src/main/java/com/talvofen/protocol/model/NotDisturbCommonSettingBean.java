package com.talvofen.protocol.model;

/**
 * Do-not-disturb: the same switch and time window as the other common settings.
 */
public class NotDisturbCommonSettingBean extends CommonSettingBean {
}
