/*
 * Holds one payload for CustomMessageSender. waitingAck starts false, and no code here sets it.
 */
package com.talvofen.kernel;

public class MessageTask {
    public byte[] data;
    public boolean waitingAck = false;

    public MessageTask(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isWaitingAck() {
        return waitingAck;
    }
}
