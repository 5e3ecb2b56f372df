package com.talvofen.protocol.service;

/**
 * Big-file transfer on the file channel (app.command.BigFileCommand). Each method returns one whole frame.
 */
public interface BigFileService {
    byte[] runBigFile(int fileId, int seq, int packetSize, int fileSize);

    byte[] fileData(byte[] chunk);

    byte[] groupCrcCheck(int fileId, int seq, byte crc);

    byte[] fileCrcCheck(int fileId, int seq, byte crc);

    byte[] otaRestartDevice(byte seq);
}
