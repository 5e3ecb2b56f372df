package com.talvofen.protocol.service;

/**
 * QR codes stored on the watch (app.command.QrCodeCommand). Each method returns one whole frame.
 */
public interface PushQrCodeService {
    byte[] pushQrCode(byte type, String text);

    byte[] resetQrCode(byte type);
}
