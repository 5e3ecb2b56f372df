package com.talvofen.protocol.service;

/**
 * Dial operations (app.command.DialCommand). Each method returns one whole frame.
 */
public interface DialOperateService {
    byte[] getDiyDialInfo();

    byte[] appNotifyUpdateDial(boolean update);

    byte[] setDiyDialElement(byte[] code, int x, int y, int color, int size, int style, byte bgTotal, int randomDisplay, byte[] interval, int bgMode);
}
